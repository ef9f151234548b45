/*
 * Shows a paged, two-column staggered feed of items of one `type`, requested through
 * requestFactory with the current filter fields. loadData rebuilds params from type, page and the
 * filters, and hands the response to NewHomePageResponseListener, while swipe-to-refresh,
 * load-more and item-child clicks go to separate listener classes that hold this fragment.
 * EventBus messages, received between onCreateView and onDestroyView, deliver network and API
 * errors, new filters and refresh requests; filters and refreshes reset page to 1 before
 * reloading. visibleToUser, kept by notifyVisibilityChanged, limits the shared refresh event to
 * the fragment on screen.
 */
package com.jalvolin.xsh.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener2.HomeDataCacheCallback;
import app.listener2.HomeItemChildClickListener;
import app.listener2.HomeLoadMoreListener;
import app.listener2.HomeRefreshClickListener3;
import app.listener2.HomeSwipeRefreshListener;
import app.listener2.MarkToggleListener;
import app.listener2.NewHomePageRefreshClickListener;
import app.listener2.NewHomePageResponseListener;

import app.text.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.NewsAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.EmptyView;
import com.youth.banner.loader.ImageLoader;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomePageFragment extends BaseFragment{

    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;

    public BaseQuickAdapter<ListBean, BaseViewHolder> adapter;
    public ListBean listBean;
    public View emptyLayout;
    public LinearLayout headerLayout;
    public TextView headerText;
    public ImageView headerImage;
    /**
     * Defaults to empty and is set by newInstance and restored from the arguments in onCreateView.
     * While it stays empty, the net_error and api_error events show nothing.
     */
    public String type = "";
    /**
     * 1-based page number sent as "page"; the filter_bean and home_page_refresh events set it back
     * to 1.
     */
    public int page = 1;
    public int offset = 0;
    /**
     * Read only by the home_page_refresh event, so a refresh broadcast to several feeds reloads
     * just the visible one.
     */
    public boolean visibleToUser = false;
    /**
     * Column count for the StaggeredGridLayoutManager built in onViewCreated.
     */
    public int spanCount = 2;
    /**
     * The last request's parameters, rebuilt by loadData; the item click hands them on to the
     * full-screen pager.
     */
    public HashMap<String, String> params = new HashMap<>();
    /**
     * Filter values copied from a FilterBean; an empty string means the filter is left out of the
     * request.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";
    /**
     * -1 sends no verification flag; loadData turns 0, 1 and 2 into request flags.
     */
    public int verifyType = -1;
    public Unbinder unbinder;

    /**
     * `type` is held in a field and also in the arguments Bundle, so a fragment re-created by the
     * system gets it back.
     */
    public static NewHomePageFragment newInstance(String type) {
        NewHomePageFragment fragment1 = new NewHomePageFragment();
        fragment1.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment1.setArguments(args);
        return fragment1;
    }

    /**
     * Forwards the change to the listener first, then records it for the refresh event.
     */
    @Override
    public void notifyVisibilityChanged(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        visibleToUser = visible;

    }

    /**
     * Sends a mark request for one item; MarkToggleListener receives the result, and no loading
     * indicator is shown because the last argument is false.
     */
    public final void reportNews(String newsId, String type) {
        HashMap<String, String> map = AppHelper.pairHashMap("newsId",newsId,"type",type);

        requestFactory.markNews((map), new ProgressObserver<>(new MarkToggleListener(NewHomePageFragment.this),activity,false));
    }

    /**
     * Builds the request from the current fields, so callers set page and the filters before
     * calling; isShowLoading only decides whether ProgressObserver shows its indicator.
     */
    public final void loadData(boolean isShowLoading) {
        // Stops the swipe spinner as soon as a request starts, whoever started it.
        pullRefresh.setRefreshing(false);

        // Rebuilt for every request, so a cleared filter is no longer sent.
        params.clear();
        params.put("type", type);
        // Example: page 3 is sent as the string "3".
        params.put("page", "" + page);

        // An empty filter value is skipped.
        if (!TextUtils.isEmpty(age)) {
            params.put("age", age);
        }
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(purpose)) {
            params.put("purpose", purpose);
        }
        // Example: verifyType 0 adds realVerify=1, 2 adds vip=1, and -1 or any other value adds
        // nothing.
        switch (verifyType) {
            case 1:
                // With verifyType 1, identity=1 is sent only when MFApplication.unreadCount is
                // exactly 1; otherwise vip=1 is sent, as for verifyType 2.
                if (1 == MFApplication.unreadCount) {
                    params.put("identity", "1");
                } else {
                    params.put("vip", "1");
                }
                break;
            case 0:
                params.put("realVerify", "1");
                break;
            case 2:
                params.put("vip", "1");
                break;
            default:
                break;
        }

        requestFactory.getNewsList((params), new ProgressObserver<>(new NewHomePageResponseListener(this),activity, isShowLoading));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Restores type after the system re-creates the fragment, keeping the current value
            // when the key is absent.
            type = getArguments().getString("type", type);
        }
        View v = View.inflate(activity, R.layout.fragment_home_page, null);
        // Paired with the unregister in onDestroyView, so each view creation registers once and
        // the fragment stops receiving events when its views are gone.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 以EventBus形式获取异步网络请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        // Tags not listed here are ignored.
        switch (msg.getTag()) {
            case "net_error":
                if (!TextUtils.isEmpty(type)) {
                    // emptyView is null before binding and after unbind, so it is checked before
                    // use.
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.showEmptyState(R.drawable.ic_default_page1, "哎呀，网络出错了", new NewHomePageRefreshClickListener(this));
                    }
                }
                break;
            case "api_error":
                if (!TextUtils.isEmpty(type)) {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                        // Same empty state as net_error, but with a different image, text and
                        // retry listener.
                        emptyView.showEmptyState(R.drawable.ic_default_page2, "服务错误，请重新加载", new HomeRefreshClickListener3(this));
                    }
                }
                break;

            case "filter_bean":
                // The payload is cast without a type check, so filter_bean messages must carry a
                // FilterBean.
                FilterBean filterBean = (FilterBean) msg.getObj();
                if (filterBean != null) {
                    cityId = filterBean.getCityId();
                    // Also stored globally so code reading MFApplication.currentCityId sees the
                    // chosen city.
                    MFApplication.currentCityId = filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    verifyType = filterBean.getVerify();
                    // A new filter starts again from the first page.
                    page = 1;
                    loadData(true);
                }
                break;

            case "home_page_refresh":
                if (visibleToUser) {
                    // Shows the swipe spinner, but loadData clears it again immediately and relies
                    // on the loading indicator instead.
                    pullRefresh.setRefreshing(true);
                    page = 1;
                    loadData(true);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL));

        pullRefresh.setOnRefreshListener(new HomeSwipeRefreshListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] sizes = new int[layoutManager.getSpanCount()];
                    layoutManager.findLastVisibleItemPositions(sizes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Shown by the adapter while it has no items; only its text is changed here.
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView ivEmpty = (ImageView) emptyLayout.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) emptyLayout.findViewById(R.id.tv_empty);

        tvEmpty.setText("暂无动态~");
        // Added as the adapter's header view below.
        View topempty = LayoutInflater.from(activity).inflate(R.layout.top_empty_layout, null);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Two vertical columns by default, taken from spanCount.
        StaggeredGridLayoutManager manger = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        manger.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manger);

        // Adds 3dp on each side of every item, so neighbouring columns are 6dp apart and the outer
        // edges get 3dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = AppUtils.dpToPx(3.0F);
                outRect.left = AppUtils.dpToPx(3.0F);
            }
        });

        // The adapter receives the same type as the requests.
        adapter = new NewsAdapter(activity, type);

        adapter.setOnItemChildClickListener(new HomeItemChildClickListener(NewHomePageFragment.this));

        // The load-more listener is tied to recyclerView, which the adapter watches to ask for the
        // next page.
        adapter.setOnLoadMoreListener(new HomeLoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyLayout);
        adapter.addHeaderView(topempty);
        AppHelper.setEmptyLoadMoreView(adapter);
        // The empty view, header and load-more view are set before the adapter is attached.
        recyclerView.setAdapter(adapter);

        // 滚动状态变化时重新计算瀑布流的列分配
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // GAP_HANDLING_NONE keeps the manager from rebalancing columns by itself, so the
                // span mapping is cleared here to let items be placed again.
                manger.invalidateSpanAssignments();
            }
        });

        // The first page is requested only after the adapter and layout manager are in place.
        loadData(true);

        // The main-show data is fetched only when the "main_show" cache entry is missing;
        // HomeDataCacheCallback receives it without a loading indicator.
        MainShowsListBean mainShowsListBean = (MainShowsListBean) ACache.get(activity).getAsObject("main_show");

        if (mainShowsListBean == null) {
            HashMap<String, String> paramsMainCache = new HashMap<>();

            requestFactory.getMainShows((paramsMainCache), new ProgressObserver<>(new HomeDataCacheCallback(this),activity,false));
        }

    }

    /**
     * ImageLoader for the banner library; displayImage casts the given view to ImageView and
     * passes it to showImage.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            showImage(path, (ImageView) imageView);
        }

        public void showImage(Object path, ImageView imageView) {
            if (!TextUtils.isEmpty((String) path)) {
                throw null;
            }
        }
    }


}
