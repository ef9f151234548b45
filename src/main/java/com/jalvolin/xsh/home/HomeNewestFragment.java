/*
 * Shows a paged feed of the newest news items in a pull-to-refresh list whose header holds a
 * horizontal strip of hot topics, with video cells managed while the list scrolls. onCreateView
 * inflates the layout, registers with EventBus and binds the views; onViewCreated builds both
 * adapters, attaches the video manager and requests the first page. Network replies go to callback
 * objects that are handed this fragment, so they can read and change its public fields. The filter
 * fields and page are shared by loadNews and the EventBus handler: a filter change overwrites
 * them, resets page to 1 and reloads. onDestroyView undoes the setup, releasing video, unbinding
 * views and unregistering from EventBus.
 */
package com.jalvolin.xsh.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.text.AppHelper;
import app.home.callbacks.HomeLoadMoreListener;
import app.home.callbacks.HomeRefreshListener;
import app.home.callbacks.HomeNewestChildClickListener;
import app.home.callbacks.HomeLikeResponseListener;
import app.home.callbacks.NewestNewsCallback;
import app.home.callbacks.NewestShareResponseCallback;
import app.home.callbacks.NewestDeleteResponseCallback;
import app.home.callbacks.NewestMainShowCacheCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.adapter.HomeNewsAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.HotTopicData;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FindDetailPouWin;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.listvideo.GCVideoManager;
import com.jalvolin.xsh.view.EmptyView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are public so the listener and callback classes that receive this fragment can read and
 * update them directly.
 */
public class HomeNewestFragment extends BaseFragment {

    public FindDetailPouWin detailPopup;
    public SharePouWin sharePopup;
    public View headView;
    public View emptyLayout;
    public TextView emptyTextView;
    public ImageView emptyImageView;
    public BaseQuickAdapter<HotTopicData, BaseViewHolder> topicAdapter;
    public BaseQuickAdapter<ListBean, BaseViewHolder> newsAdapter;
    public RecyclerView circleRecyclerView;
    public Unbinder unbinder;
    public MultiTransformation<Bitmap> imageTransformation;
    public GCVideoManager videoManager;
    /**
     * Page number sent with each news request; it starts at 1 and is set back to 1 whenever the
     * filters or the user info change.
     */
    public int page = 1;
    public List<ListBean> newsList = new ArrayList<>();
    public int tabIndex = 0;
    /**
     * Read by the report branch of showDetailPopup, so it must refer to the item whose popup is
     * open before a non-owner taps report.
     */
    public ListBean currentNews;
    /**
     * The filter strings are sent only when non-empty, so an empty value means the filter is not
     * applied.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";
    /**
     * Chooses the verification parameter in loadNews: 0 gives realVerify=1, 1 gives identity=1 or
     * vip=1, 2 gives vip=1, and -1 or any other value adds nothing.
     */
    public int verifyType = -1;
    public LinearLayout wrapperLayout;
    /**
     * These three fields are filled by ButterKnife.bind in onCreateView and set back to null when
     * the unbinder runs in onDestroyView.
     */
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.home_newest_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // the container.
        View view = View.inflate(activity, R.layout.fragment_home_newest, null);
        // Must stay paired with the unregister in onDestroyView: EventBus throws if the same
        // subscriber is registered twice, and the pairing lets the view be created again.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops every player before the fragment's own manager is released, so no video keeps
        // playing against views that are going away.
        GSYVideoManager.releaseAllVideos();
        videoManager.release();
        if (unbinder != null) unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Center-crops each topic image and then rounds all four corners by 4dp; the topic
        // adapters read this when they bind, so it must be built before any cell is shown.
        imageTransformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Swipe refresh is passed to HomeRefreshListener, which gets this fragment so it can drive
        // the reload.
        pullRefresh.setOnRefreshListener(new HomeRefreshListener(this));

        // The empty view is built here and given to the news adapter below; it shows when the
        // adapter has no data items.
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView emptyIcon = emptyLayout.findViewById(R.id.iv_empty);
        TextView emptyText = emptyLayout.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.drawable.ic_default_page3);
        emptyText.setText("暂无动态~");

        // Inflated with no parent because the adapter adds it as a list header; its horizontal
        // RecyclerView shows the hot topics.
        headView = LayoutInflater.from(activity).inflate(R.layout.home_newest_head_view, null);
        circleRecyclerView = headView.findViewById(R.id.popular_circle_rlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        circleRecyclerView.setLayoutManager(linearLayoutManager);
        topicAdapter = new BaseQuickAdapter<HotTopicData, BaseViewHolder>(R.layout.item_popular_circle_view) {
            @Override
            protected void convert(BaseViewHolder helper, HotTopicData item) {
                // Glide is only called for a non-empty image path; the name is set in every case.
                if (!TextUtils.isEmpty(item.getImagePath())) {
                    Glide.with(mContext)
                            .load(item.getImagePath())
                            .apply(RequestOptions.bitmapTransform(imageTransformation))
                            .into(((ImageView) helper.getView(R.id.item_bg_iv)));
                }
                helper.setText(R.id.item_name_tv, item.getName());
            }
        };
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The topic adapter has no header, so the click position indexes the data list
                // directly and opens the topic screen by name.
                HotTopicData data = (HotTopicData) adapter.getItem(position);
                TopicCenterActivity.start(activity, data.getName());
            }
        });
        circleRecyclerView.setAdapter(topicAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The empty view and header are set up before setAdapter, and load-more is tied to
        // recyclerView so the adapter can ask HomeLoadMoreListener for the next page at the end of
        // the list.
        newsAdapter = new HomeNewsAdapter(activity);
        newsAdapter.setOnItemChildClickListener(new HomeNewestChildClickListener(this));
        newsAdapter.setOnLoadMoreListener(new HomeLoadMoreListener(this), recyclerView);
        newsAdapter.setEmptyView(emptyLayout);
        newsAdapter.addHeaderView(headView);
        AppHelper.setEmptyLoadMoreView(newsAdapter);
        recyclerView.setAdapter(newsAdapter);
        videoManager = new GCVideoManager();
        // Attaches the video manager to the news list and gives it the id of the video view inside
        // each item layout.
        videoManager.attach(recyclerView, R.id.video_view, "2");
        // The first request shows the loading indicator and uses the current page, which is 1 on a
        // fresh fragment.
        loadNews(true);
        // The main-show list is requested only when ACache has no "main_show" entry, with an empty
        // parameter map and no loading indicator.
        MainShowsListBean mainShow = (MainShowsListBean) ACache.get(activity).getAsObject("main_show");
        if (mainShow == null) {
            HashMap<String, String> map = new HashMap<>();
            requestFactory.getMainShows(map, new ProgressObserver(new NewestMainShowCacheCallback(this), activity, false));
        }
    }

    /**
     * Banner image loader: the path must be a String or the cast throws ClassCastException, and an
     * empty string loads nothing.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context c, Object path, View imageView) {
            loadImage(path, (ImageView) imageView);
        }

        public void loadImage(Object path, ImageView imageView) {
            String img = (String) path;
            if (TextUtils.isEmpty(img)) return;
            Glide.with(activity)
                    .load(img)
                    .into(imageView);
        }
    }

    /**
     * Always requests type "new" for the current page and adds only the filters that are set. For
     * example, page 1, cityId "12", empty age and purpose, and verifyType 2 send type=new, page=1,
     * cityId=12, vip=1. The refresh spinner is stopped first, before the request is sent.
     */
    public final void loadNews(boolean showLoading) {
        pullRefresh.setRefreshing(false);
        // A raw map because page is stored as an Integer next to String values.
        HashMap map = new HashMap<>();
        map.put("type", "new");
        map.put("page", page);
        if (!TextUtils.isEmpty(age)) {
            map.put("age", age);
        }
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", cityId);
        }

        if (!TextUtils.isEmpty(purpose)) {
            map.put("purpose", purpose);
        }

        // -1 means no verification filter
        switch (verifyType) {
            case 0:
                map.put("realVerify", "1");
                break;
            case 1:
                // With verifyType 1, the global unreadCount chooses the key: a value of 1 sends
                // identity=1, and any other value sends vip=1.
                if (MFApplication.unreadCount == 1)
                    map.put("identity", "1");
                else
                    map.put("vip", "1");
                break;
            case 2:
                map.put("vip", "1");
                break;
        }
        // showLoading is passed to ProgressObserver, and the reply goes to NewestNewsCallback with
        // this fragment.
        requestFactory.getNewsList(map, new ProgressObserver(new NewestNewsCallback(this), activity, showLoading));
    }

    /**
     * Calls getShareInfo with an empty map and shows a loading indicator;
     * NewestShareResponseCallback handles the reply.
     */
    public final void loadHotTopics() {
        HashMap<String, String> map = new HashMap<>();
        requestFactory.getShareInfo(map, new ProgressObserver(new NewestShareResponseCallback(this), activity, true));
    }

    /**
     * Sends newsId and the given type unchanged to markNews with no loading indicator;
     * HomeLikeResponseListener gets the reply.
     */
    public final void toggleLike(String newsId, String type) {
        HashMap<String, String> params = AppHelper.pairHashMap("newsId", newsId, "type", type);
        requestFactory.markNews(params, new ProgressObserver(new HomeLikeResponseListener(this), activity, false));
    }

    /**
     * Used as both the x and y offset when the detail popup is centered.
     */
    public static final int NONE = 0;

    /**
     * Each call builds a new popup and replaces detailPopup, so the click handler always dismisses
     * the popup it belongs to.
     */
    public final void showDetailPopup(boolean isOwner, final String newsId, final int position) {
        detailPopup = new FindDetailPouWin(activity, isOwner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only report_tv has an action, but any click in the popup dismisses it. Owners
                // send a markNews "del" request that carries the item's position to
                // NewestDeleteResponseCallback. Others open the report screen for currentNews's
                // opposite id.
                switch (v.getId()) {
                    case R.id.report_tv:
                        if (isOwner) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("newsId", newsId);
                            map.put("type", "del");
                            requestFactory.markNews(map, new ProgressObserver<>(new NewestDeleteResponseCallback(HomeNewestFragment.this, position), activity, true));
                        } else {
                            ReportActivity.start(activity, currentNews.getOppositeId(), true);
                        }
                        break;
                }
                detailPopup.dismiss();
            }
        });
        // A non-null background lets the PopupWindow handle outside touches and the back key on
        // older platform versions.
        detailPopup.setBackgroundDrawable(new BitmapDrawable());
        detailPopup.showAtLocation(recyclerView, Gravity.CENTER, NONE, NONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player whenever the fragment pauses.
        GSYVideoManager.onPause();
    }

    /**
     * Runs on the main thread, so it can update views and start requests directly; tags other than
     * the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        switch (message.getTag()) {
            case "filter_bean":
                // A null bean is ignored. Otherwise every filter field is overwritten, the city
                // also goes into the global MFApplication.currentCityId, and the first page is
                // reloaded.
                FilterBean bean = (FilterBean) message.getObj();
                if (bean != null) {
                    cityId = bean.getCityId();
                    MFApplication.currentCityId = bean.getCityId();
                    age = bean.getAge();
                    purpose = bean.getPurpose();
                    verifyType = bean.getVerify();
                    page = 1;
                    loadNews(true);
                }
                break;
            // Reloads the first page with the filters left unchanged.
            case "modify_user_info":
                page = 1;
                loadNews(true);
                break;
        }
    }

    /**
     * The constructor does not keep the fragment, and both callbacks only call the base
     * implementation.
     */
    public static class PassThroughScrollListener extends RecyclerView.OnScrollListener {
        public PassThroughScrollListener(HomeNewestFragment fragment) {}

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Handles the two buttons of a confirm dialog: confirming calls the fragment's loadData, and
     * cancelling opens real-name verification with unreadCount as a string, so 1 becomes "1".
     */
    public static class JoinPromptListener implements DialogUtils.onSureCancelClick {
        public final HomeNewestFragment fragment;

        public JoinPromptListener(HomeNewestFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSure() {
            this.fragment.loadData();
        }

        @Override
        public void onCancel() {
            RealVerifyActivity.start(this.fragment.activity, "" + MFApplication.unreadCount);
        }
    }

    /**
     * Binds topic cells the same way as the inline adapter in onViewCreated; it reads the
     * fragment's imageTransformation at bind time, so that must already be built.
     */
    public static class HotTopicAdapter extends BaseQuickAdapter<HotTopicData, BaseViewHolder> {
        public final HomeNewestFragment fragment;

        public HotTopicAdapter(HomeNewestFragment fragment, int layoutResId) {
            super(layoutResId);
            this.fragment = fragment;
        }

        @Override
        public void convert(BaseViewHolder helper, HotTopicData item) {
            if (!TextUtils.isEmpty(item.getImagePath()))
                Glide.with(mContext).load(item.getImagePath()).apply(RequestOptions.bitmapTransform(this.fragment.imageTransformation)).into((ImageView) helper.getView(R.id.item_bg_iv)); 
            helper.setText(R.id.item_name_tv, item.getName());
        }
    }

    /**
     * Opens the topic screen by the clicked topic's name, like the inline listener in
     * onViewCreated.
     */
    public static class HotTopicClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final HomeNewestFragment fragment;

        public HotTopicClickListener(HomeNewestFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            HotTopicData hotTopicData = (HotTopicData) adapter.getItem(position);
            TopicCenterActivity.start(this.fragment.activity, hotTopicData.getName());
        }
    }
}
