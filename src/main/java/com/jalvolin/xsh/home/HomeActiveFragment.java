/*
 * Shows a paged, pull-to-refresh list of activity posts below a banner header, with follow, like,
 * join and more-menu controls on each post. onCreateView inflates the layout, binds the views and
 * registers for EventBus messages. onViewCreated then builds the adapter, header and empty view,
 * and starts the first page load and the banner. loadActivities turns the shared filter fields and
 * page into a getNewsList request whose reply goes to ActiveListResponseCallback; refresh and
 * filter messages set page back to 1 before calling it. Clicks, load-more, refresh and banner taps
 * go to separate listener classes that receive this fragment and use its public fields and
 * methods.
 */
package com.jalvolin.xsh.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.callbacks.ActiveDeleteResponseCallback;
import app.home.callbacks.ActiveListResponseCallback;
import app.home.callbacks.BannerClickListener;
import app.home.callbacks.HomeItemChildClickListener;
import app.home.callbacks.HomeLoadMoreListener2;
import app.home.callbacks.MainShowsResponseListener;
import app.home.callbacks.MarkResponseListener;
import app.home.callbacks.RefreshListener;
import app.home.callbacks.ScrollToTopListener;

import app.text.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.InfoListBean;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.bean.MainShowsBean;
import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FindDetailPouWin;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.StringUtils;
import com.jalvolin.xsh.view.EmptyView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 首页活动页面
 */
public class HomeActiveFragment extends BaseFragment {

    /**
     * Filled by HomeActiveFragment_ViewBinding when onCreateView calls ButterKnife.bind; the four
     * bound views are null before that and again after onDestroyView unbinds.
     */
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.home_newest_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    @BindView(R.id.go_top_iv)
    public ImageView go_top_iv;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls it to clear the bound view fields.
     */
    public Unbinder unbinder;
    public BaseQuickAdapter<ListBean, BaseViewHolder> adapter;
    public LinearLayout headerLayout;
    public ImageView emptyImage;
    public TextView emptyTitle;
    public TextView headerTitle;
    /**
     * Page number sent with each getNewsList request; starts at 1 and is set back to 1 before
     * every full reload.
     */
    public int page = 1;
    public List<ListBean> dataList = new ArrayList<>();
    public View emptyLayout;
    public int pageOffset = 0;
    public Banner banner;
    public View headerView;
    public String cityId = "";             // 地区
    public String age = "";                // 年龄
    public String purpose = "";            // 意向
    /**
     * Verification filter taken from FilterBean; -1 sends no verification key, while 0, 1 and 2
     * are mapped to request keys in loadActivities.
     */
    public int verifyType = -1;
    public SharePouWin sharePopup;
    public FindDetailPouWin detailPopup;
    /**
     * Read by the report branch of showMorePopup, so it must hold the post the menu was opened for
     * before a report is chosen.
     */
    public ListBean currentBean;
    public static final int PAGE_SIZE_UNUSED = 0;
    /**
     * Center crop followed by 4 dp rounded corners for post images; built in onViewCreated before
     * the adapter, because convert uses it.
     */
    public MultiTransformation<Bitmap> imageTransformation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_home_newest, null);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran; unbind sets the four bound view fields
        // to null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because both branches reach views through loadActivities. A profile
     * change or refresh event reloads page 1 with the current filters. A filter message copies its
     * four filters into the fields and also sets the global MFApplication.currentCityId, then
     * reloads page 1. Other tags and a null FilterBean do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        switch (msg.getTag()) {
            case "modify_user_info":
            case "EVENT_REFRESH_ACTIVITY_DATA":
                page = 1;
                loadActivities(true);
                break;
            case "filter_bean":
                FilterBean filterBean = (FilterBean) msg.getObj();
                if(filterBean != null){
                    cityId = filterBean.getCityId();
                    MFApplication.currentCityId = filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    verifyType = filterBean.getVerify();
                    page = 1;
                    loadActivities(true);
                }

                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The corner radius is converted from 4 dp to pixels for the current display.
        imageTransformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL)
        );

        go_top_iv.setOnClickListener(new ScrollToTopListener(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Adapter positions count the header as 0, so the button shows once the last
                    // visible position is above 5: position 6 shows it and position 5 hides it.
                    // The catch also covers a layout manager that is missing or is not a
                    // LinearLayoutManager.
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    go_top_iv.setVisibility(lastVisibleItem > 5 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        pullRefresh.setOnRefreshListener(new RefreshListener(this));
        // Empty layout handed to the adapter below; only its text is set here.
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView emptyIv = emptyLayout.findViewById(R.id.iv_empty);
        TextView emptyTv = emptyLayout.findViewById(R.id.tv_empty);
        emptyTv.setText("暂无活动~");

        // Header that holds the banner; it is added to the adapter before setAdapter, so it sits
        // at position 0 above the data rows.
        headerView = LayoutInflater.from(activity).inflate(R.layout.home_activity_head_view, null);

        banner = headerView.findViewById(R.id.banner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Binds one ListBean to a row of item_activity_center_view each time a row is shown or
        // reused.
        adapter = new BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_activity_center_view) {
            @Override
            public void convert(final BaseViewHolder helper, final ListBean bean) {
                // The avatar loads only for a non-empty URL. It is cropped to a circle and falls
                // back to the default head image on error.
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    Glide.with(mContext).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into(((ImageView) helper.getView(R.id.item_avatar_iv)));
                }
                helper.setText(R.id.item_name_tv, bean.getNickName());

                if (!TextUtils.isEmpty(bean.getAge())) {
                    helper.setText(R.id.item_age_tv, bean.getAge());
                }

                ImageView ageIv = helper.getView(R.id.item_age_iv);
                LinearLayout ageLl = helper.getView(R.id.item_age_ll);
                // Sex "1" and "2" each pick an icon and a background for the age badge; any other
                // value leaves the badge as it was.
                if (bean.getSex().equals("1")) {
                    ageIv.setImageResource(R.drawable.ic_chg50);
                    ageLl.setBackground(getResources().getDrawable(R.drawable.shape_chg11));
                } else if (bean.getSex().equals("2")) {
                    ageIv.setImageResource(R.drawable.ic_chg51);
                    ageLl.setBackground(getResources().getDrawable(R.drawable.shape_chg10));
                }

                helper.setText(R.id.item_time_tv, bean.getNewest());
                helper.setText(R.id.content_tv, bean.getContent());
                helper.setText(R.id.topic_tv, bean.getTopic());
                // A null duration becomes empty, so a post without one still shows its date
                // followed by a space.
                helper.setText(R.id.date_tv, bean.getDate() + " " + StringUtils.nullToEmpty(bean.getDuration()));
                ImageView iv = helper.getView(R.id.item_iv);
                // The post image gets imageTransformation plus the app's default request options.
                Glide.with(iv.getContext()).load(bean.getImagePath()).apply(RequestOptions.bitmapTransform(imageTransformation)).apply(AppUtils.getDefaultRequestOptions()).into(iv);

                // Label precedence: the bean's own position, then MFApplication.currentCity when
                // cityId is "0", then the first area found for cityId; otherwise it stays empty.
                String position = "";
                if (!TextUtils.isEmpty(bean.getPosition())) {
                    position = bean.getPosition();
                } else if (!TextUtils.isEmpty(bean.getCityId()) && bean.getCityId().equals("0")) {
                    position = MFApplication.currentCity;
                } else if (!TextUtils.isEmpty(bean.getCityId()) && !bean.getCityId().equals("0")) {
                    // Only the first area name found for the city id is used; an empty result
                    // leaves the label empty.
                    ArrayList<AreaBean> areaBeans = (ArrayList<AreaBean>) AppUtils.getCitiesByAreaId(bean.getCityId());
                    if (areaBeans.size() > 0) {
                        position = areaBeans.get(0).getName();
                    }
                }
                helper.setText(R.id.position_tv, position);

                ImageView likeIv = helper.getView(R.id.iv_like);
                // Any marked value other than "0" shows the like icon as selected.
                if (bean.getMarked().equals("0")) {
                    likeIv.setSelected(false);
                } else {
                    likeIv.setSelected(true);
                }
                helper.setText(R.id.tv_like_num, bean.getMarkNum());
                helper.setText(R.id.tv_comment_num, bean.getComment());

                TextView followedTv = helper.getView(R.id.followed_tv);
                // On the logged-in user's own post, the follow button is hidden and the join
                // button becomes an enabled share button. Otherwise the join button is disabled
                // once applied is "1". With no accountInfo, every post takes the second branch.
                if (MFApplication.accountInfo != null && bean.getOppositeId().equals(MFApplication.accountInfo.getUserId())) {
                    followedTv.setVisibility(View.GONE);
                    helper.setText(R.id.join_tv, "分享");
                    helper.getView(R.id.join_tv).setEnabled(true);
                } else {
                    followedTv.setVisibility(View.VISIBLE);
                    helper.setText(R.id.join_tv, "1".equals(bean.getApplied()) ? "已报名" : "我要报名");
                    helper.getView(R.id.join_tv).setEnabled(!"1".equals(bean.getApplied()));
                }

                // Only followed equal to "1" gets the followed style; null, empty or any other
                // value gets the follow style.
                if (!TextUtils.isEmpty(bean.getFollowed()) && bean.getFollowed().equals("1")) {
                    followedTv.setText("已关注");
                    followedTv.setBackground(getResources().getDrawable(R.drawable.shape_chg16));
                    followedTv.setTextColor(Color.parseColor("#000000"));
                } else {
                    followedTv.setText("关注");
                    followedTv.setBackground(getResources().getDrawable(R.drawable.shape_chg15));
                    followedTv.setTextColor(Color.parseColor("#3BB3F9"));
                }

                RecyclerView rlv = helper.getView(R.id.joined_rlv);
                // A new horizontal layout manager and a new JoinedAvatarAdapter are created on
                // every bind. The adapter keeps the bean so it can work out the overflow count
                // from this post's joined list.
                LinearLayoutManager llm = new LinearLayoutManager(activity);
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlv.setLayoutManager(llm);
                final BaseQuickAdapter<String, BaseViewHolder> joinedAdapter = new JoinedAvatarAdapter(HomeActiveFragment.this, R.layout.item_joined_view, bean);
                rlv.setAdapter(joinedAdapter);
                joinedAdapter.setNewData(bean.getJoined());

                // Clicks on these child views go to the HomeItemChildClickListener set below.
                helper.addOnClickListener(R.id.user_ll);
                helper.addOnClickListener(R.id.join_tv);
                helper.addOnClickListener(R.id.item_like_ll);
                helper.addOnClickListener(R.id.followed_tv);
                helper.addOnClickListener(R.id.ic_more_1);
            }
        };
        // Child clicks and load-more are handed to classes that hold this fragment; load-more is
        // tied to recyclerView.
        adapter.setOnItemChildClickListener(new HomeItemChildClickListener(this));
        adapter.setOnLoadMoreListener(new HomeLoadMoreListener2(this), recyclerView);
        adapter.setEmptyView(emptyLayout);
        adapter.addHeaderView(headerView);
        AppHelper.setEmptyLoadMoreView(adapter);
        recyclerView.setAdapter(adapter);

        // Loads page 1 before the banner is handled, so the list request starts whether or not
        // banner data is cached.
        loadActivities(true);

        // Banner data comes from the ACache entry main_show when it is present. Otherwise it is
        // requested with an empty parameter map, and the reply goes to MainShowsResponseListener.
        MainShowsListBean bean = (MainShowsListBean) ACache.get(activity).getAsObject("main_show");
        if (bean != null) {
            showBanner(bean);
        } else {
            HashMap<String, String> map = new HashMap<>();
            requestFactory.getMainShows(map, new ProgressObserver<>(new MainShowsResponseListener(this), activity, false));
        }
    }

    /**
     * Sends a markNews request with the given newsId and type; MarkResponseListener handles the
     * reply.
     */
    public final void requestNewsAction(String newsId, String type) {
        HashMap<String, String> map = AppHelper.pairHashMap("newsId", newsId, "type", type);
        requestFactory.markNews(map, new ProgressObserver<>(new MarkResponseListener(this), activity, false));
    }

    public final void loadActivities(boolean isForbidLoadingProgress) {
        // Stops the swipe indicator when the request starts rather than when the reply arrives.
        pullRefresh.setRefreshing(false);

        // A raw map is used because page goes in as an Integer while the other values are strings.
        // sex is always sent empty; age, cityId and purpose are sent only when non-empty.
        HashMap map = new HashMap<>();
        map.put("type", "activity");
        map.put("page", page);
        map.put("sex", "");
        if (!TextUtils.isEmpty(age))
            map.put("age", age);
        if (!TextUtils.isEmpty(cityId))
            map.put("cityId", cityId);
        if (!TextUtils.isEmpty(purpose))
            map.put("purpose", purpose);
        // Case 1 sends identity=1 only when MFApplication.unreadCount is exactly 1; otherwise it
        // sends vip=1, as case 2 does. Values outside 0 to 2 add no key.
        if (verifyType != -1) {
            switch (verifyType) {
                case 0: // 照片真实
                    map.put("realVerify", "1");
                    break;
                case 1:
                    if (MFApplication.unreadCount == 1) {
                        map.put("identity", "1");
                    } else {
                        map.put("vip", "1");
                    }
                    break;
                case 2: // 超级会员
                    map.put("vip", "1");
                    break;
            }
        }
        // isForbidLoadingProgress is passed straight through as the ProgressObserver flag;
        // ActiveListResponseCallback handles the reply.
        requestFactory.getNewsList(map, new ProgressObserver<>(new ActiveListResponseCallback(this), activity, isForbidLoadingProgress));
    }

    public final void showBanner(MainShowsListBean response) {
        // A null or empty list hides the banner. Otherwise, each entry whose position is im-banner
        // and whose info is non-null configures and starts the banner from its image paths. If two
        // entries match, the last one wins; if none match, visibility is left unchanged.
        if (response.getList() != null && response.getList().size() > 0) {
            for (InfoListBean infoListBean : response.getList()) {
                if (infoListBean.getPosition().equals("im-banner") && infoListBean.getInfo() != null) {
                    final List<MainShowsBean> list = infoListBean.getInfo();
                    ArrayList<String> images = new ArrayList<>();
                    for (MainShowsBean showsBean : list) {
                        images.add(showsBean.getImagePath());
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.setBannerAnimation(Transformer.Default);
                    banner.isAutoPlay(true);
                    // Slides change every 3000 ms. The click listener receives the same list, so a
                    // tapped index maps to its MainShowsBean.
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(6);
                    banner.setOnBannerListener(new BannerClickListener(this, list));
                    banner.start();
                    banner.setVisibility(View.VISIBLE);
                }
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new popup on every call. With isDelete, the report_tv item sends a markNews del
     * request for newsId, and ActiveDeleteResponseCallback receives position. Without it, the item
     * opens ReportActivity for currentBean's author. Any click inside the popup dismisses it.
     */
    public final void showMorePopup(final boolean isDelete, final String newsId, final int position) {
        detailPopup = new FindDetailPouWin(activity, isDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.report_tv:
                        if (isDelete) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("newsId", newsId);
                            map.put("type", "del");
                            requestFactory.markNews(map, new ProgressObserver<>(new ActiveDeleteResponseCallback(HomeActiveFragment.this, position), activity, true));
                        } else {
                            ReportActivity.start(activity, currentBean.getOppositeId(), true);
                        }
                        break;
                }
                detailPopup.dismiss();
            }
        });
        detailPopup.setBackgroundDrawable(new BitmapDrawable());
        // Shown centered; recyclerView is only the parent whose window token the popup uses.
        detailPopup.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
    }

    /**
     * banner图片加载
     */
    public class GlideImageLoader extends ImageLoader {

        /**
         * Same center crop and 4 dp corners as imageTransformation, built once per loader;
         * showBanner creates a new loader each time it configures the banner.
         */
        public MultiTransformation<Bitmap> transformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL)
        );

        public void loadImage(Object obj, ImageView iv) {
            // Skips empty paths and a missing or finishing activity, because Glide.with throws for
            // a destroyed activity; any exception during the load is ignored.
            if (!TextUtils.isEmpty((String) obj) && activity != null && !activity.isFinishing()) {
                try {
                    RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                    builder = builder.load(obj);
                    builder.apply(RequestOptions.bitmapTransform(transformation)).apply(AppUtils.getDefaultRequestOptions()).into(iv);
                } catch (Exception ignore) {

                }
            }
        }

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            ImageView iv = (ImageView) imageView;
            loadImage(path, iv);
        }

    }
}
