/*
 * Shows a swipeable photo gallery. The item extra becomes a list of image URLs, each URL gets its
 * own PhotoFragment, and the pager opens at the position extra. The page indicator is registered
 * as the pager's page-change listener so it follows swipes, and the back icon goes to
 * NewImage2CloseListener.
 */
package com.jalvolin.xsh.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.news.callback.NewImage2CloseListener;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.fragment.PhotoFragment;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;
import com.jalvolin.xsh.view.ViewPagerFixed;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class NewImage2Activity extends BaseActivity {
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();
    @BindView(R.id.photo_vp)
    public ViewPagerFixed viewPager;
    @BindView(R.id.indicator)
    public InfiniteCirclePageIndicator indicator;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    public int currentIndex = 0;

    /**
     * Callers pass all images as one string, which initViews splits with AppUtils.splitPipeToList.
     * They also pass the index of the image to open first.
     */
    public static void start(Context context, String item, int position){
        Intent intent = new Intent(context, NewImage2Activity.class);
        intent.putExtra("item", item);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_photo_view);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void initViews() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);

        Intent intent = getIntent();
        String imgUrls = intent.getStringExtra("item");
        // position falls back to 0 when the extra is absent.
        currentIndex = intent.getIntExtra("position", 0);
        List<String> list = AppUtils.splitPipeToList(imgUrls);
        // Both lists are cleared before refilling, so running initViews again does not append
        // duplicate pages.
        imageUrls.clear();
        imageUrls.addAll(list);
        fragments.clear();
        for(int i = 0; i < imageUrls.size(); i ++){
            Fragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            // Each fragment reads its URL from the imgUrl argument.
            bundle.putString("imgUrl", imageUrls.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.setup(imageUrls.size(), 5, 0);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, while
        // neighbouring pages stay at started.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(indicator);
        viewPager.setOffscreenPageLimit(3);
        // This is set after the adapter is attached, since the pager has no pages to move to
        // before that.
        viewPager.setCurrentItem(currentIndex);
        iv_back.setOnClickListener(new NewImage2CloseListener(this));
    }
}
