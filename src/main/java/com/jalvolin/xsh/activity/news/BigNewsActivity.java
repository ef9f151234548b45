/*
 * Presents news items in a vertical ViewPager2, one BigNewsFragment per ListBean from the DATA
 * extra, and fetches more pages using the request map from the PARAM extra. Each page change stops
 * the media of the page being left and starts the media of the new page, with newsType "2"
 * choosing video over the image carousel. Near the end of the list, loadNextPage raises the page
 * number and calls requestFactory.getNewsList, whose result goes to BigNewsResponseListener. The
 * loading and noMorePages flags gate those requests and the refresh layout's load-more gesture.
 */
package com.jalvolin.xsh.activity.news;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.news.callback.BigNewsCloseClickListener;
import app.news.callback.BigNewsLoadMoreListener;
import app.news.callback.BigNewsResponseListener;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.SerializableMap;
import com.jalvolin.xsh.fragment.BigNewsFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BigNewsActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.vp_news) public ViewPager2 vp_news;
    @BindView(R.id.rc_refresh) public SmartRefreshLayout refreshLayout;
    /**
     * The pager adapter reads its pages and its count straight from this list.
     */
    public final List<BigNewsFragment> fragments = new ArrayList<>();
    public FragmentStateAdapter pagerAdapter;
    /**
     * Index of the page whose media is active. It starts at 0, so the first selection of page 0
     * stops nothing.
     */
    public int currentPosition;
    public boolean loading;
    public boolean noMorePages;
    public Map<String, String> requestParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_big_news);
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new BigNewsCloseClickListener(this));
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        StatusBarUtil.setStatusBarColor(this, Color.BLACK, 1);
        List<ListBean> listBeans = (List)getIntent().getSerializableExtra("DATA");
        // The DATA extra must hold a list, and its order becomes the page order.
        for(ListBean listBean : listBeans){
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA", listBean);
            BigNewsFragment fragment = new BigNewsFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        SerializableMap param = (SerializableMap)getIntent().getSerializableExtra("PARAM");
        // requestParams must contain a page entry, because loadNextPage reads and increments it.
        requestParams = param.getMap();

        vp_news.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        vp_news.setAdapter(pagerAdapter = new FragmentStateAdapter(this){

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        vp_news.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The previous fragment's media is stopped only when the page actually changed,
                // using the same newsType test as the new page.
                if(currentPosition != position){
                    final BigNewsFragment bigNewsFragment = fragments.get(currentPosition);//当前播放器
                    String newsType = bigNewsFragment.listBean.getNewsType();
                    if("2".equals(newsType)){
                        bigNewsFragment.pl_video.onVideoReset();
                    }else{
                        bigNewsFragment.vp_images.stopAutoPlay();
                    }
                }
                BigNewsFragment bigNewsFragment = fragments.get(position);
                String newsType = bigNewsFragment.listBean.getNewsType();
                if("2".equals(""+newsType)){
                    //视频
                    bigNewsFragment.pl_video.startPlayLogic();
                }else{
                    // Carousel autoplay is on only when the item has more than one image.
                    bigNewsFragment.vp_images.isAutoPlay(bigNewsFragment.imageUrls.size() > 1);
                    bigNewsFragment.vp_images.start();
                }
                currentPosition = position;

                // Pull-to-load is enabled only on the last page while more pages may exist, and it
                // is switched off again on every other page.
                if(position == fragments.size() - 1 && !noMorePages){
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                }

                // Prefetch fires only on exactly the third page from the end. With 10 pages,
                // landing on index 7 calls loadNextPage, but jumping past index 7 does not.
                if(position == fragments.size()-3 && !noMorePages){
                    loadNextPage();
                }
            }
        });
        // Keeps up to three pages on each side of the current one alive in the pager.
        vp_news.setOffscreenPageLimit(3);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new BigNewsLoadMoreListener(this));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadNextPage() {
        // The loading flag blocks overlapping requests. This method sets it but never clears it.
        if(loading) return;
        loading = true;
        String currentPage = Objects.requireNonNull(requestParams.get("page"));
        // A page value of "2" becomes "3" and is written back into requestParams before the
        // request goes out. A missing page key throws NullPointerException, and a non-numeric
        // value throws NumberFormatException.
        int newPage = Integer.parseInt(currentPage) + 1;
        requestParams.put("page", newPage + "");
        requestFactory.getNewsList(requestParams, new ProgressObserver<>(new BigNewsResponseListener(this),activity,false));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
