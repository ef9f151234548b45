/*
 * Shows the logged-in account's photos in a screenshot-blocked pager, with a 1-based title and an
 * indicator that follow the selected page. Every fragment receives the whole photo list plus its
 * own index and the is_user flag. The static readPhotoIds collects photo ids while the screen is
 * open. On destroy, any collected ids are sent in one burnPhoto request for the account, and a
 * success posts a "photo_view_read" event.
 */
package com.jalvolin.xsh.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.text.AppHelper;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.PhotosList;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.fragment.PhotoViewFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.indicator)
    public InfiniteCirclePageIndicator indicator;
    @BindView(R.id.photo_vp)
    public ViewPager viewPager;

    public List<Fragment> fragments = new ArrayList<>();
    public ArrayList<PhotosList> photos = new ArrayList<>();

    public int currentPosition = 0;
    public boolean isUser = false;
    public AccountInfoBean accountInfo;
    /**
     * Because this list is static, all instances share it. initViews clears it, so only ids added
     * since this screen opened are reported.
     */
    public static List<String> readPhotoIds = new ArrayList<>();


    @Override
    public void initViews() {
        readPhotoIds.clear();
        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps
        // preview.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);

        Intent intent = getIntent();

        // MFApplication.accountInfo must already be set, since getPhotos is called on it with no
        // null check.
        accountInfo = MFApplication.accountInfo;
        isUser = intent.getBooleanExtra("is_user", false);
        photos.clear();
        photos.addAll(accountInfo.getPhotos());
        // The fixed "图片1" matches setCurrentItem(0) below. After that, onPageSelected keeps the
        // title 1-based.
        tv_title.setText("图片1");

        fragments.clear();
        for (int i = 0; i < photos.size(); i++) {
            Fragment fragment = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            // The same list object goes into every bundle, and the index tells each fragment which
            // photo is its own.
            bundle.putSerializable("photoList", photos);
            bundle.putInt("position", i);
            bundle.putBoolean("is_user", isUser);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.setup(photos.size(), 5, 0);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tv_title.setText(AppHelper.newStringBuilder("图片").append((currentPosition + 1)).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.addOnPageChangeListener(indicator);

        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ids are joined with commas, so ids 12 and 15 become "12,15" in the id field.
        // oppositeId carries the account's user id.
        if (readPhotoIds != null && readPhotoIds.size() > 0) {
            String joinIds = AppUtils.joinWithSeparator(readPhotoIds, ',');
            HashMap<String, String> map = new HashMap<>();
            map.put("oppositeId", accountInfo.getUserId());
            map.put("id", joinIds);
            ProgressObserver observer = new ProgressObserver<>(new OnResponseListener<ResponseBean>() {
                @Override
                public void onSuccess(ResponseBean value) {
                    // The result is only used to broadcast a read event. Failures post nothing.
                    postReadEvent();
                }
            }, activity, false);
            requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().burnPhoto(requestFactory.createRequestBody(map)), observer);

        }
        // This unregisters from the default EventBus whether or not a request was sent.
        EventBus.getDefault().unregister(this);
    }

    private void postReadEvent() {
        AppHelper.postEventMessage("photo_view_read", EventBus.getDefault());
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_photo_view);
    }
}
