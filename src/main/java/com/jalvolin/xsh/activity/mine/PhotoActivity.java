/*
 * Shows one photo from a list passed in the Intent in a swipeable full-screen pager, opening at
 * the index the caller chose. initViews copies the list, builds one fragment per photo and keeps
 * the title, the page indicator and the cover button in step with the selected page. The shared
 * `position` field links the parts: the page listener writes it, and both updateCoverButton and
 * the cover request read it. The more button opens a popup that carries a delete listener for this
 * activity. Set cover sends the current photo's id to the server.
 */
package com.jalvolin.xsh.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.text.AppHelper;
import app.mine.listener.CoverSetCallback;
import app.mine.listener.DeletePhotoClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.PhotoListBean;
import com.jalvolin.xsh.bean.PhotoListData;
import com.jalvolin.xsh.fragment.PhotoFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.PhotoPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.indicator)
    public InfiniteCirclePageIndicator indicator;
    @BindView(R.id.photo_vp)
    public ViewPager viewPager;
    @BindView(R.id.set_cover_tv)
    public TextView set_cover_tv;
    /**
     * Index of the photo on screen. It comes first from the Intent, then from each page selection,
     * and the cover logic and cover request index photoDataList with it.
     */
    public int position = 0;
    public PhotoListBean listBean;
    public PhotoPouWin photoPopup;
    public List<Fragment> fragments = new ArrayList<>();
    public List<PhotoListData> photoDataList = new ArrayList<>();


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_photo);
    }

    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        listBean = (PhotoListBean) intent.getSerializableExtra("bean");
        // With no bean or no list there is nothing to show, so the activity closes. The return
        // skips the rest of setup, which would read the list.
        if (listBean == null || (listBean != null && listBean.getList() == null)) {
            finish();
            return;
        }

        // An empty list also closes the activity, because updateCoverButton calls get(position)
        // and would fail with zero items.
        if (listBean != null && listBean.getList() != null && listBean.getList().size() == 0) {
            finish();
            return;
        }

        photoDataList.clear();
        photoDataList.addAll(listBean.getList());
        // The title counts from 1, so position 0 shows "图片1" and position 2 shows "图片3".
        tv_title.setText(AppHelper.newStringBuilder("图片").append((position + 1)).toString());

        // This runs before the pager exists, using the position from the Intent, so the button
        // matches the first page shown.
        updateCoverButton();

        fragments.clear();
        // Each fragment gets its own image path and its index, so the fragment count always equals
        // the photo count.
        for (int i = 0; i < photoDataList.size(); i++) {
            Fragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", photoDataList.get(i).getImagePath());
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.setup(photoDataList.size(), 5, 0);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int arg0) {
                return fragments.get(arg0);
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
                // The callback parameter shadows the field, which is why the field is named
                // through PhotoActivity.this.
                PhotoActivity.this.position = position;
                tv_title.setText(AppHelper.newStringBuilder("图片").append((PhotoActivity.this.position + 1)).toString());
                updateCoverButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator is also a page listener, so it follows swipes after being sized to the
        // photo count above.
        viewPager.addOnPageChangeListener(indicator);

        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(position);

    }


    /**
     * Verify "1" or "-1" hides the button. Verify "2" hides it when level is "1" and shows it
     * otherwise. Any other value leaves the visibility as it was, so after swiping from a photo
     * that showed it to one with verify "0", it stays visible.
     */
    public final void updateCoverButton() {
        switch (photoDataList.get(position).getVerify()) {
            case "1":
            case "-1":
                set_cover_tv.setVisibility(View.GONE);
                break;
            case "2":
                if(photoDataList.get(position).getLevel().equals("1")){
                    set_cover_tv.setVisibility(View.GONE);
                }else{
                    set_cover_tv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.set_cover_tv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                photoPopup = new PhotoPouWin(activity, new DeletePhotoClickListener(PhotoActivity.this));
                photoPopup.setBackgroundDrawable(new BitmapDrawable());
                // The popup is anchored to the bottom of ll_root and lifted 30dp, converted to
                // pixels for the current screen.
                photoPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, AppUtils.dpToPx(30f));
                break;
            case R.id.set_cover_tv:
                // The request body holds only the current photo's id, and CoverSetCallback
                // receives the result through the progress observer.
                HashMap<String, String> map = AppHelper.singletonHashMap("photoId", photoDataList.get(position).getPhotoId());
                ProgressObserver observer = new ProgressObserver<>(new CoverSetCallback(PhotoActivity.this), activity, true);
                requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().doPhoto(requestFactory.createRequestBody(map)), observer);
                break;
        }
    }
}
