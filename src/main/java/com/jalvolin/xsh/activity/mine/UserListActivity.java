/*
 * Shows a four-tab list screen made of a one-row strip of header items and a ViewPager of four
 * fragments, kept in step through the shared currentPosition. start passes the initial tab as the
 * "position" extra. initViews then builds the titles, the header adapter and the pages in that
 * order. updateTitle refreshes the heading and the header highlight whenever a page is selected.
 */
package com.jalvolin.xsh.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.fragment.UnlockFragment;
import com.jalvolin.xsh.fragment.UserListPageFragment;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseActivity {
    @BindView(R.id.user_like_title_tv)
    public TextView titleTv;
    @BindView(R.id.user_like_top_view)
    public View likeTopView;
    @BindView(R.id.user_like_recyclerview)
    public RecyclerView userLikeRecyclerView;
    @BindView(R.id.user_list_vp)
    public ViewPager viewPager;

    public static final int DEFAULT_PAGE = 0;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public FragmentAdapter pagerAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> likeHeadAdapter;
    /**
     * Index of the selected tab, shared by the header adapter's highlight, the pager and
     * updateTitle. initViews seeds it from the intent.
     */
    public int currentPosition = 0;
    /**
     * One icon per tab, in tab order. convert indexes this array by layout position, which stays
     * in range because titles always holds exactly four entries.
     */
    public int[] headIcons = {R.drawable.user_like_head_icon, R.drawable.oterh_user_like_head_icon, R.drawable.user_look_head_icon, R.drawable.user_lock_head_icon};

    /**
     * position should be a tab index from 0 to 3, matching the order of titles and fragments.
     * initViews reads it back with a default of 0.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_list);
    }

    @Override
    public void initViews() {
        currentPosition = getIntent().getIntExtra("position",0);

        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(likeTopView, statusBarHeight, 0);

        // Clearing first keeps both lists at four entries if initViews runs again on the same
        // instance.
        fragments.clear();
        titles.clear();

        titles.add("我喜欢");
        titles.add("喜欢我");
        titles.add("访客");

        // Only the fourth header label depends on MFApplication.unreadCount: a value of 1 selects
        // the shorter text, and any other value selects the longer one.
        if (MFApplication.unreadCount == 1) {
            titles.add("解锁过");
        } else {
            titles.add("解锁过我");
        }

        // The span count equals the number of titles, so all four header items share a single row.
        GridLayoutManager manager = new GridLayoutManager(this, titles.size());
        userLikeRecyclerView.setLayoutManager(manager);
        likeHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_like_head_view_layout) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                int layoutPosition = helper.getLayoutPosition();
                ImageView bgImg = helper.getView(R.id.like_head_bg_img);
                ImageView headImg = helper.getView(R.id.like_head_item_img);
                TextView nameTv = helper.getView(R.id.like_head_item_name_tv);
                ImageView selImg = helper.getView(R.id.like_head_sel_img);

                nameTv.setText("" + item);
                headImg.setImageResource(headIcons[layoutPosition]);

                // The item at currentPosition gets the dark text color and visible background and
                // selection images. The others use INVISIBLE rather than GONE, so every cell keeps
                // its size.
                if (currentPosition == layoutPosition) {
                    nameTv.setTextColor(getResources().getColor(R.color.color_333333));
                    bgImg.setVisibility(View.VISIBLE);
                    selImg.setVisibility(View.VISIBLE);
                } else {
                    nameTv.setTextColor(getResources().getColor(R.color.color_7c8491));
                    bgImg.setVisibility(View.INVISIBLE);
                    selImg.setVisibility(View.INVISIBLE);
                }
            }
        };
        likeHeadAdapter.setNewData(titles);
        userLikeRecyclerView.setAdapter(likeHeadAdapter);
        likeHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping the third item sets currentPosition to 2 and redraws the
                // header. setCurrentItem(2) then fires onPageSelected, and its updateTitle call
                // finds the position unchanged, so it only sets the heading.
                currentPosition = position;
                likeHeadAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentPosition);
            }
        });

        // Pages 0 to 2 are one fragment type distinguished by its argument. Page 3 is
        // UnlockFragment, matching the fourth title.
        fragments.add(UserListPageFragment.newInstance(0));
        fragments.add(UserListPageFragment.newInstance(1));
        fragments.add(UserListPageFragment.newInstance(2));

        fragments.add(new UnlockFragment());

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        // With four pages, a limit of 3 keeps every page's fragment alive while any one of them is
        // shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // currentPosition already equals the argument here, so this call only sets the heading.
        // The header reads currentPosition whenever it binds.
        updateTitle(currentPosition);

        viewPager.setCurrentItem(currentPosition);
    }

    public final void updateTitle(int position) {
        if (currentPosition != position) {
            currentPosition = position;
            likeHeadAdapter.notifyDataSetChanged();
        }
        // Positions outside 0 to 3 fall through the switch and leave the heading unchanged.
        switch (position) {
            case 0:
                titleTv.setText("我喜欢");
                break;
            case 1:
                titleTv.setText("喜欢我");
                break;
            case 2:
                titleTv.setText("访客");
                break;
            case 3:
                titleTv.setText("解锁过");
                break;
        }
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    /**
     * Only the back control is routed here, and it closes the screen.
     */
    @OnClick({R.id.iv_user_list_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_list_back:
                finish();
                break;
        }
    }
}
