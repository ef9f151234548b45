/*
 * Shows a two-column staggered grid of news items for one topic and fetches them from the server.
 * onCreateView binds the views, wires the adapter to listener objects that each receive this
 * fragment, then calls loadTopicPage to request the first page with a progress bar. The public
 * fields topic, limit and page are read as request parameters at call time, so whatever sets them
 * must do so before a load runs. submitNewsAction sends a mark request for one news item with no
 * progress bar.
 */
package com.jalvolin.xsh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.listener2.TopicPageItemChildClickListener;
import app.listener2.TopicPageLikeResponseListener;
import app.listener2.TopicPageLoadMoreListener;
import app.listener2.TopicPageResponseListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.NewsAdapter;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.http.ProgressObserver;

import java.util.HashMap;

/**
 * 主题页面
 */
public class TopicPageFragment extends BaseFragment {

    @BindView(R.id.find_rlv)
    public RecyclerView recyclerView;
    public Unbinder unbinder;
    /**
     * Sent as the "topic" parameter; it stays empty unless set from outside, and an empty value is
     * sent as is.
     */
    public String topic = "";
    public int limit = 0;
    /**
     * Sent as "page" with each list request; this file only reads it and never moves it past 1.
     */
    public int page = 1;
    public BaseQuickAdapter<ListBean, BaseViewHolder> adapter;
    public TextView titleView;
    public ImageView topImage;
    public int filterMode = 0;
    public String filterValue="0";
    public ListBean listBean;

    /**
     * Sends refId as "newsId" and likeType as "type" to markNews; the outcome goes to
     * TopicPageLikeResponseListener, and the false flag keeps the progress bar hidden.
     */
    public final void submitNewsAction(String refId, String likeType) {
        //请求参数
        HashMap map = AppHelper.pairHashMap("newsId", refId, "type", likeType);
        //请求数据
        requestFactory.markNews(map, new ProgressObserver<>(new TopicPageLikeResponseListener(this), activity, false));
    }

    public final void loadTopicPage(boolean showProgressBar) {
        //请求参数
        HashMap map = new HashMap();
        // Each value is put when the request is built, so a load always uses the current topic,
        // limit and page.
        map.put("topic", topic);
        map.put("limit", limit);
        map.put("page", page);
        //请求数据
        requestFactory.getNewsList(map, new ProgressObserver<>(new TopicPageResponseListener(this), activity, showProgressBar));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife then fills recyclerView, which
        // must exist in this layout or binding fails.
        View view = View.inflate(activity, R.layout.fragment_find_index, null);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns on its own, so the
        // scroll listener below calls invalidateSpanAssignments on every state change to have
        // spans reassigned.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);
        adapter = new NewsAdapter(activity);
        adapter.setOnItemChildClickListener(new TopicPageItemChildClickListener(this));
        // Load-more is attached to recyclerView, so the adapter calls TopicPageLoadMoreListener
        // when the end of the list is reached.
        adapter.setOnLoadMoreListener(new TopicPageLoadMoreListener(this), recyclerView);
        AppHelper.setEmptyLoadMoreView(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                manager.invalidateSpanAssignments();
            }
        });
        // The first page is requested only after the adapter is set on the list, with the progress
        // bar shown.
        loadTopicPage(true);
        return view;
    }

}
