/*
 * Shows a post's images as a swipeable full-screen gallery. start() puts the ListBean and a
 * starting index into the intent, and initViews reads them back. It then builds one PhotoFragment
 * per image, passing the image path under "imgUrl", and feeds these through a FragmentPagerAdapter
 * to the pager. The indicator is registered as a page-change listener so it follows swipes.
 * initViews uses bound views, so it must run after the layout is set and bound.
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

import app.news.callback.NewImageCloseListener;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.ImagesData;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.fragment.PhotoFragment;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;
import com.jalvolin.xsh.view.ViewPagerFixed;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class NewImageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.photo_vp)
    public ViewPagerFixed viewPager;
    @BindView(R.id.indicator)
    public InfiniteCirclePageIndicator indicator;
    /**
     * Index of the first image shown; stays 0 when the intent has no "position" extra.
     */
    public int position = 0;
    public List<Fragment> fragments = new ArrayList<>();
    public List<ImagesData> images = new ArrayList<>();
    public ListBean listBean;
    /**
     * The extra keys "item" and "position" must match what initViews reads; the ListBean travels
     * as a Serializable extra.
     */
    public static void start(Context context, int position, ListBean listBean) {
        Intent intent = new Intent(context, NewImageActivity.class);
        intent.putExtra("item", listBean);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void initViews() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);

        Intent intent = getIntent();
        listBean = (ListBean) intent.getSerializableExtra("item");
        position = intent.getIntExtra("position", 0);
        // Both lists are cleared before filling, so running initViews again rebuilds the pages
        // instead of appending duplicates.
        images.clear();
        images.addAll(listBean.getImages());
        fragments.clear();
        // Fragment i is built from images.get(i), so page indexes line up with image indexes.
        for (int i = 0; i < images.size(); i++) {
            Fragment fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", images.get(i).getImagePath());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.init(images.size(), 5, 0);

        // With this behavior only the visible page's fragment is resumed. The adapter reads the
        // fragments list on each call, so its count follows that list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });

        viewPager.addOnPageChangeListener(indicator);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // Called after setAdapter, since the index refers to adapter pages.
        viewPager.setCurrentItem(position);
        iv_back.setOnClickListener(new NewImageCloseListener(this));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_photo_view);
    }
}
