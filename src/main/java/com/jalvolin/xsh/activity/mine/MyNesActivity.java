/*
 * Shows a two-column staggered feed of news posts, either the user's own (no oppositeId) or
 * another user's (oppositeId set), with pull-to-refresh and paged loading. init picks the title
 * and release controls from oppositeId, then initRecyclerView wires the NewsAdapter and getData
 * fetches page 1. Later pages come from the adapter's load-more callback, which bumps the shared
 * page counter. A like tap on another user's feed stores the tapped item and row views in fields,
 * then calls doLike, whose response updates them.
 */
package com.jalvolin.xsh.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.adapter.NewsAdapter;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.NewsIndexBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.view.BaseLoadMoreView;
import com.jalvolin.xsh.view.TitleBar;

import java.util.HashMap;

public class MyNesActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.pullRefresh)
    SwipeRefreshLayout pullRefresh;
    @BindView(R.id.news_rlv)
    RecyclerView recyclerView;
    @BindView(R.id.release_nes_ll)
    LinearLayout release_nes_ll;

    BaseQuickAdapter adapter;
    /**
     * 1-based page sent with every list request; pull-to-refresh resets it to 1 and load-more
     * increments it, and getData replaces the list on page 1 and appends otherwise.
     */
    private int page = 1;
    /**
     * item, iv_like and tv_like_num are overwritten on every child click and read later by
     * doLike's response, so that response updates the row clicked last.
     */
    private ListBean item;

    private ImageView iv_like;
    private TextView tv_like_num;

    /**
     * An empty value selects the own-feed mode; TextUtils.isEmpty treats both null and "" that
     * way. It is also sent unchanged as a request parameter.
     */
    private String oppositeId = "";

    /**
     * Snapshot of the tapped item's markNum and marked taken at click time; doLike derives the
     * displayed count from like_num, e.g. "5" becomes 6 on a like or 4 on an unlike.
     */
    private int like_num = 0;
    private String is_like = "0";


    public static void action(Context context, String oppositeId) {
        Intent intent = new Intent(context, MyNesActivity.class);
        intent.putExtra("oppositeId", oppositeId);
        context.startActivity(intent);
    }

    @Override
    protected void bindLayout() {
        setContentView(R.layout.activity_my_news);
    }

    @Override
    protected void init() {
        oppositeId = getIntent().getStringExtra("oppositeId");
        // Own feed: the title bar's "发布" text and the release area both open ReleaseActivity with
        // two empty arguments.
        if (TextUtils.isEmpty(oppositeId)) {
            title_bar.setTitle("我的动态");
            title_bar.rightText.setVisibility(View.VISIBLE);
            title_bar.rightText.setText("发布");
            title_bar.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReleaseActivity.start(mContext, "", "");
                }
            });

            release_nes_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReleaseActivity.start(mContext, "", "");
                }
            });
        } else {
            title_bar.setTitle("TA的动态");
            // Another user's feed has no release entry, so the area is hidden.
            release_nes_ll.setVisibility(View.GONE);
        }

        pullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page first makes the response take the page-1 branch and replace the
                // list instead of appending.
                page = 1;
                getData(true);
            }
        });

        initRecyclerView();
        // Initial load with progress UI; it must follow initRecyclerView because onSuccess writes
        // into adapter.
        getData(true);
    }

    private void initRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
        // between columns to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);

        adapter = new NewsAdapter(mContext);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                item = (ListBean) adapter.getItem(position);
                // Looks up the like icon and count inside the clicked child view, so these are
                // only useful when that child is the like area.
                iv_like = (ImageView) view.findViewById(R.id.iv_like);
                tv_like_num = (TextView) view.findViewById(R.id.tv_like_num);
                switch (view.getId()) {
                    case R.id.item_ll:
                        NewsDetailActivity.start(mContext, item.getNewsId());
                        break;
                    case R.id.iv_like_ll:
                        // Like taps are only acted on when viewing another user's feed; on the own
                        // feed they do nothing.
                        if (!TextUtils.isEmpty(oppositeId)) {
                            like_num = Integer.parseInt(item.getMarkNum());
                            is_like = item.getMarked();
                            // marked "0" means not yet liked, so "mark" is sent; any other value
                            // sends "unmark".
                            if (is_like.equals("0")) {
                                doLike(item.getNewsId(), "mark");
                            } else {
                                doLike(item.getNewsId(), "unmark");
                            }
                        }
                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before fetching so getData takes its append branch.
                page++;
                getData(false);
            }
        }, recyclerView);
        adapter.setLoadMoreView(new BaseLoadMoreView());

        recyclerView.setAdapter(adapter);
    }

    private void getData(boolean isUIProgress) {
        // Stops the swipe spinner as soon as the request starts; ProgressObserver shows its own
        // progress when isUIProgress is true.
        pullRefresh.setRefreshing(false);
        HashMap map = new HashMap<>();
        map.put("page", page);
        map.put("oppositeId", oppositeId);
        requestFactory.getNewsList(map, new ProgressObserver<>(new OnResponseListener<NewsIndexBean>() {
            @Override
            public void onSuccess(NewsIndexBean bean) {
                if (null != bean) {
                    // Page 1 replaces the data only when the list is non-empty, and then hides the
                    // release area; an empty or null first page leaves the adapter and the area as
                    // they were.
                    if (page == 1) {
                        if (null != bean.getList()) {
                            if (bean.getList().size() != 0) {
                                adapter.setNewData(bean.getList());
                                release_nes_ll.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Later pages first end the current load-more state, then append results
                        // or, on an empty page, call loadMoreEnd to stop further requests.
                        adapter.loadMoreComplete();
                        if (null != bean.getList() && bean.getList().size() != 0) {
                            adapter.addData(bean.getList());
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }
                } else {
                    toast("数据异常");
                }
            }
        }, mContext, isUIProgress));
    }

    private void doLike(String newsId, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("type", type);
        requestFactory.markNews(map, new ProgressObserver<>(new OnResponseListener<ResponseBean>() {
                                                               @Override
                                                               public void onSuccess(ResponseBean bean) {
                                                                   // The direction follows item's marked value at
                                                                   // response time, not the type sent: marked "0" with
                                                                   // like_num 5 becomes marked "1", selected icon,
                                                                   // count "6".
                                                                   if (bean.isSuccess()) {
                                                                       if (item.getMarked().equals("1")) {
                                                                           item.setMarked("0");
                                                                           iv_like.setSelected(false);
                                                                           tv_like_num.setText((like_num - 1) + "");
                                                                           item.setMarkNum((like_num - 1) + "");
                                                                       } else {
                                                                           item.setMarked("1");
                                                                           iv_like.setSelected(true);
                                                                           tv_like_num.setText((like_num + 1) + "");
                                                                           item.setMarkNum((like_num + 1) + "");
                                                                       }
                                                                   } else {
                                                                       toast(bean.msg);
                                                                   }
                                                               }
                                                           }, mContext, false)
        );
    }
}
