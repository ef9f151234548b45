/*
 * Shows nearby users in a two-column grid (recyclerView) and a one-column list (recyclerView2),
 * each with its own adapter. Pages of users are requested through loadData, whose response goes to
 * Page12ListResponseListener. onCreateView inflates the layout, binds the views and registers for
 * EventBus messages; onViewCreated then builds the image transforms, adapters and headers;
 * onDestroyView unbinds and unregisters. Filter events restart paging and reload, a
 * "switch_layout" event swaps which RecyclerView is visible, and becoming visible can reload an
 * empty list and refresh the cached location. When MFApplication.cityId is "0", the adapters hide
 * names, blur avatars and send some clicks to loadRecommended.
 */
package com.jalvolin.xsh.fragment.tanmo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.text.AppHelper;
import app.listener.tanmo.Page12SwipeRefreshListener;
import app.listener.tanmo.Page12ItemClickListener;
import app.listener.tanmo.Page12ListResponseListener;
import app.listener.tanmo.Page12LoadMoreListener;
import app.listener.tanmo.Page12VipResponseListener;
import app.listener.tanmo.Page12LoadMoreListenerAlt;
import app.listener.tanmo.Page12ItemClickListenerAlt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.LocationUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.EmptyView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetPage12Fragment extends BaseFragment{
    /**
     * Its refresh listener is Page12SwipeRefreshListener, and loadData turns its spinner off at
     * the start of every request.
     */
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    /**
     * Only one of recyclerView (grid) and recyclerView2 (list) is visible at a time, and
     * layoutSwitched records which one.
     */
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.meet_rlv2)
    public RecyclerView recyclerView2;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    /**
     * Inflated in onViewCreated and set as the empty view of the grid adapter only; the list
     * adapter has no empty view.
     */
    public View emptyHeaderView;

    /**
     * Set in onCreateView and released in onDestroyView; the null check covers a destroy that
     * comes before binding.
     */
    public Unbinder unbinder;

    /**
     * Added as the grid header only when MFApplication.cityId is "0". It holds the nested
     * two-column RecyclerView for headAdapter and the verify row.
     */
    public View headerView;
    /**
     * The grid header used when MFApplication.cityId is not "0".
     */
    public View topEmptyView;
    /**
     * Drives recyclerView. Because of its header, user rows start at layout position 1.
     */
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> gridAdapter;
    /**
     * Drives the RecyclerView nested inside headerView. It has no header, so its rows start at
     * position 0.
     */
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> headAdapter;
    /**
     * Drives recyclerView2, with a header at index 0, so list rows start at layout position 1.
     */
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> listAdapter;
    /**
     * Sent as "page" on every loadData call. It starts at 1, and a filter event resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * Only its size is read here: notifyVisibilityChanged reloads while it is empty.
     */
    public List<NormalListBean> userList = new ArrayList<>();

    /**
     * Each filter is sent only when non-empty, so "" leaves it out of the request. Filter events
     * overwrite cityId, age and purpose, and onViewCreated fills an empty cityId from
     * MFApplication.currentCityId.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";
    public String disposition = "";

    /**
     * These follow the same rule and are sent only when non-empty. Within this class they keep
     * their empty starting value.
     */
    public String realVerify = "";
    public String nameVerify = "";
    public String educationVerify = "";

    /**
     * Center-crop, blur radius 24 with sampling 2, then 8dp rounded corners. It is used for masked
     * grid cells and passed to showVipDialog. All three transforms are null until onViewCreated
     * builds them, so the adapters must not bind before then.
     */
    public MultiTransformation<Bitmap> blurTransform;
    /**
     * Center-crop plus 8dp rounded corners, with no blur.
     */
    public MultiTransformation<Bitmap> avatarTransform;
    /**
     * Blur radius 20 with sampling 6, then a circle crop. It is used for masked list avatars.
     */
    public MultiTransformation<Bitmap> circleTransform;
    /**
     * false means the grid is showing and true means the list is. Each "switch_layout" event flips
     * it.
     */
    public boolean layoutSwitched = false;

    /**
     * Returns new options each call, with img_yujian_xinren_1 as both the placeholder and the
     * error image. The fragment is only null-checked, so passing null throws NullPointerException.
     */
    public static RequestOptions createPlaceholderOptions(MeetPage12Fragment fragment) {
        Objects.requireNonNull(fragment);
        return new RequestOptions().placeholder(R.drawable.img_yujian_xinren_1).error(R.drawable.img_yujian_xinren_1);
    }

    /**
     * Passes visibility to visibilityListener first; everything after that runs only when the
     * fragment becomes visible. With neither location permission, it only reloads an empty list.
     * With either permission, it also stores "access_fine_location" as false, requests a new
     * location and caches it 500 ms later.
     */
    @Override
    public void notifyVisibilityChanged(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
        ((Boolean) SPUtils.get("access_fine_location", Boolean.FALSE)).booleanValue();
        if (visible) {
            // Taken only when fine and coarse permission are both missing. Holding just one of
            // them continues to the location update.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (userList.size() <= 0) {//去定位位置后，如果列表为空，重新加载数据
                    loadData(true);
                }
                return;
            }
            SPUtils.putDefault("access_fine_location", false);
            if (userList.size() <= 0) {//去定位位置后，如果列表为空，重新加载数据
                loadData(true);
            }
            //更新定位
            LocationUtils.getInstance(activity).requestLocation();
            //更新缓存
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    // Runs 500 ms later on the main thread. It reads whatever city and coordinates
                    // LocationUtils holds at that moment and does not wait for the request above
                    // to finish.
                    saveLocation();
                }
            });
        }
    }

    /**
     * 缓存定位
     */
    private void saveLocation() {
        // The city and the coordinates are tested separately, so either can be cached without the
        // other. For example, an empty city with non-empty coordinates stores only "location_xy"
        // and posts no event. A city is kept only if it contains 市.
        String city = LocationUtils.getInstance(activity).getCity();
        String coordinates = LocationUtils.getInstance(activity).getCoordinates();
        if (!TextUtils.isEmpty(city) && city.contains("市")) {
            MFApplication.currentCity = city;
            SPUtils.putDefault("location_city", city);
            // MFApplication.currentCity and the stored city are set before the "home_city" event is
            // posted.
            AppHelper.postEventMessage("home_city", EventBus.getDefault());
        }
        if (!TextUtils.isEmpty(coordinates)) {
            SPUtils.putDefault("location_xy", coordinates);
        }
    }

    /**
     * Always sends type "nearby" and the current pageIndex, plus each non-empty filter field.
     * isProgress is handed to ProgressObserver. pageIndex is not changed here, so callers set the
     * page first, as the filter event does by resetting it to 1.
     */
    public final void loadData(boolean isProgress) {
        // Turns the refresh spinner off as soon as any request starts, whatever triggered it.
        pullRefresh.setRefreshing(false);
        // A raw map because the values mix String filters and the int page. Example: cityId "12"
        // with the other filters empty and page 1 sends {type=nearby, cityId=12, page=1}.
        HashMap map = new HashMap<>();
        map.put("type", "nearby");
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(age)) {
            map.put("age", age);
        }
        if (!TextUtils.isEmpty(purpose)) {
            map.put("purpose", purpose);
        }
        if (!TextUtils.isEmpty(disposition)) {
            map.put("disposition", disposition);
        }
        if (!TextUtils.isEmpty(realVerify)) {
            map.put("realVerify", realVerify);
        }
        if (!TextUtils.isEmpty(nameVerify)) {
            map.put("nameVerify", nameVerify);
        }
        if (!TextUtils.isEmpty(educationVerify)) {
            map.put("educationVerify", educationVerify);
        }
        map.put("page", pageIndex);
        requestFactory.requestNormal(map, new ProgressObserver<>(new Page12ListResponseListener(this), activity, isProgress));
    }

    /**
     * 请求会员信息
     */
    public void loadRecommended() {
        // Sends an empty parameter map to requestVipPrivilege with isProgress true, through the
        // shared RequestFactory instance. The result goes to Page12VipResponseListener.
        HashMap<String, String> map = new HashMap<>();
        RequestFactory.getInstance().requestVipPrivilege(map, new ProgressObserver<>(new Page12VipResponseListener(this), activity, true));
    }

    /**
     * Registration here is paired with unregistration in onDestroyView. EventBus rejects
     * registering a subscriber that is already registered, so a recreated view must go through
     * onDestroyView first. The ButterKnife binding must exist before onViewCreated uses the bound
     * views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = View.inflate(activity, R.layout.fragment_meet_12page, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Runs on the main thread because it changes views and starts requests. The tag must be
     * non-null, since a switch on a null String throws NullPointerException. Unknown tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        switch (eventMessage.getTag()) {
            case "home_mett_filter_bean":
                // Only cityId, age and purpose come from the filter; disposition and the
                // verification fields keep their values. Paging restarts at 1 before the reload
                // with progress shown.
                FilterBean filterBean = (FilterBean) eventMessage.getObj();
                if (filterBean != null) {
                    cityId = filterBean.getCityId();
                    // The city id is also kept in MFApplication.currentCityId. onViewCreated reads
                    // it back into cityId when cityId is empty.
                    MFApplication.currentCityId = filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    pageIndex = 1;
                    loadData(true);
                }
                break;
            // Each event swaps the visible RecyclerView, so two events in a row return to the
            // starting layout. The data in both adapters is not touched.
            case "switch_layout":
                if (layoutSwitched) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                    layoutSwitched = false;
                } else {
                    recyclerView2.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    layoutSwitched = true;
                }
                break;
        }
    }

    /**
     * Unbinding the views and unregistering together keeps later events from reaching views that
     * are no longer bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters here: the transforms are built before any adapter exists, because the adapters
     * read them from this fragment. The grid header is chosen once, from MFApplication.cityId at
     * this moment.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //判断是否获取了城市id
        if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(MFApplication.currentCityId)) {
            // The global id is used only when no filter has set cityId, so a filter choice already
            // made wins.
            cityId = MFApplication.currentCityId;
        }

        blurTransform = new MultiTransformation<>(new CenterCrop(), new BlurTransformation(24, 2), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 8), 0, RoundedCornersTransformation.CornerType.ALL));//模糊
        avatarTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 8), 0, RoundedCornersTransformation.CornerType.ALL));
        circleTransform = new MultiTransformation<>(new BlurTransformation(20, 6), new CircleCrop());//模糊

        pullRefresh.setOnRefreshListener(new Page12SwipeRefreshListener(this));

        emptyHeaderView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView emptyIv = emptyHeaderView.findViewById(R.id.iv_empty);
        TextView emptyTv = emptyHeaderView.findViewById(R.id.tv_empty);
        emptyTv.setText("暂无数据~");

        //头部列表
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps each item in the column where it was first placed, instead of
        // letting the manager move items to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        headerView = getLayoutInflater().inflate(R.layout.view_head_page122, null, false);
        topEmptyView = getLayoutInflater().inflate(R.layout.top_empty_layout, null, false);

        RecyclerView headRecyclerView = headerView.findViewById(R.id.head_meet_rlv);
        LinearLayout verifyLl = headerView.findViewById(R.id.head_verify_ll);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //(屏幕宽度减去边距)/2 为条目宽度，按5:4高度计四行，另加五道6dp间距
        int itemHeight = (AppUtils.getScreenWidth() - AppUtils.dpToPx(40)) / 2 * 5 / 4 * 4;
        int lineHeight = AppUtils.dpToPx(6) * 5;
        // Worked example: with itemWidth 480, 480*5/4 = 600 and *4 = 2400. If dpToPx(6) is 18, the
        // five gaps add 90, giving 2490. Integer math truncates step by step: 481*5 = 2405, /4 =
        // 601, *4 = 2404.
        layoutParams.height = itemHeight + lineHeight;
        headRecyclerView.setLayoutParams(layoutParams);

        headRecyclerView.setLayoutManager(layoutManager);

        // Tapping the header's verify row calls loadRecommended.
        verifyLl.setOnClickListener(new HeaderVerifyClickListener(this));

        // The header grid gets its own click listener. This method never gives it any data.
        headAdapter = new HeaderGridAdapter(this, R.layout.item_meet_page_12_view);
        headAdapter.setOnItemClickListener(new Page12ItemClickListenerAlt(this));
        headRecyclerView.setAdapter(headAdapter);

        //recyclerview, 设置layoutManager
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager2.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(layoutManager2);

        gridAdapter = new NearbyGridAdapter(this, R.layout.item_meet_page_12_view);
        gridAdapter.setOnItemClickListener(new Page12ItemClickListener(this));
        // Load-more is tied to recyclerView, so it only applies while the grid adapter is
        // scrolling there.
        gridAdapter.setOnLoadMoreListener(new Page12LoadMoreListenerAlt(this), recyclerView);
        gridAdapter.setEmptyView(emptyHeaderView);
        // Calls equals on MFApplication.cityId, so it must be non-null. Changing the id later does
        // not swap the header.
        if (MFApplication.cityId.equals("0")) {
            gridAdapter.addHeaderView(headerView);
        } else {
            gridAdapter.addHeaderView(topEmptyView);
        }
        AppHelper.setEmptyLoadMoreView(gridAdapter);
        recyclerView.setAdapter(gridAdapter);

        //list布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // A separate inflation is needed because a View can have only one parent, and topEmptyView
        // may already be the grid header.
        View listHeaderView = getLayoutInflater().inflate(R.layout.top_empty_layout, null, false);

        recyclerView2.setLayoutManager(linearLayoutManager);

        listAdapter = new NearbyListAdapter(this, R.layout.item_meet_page_122_view);
        listAdapter.setOnLoadMoreListener(new Page12LoadMoreListener(this), recyclerView2);
        // This header at index 0 moves every list row's layout position up by one, which the row
        // thresholds in NearbyListAdapter count on.
        listAdapter.addHeaderView(listHeaderView, 0);
        AppHelper.setEmptyLoadMoreView(listAdapter);
        recyclerView2.setAdapter(listAdapter);
    }

    /**
     * 列表布局
     * **/
    public static class NearbyListAdapter extends BaseQuickAdapter<NormalListBean, BaseViewHolder> {
        public final MeetPage12Fragment fragment;

        public NearbyListAdapter(MeetPage12Fragment page12Fragment, int layoutResId) {
            super(layoutResId);
            this.fragment = page12Fragment;
        }

        /**
         * position is the RecyclerView layout position, which includes the header, so the first
         * user is at position 1. When MFApplication.cityId is "0", positions above 8 get "****"
         * and a blurred circle avatar, while the rest get the nickname and a plain circle crop.
         * For example, the tenth user is at position 10 and is masked. Every view's visibility is
         * set both ways, because rows are recycled.
         */
        @Override
        public void convert(final BaseViewHolder helper, final NormalListBean item) {
            final NormalListBean bean = item;
            final int position = helper.getLayoutPosition();
            if (MFApplication.cityId.equals("0")) {
                if (position > 8) {
                    helper.setText(R.id.item_name_tv, "****");
                    Glide.with(this.mContext)
                         .load(bean.getAvatar())
                         .apply(RequestOptions.bitmapTransform(this.fragment.circleTransform))
                         .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                         .into((ImageView)helper.getView(R.id.item_avatar_iv));
                }
                else {
                    Glide.with(this.mContext).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView)helper.getView(R.id.item_avatar_iv));
                    helper.setText(R.id.item_name_tv, bean.getNickName());
                }
            }
            else {
                Glide.with(this.mContext).load(bean.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView)helper.getView(R.id.item_avatar_iv));
                helper.setText(R.id.item_name_tv, bean.getNickName());
            }
            // verify_ll appears only at exactly position 8 in "0" mode. It is hidden in every
            // other row, including recycled ones.
            if (MFApplication.cityId.equals("0") && position == 8) {
                helper.setGone(R.id.verify_ll, true);
            }
            else {
                helper.setGone(R.id.verify_ll, false);
            }
            helper.setText(R.id.item_newest_tv, bean.getNewest());
            // A null or empty distance hides the whole distance block.
            if (!TextUtils.isEmpty(bean.getDistance())) {
                helper.setGone(R.id.distance_ly, true);
                helper.setText(R.id.distance_tv, bean.getDistance());
            }
            else {
                helper.setGone(R.id.distance_ly, false);
            }
            // Any sex value other than "1", including null, gets the female icon and background.
            if ("1".equals(bean.getSex())) {
                helper.setImageResource(R.id.item_info_gender_img, R.drawable.list_near_malegod_icon);
                helper.setBackgroundRes(R.id.item_info_sex_ly, R.drawable.shape_slide_boy_bg);
            }
            else {
                helper.setImageResource(R.id.item_info_gender_img, R.drawable.meet_sex_girl_icon);
                helper.setBackgroundRes(R.id.item_info_sex_ly, R.drawable.shape_slide_sex_bg);
            }
            helper.setText(R.id.item_info_sex_tv, bean.getAge() + "");
            if (TextUtils.isEmpty(bean.getMore())) {
                helper.setGone(R.id.list_item_info_tv, false);
            }
            else {
                helper.setText(R.id.list_item_info_tv, bean.getMore());
                helper.setGone(R.id.list_item_info_tv, true);
            }
            // getVipLevel() must be non-null because equals is called on it. "0" gives a grey name
            // and no badge; any other value gives a red name and shows the badge.
            if (bean.getVipLevel().equals("0")) {
                helper.setGone(R.id.ic_badge_vip_1, false);
                helper.setTextColor(R.id.item_name_tv, Color.parseColor("#333333"));
            }
            else {
                helper.setGone(R.id.ic_badge_vip_1, true);
                helper.setTextColor(R.id.item_name_tv, Color.parseColor("#F10306"));
            }
            // The badge appears only for a verifyType of exactly "1".
            if ("1".equals(bean.getVerifyType())) {
                helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
            }
            else {
                helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
            }
            // ic_badge_goddess_img appears only for an identity of exactly "2".
            if ("2".equals(bean.getIdentity())) {
                helper.setGone(R.id.ic_badge_goddess_img, true);
            }
            else {
                helper.setGone(R.id.ic_badge_goddess_img, false);
            }
            // New listeners are made on every bind, capturing this bind's position and bean, so a
            // recycled view always carries the listener of its latest row.
            helper.getView(R.id.meet_item_sec_ly).setOnClickListener(new RowClickListener(this, position, bean));
            helper.getView(R.id.verify_ll).setOnClickListener(new RowVerifyClickListener(this));
        }

        /**
         * In "0" mode, rows past position 9 call loadRecommended. Every other row, including
         * position 9, calls showVipDialog with "3", the user id, the avatar and the fragment's
         * blurTransform.
         */
        public static class RowClickListener implements View.OnClickListener {
            public final NearbyListAdapter adapter;
            public final int position;
            public final NormalListBean bean;

            public RowClickListener(NearbyListAdapter adapter, int position, NormalListBean bean) {
                this.adapter = adapter;
                this.position = position;
                this.bean = bean;
            }

            @Override
            public void onClick(final View v) {
                if (MFApplication.cityId.equals("0") && position > 9) {
                    adapter.fragment.loadRecommended();
                } else {
                    adapter.fragment.showVipDialog("3", bean.getUserId(), bean.getAvatar(), adapter.fragment.blurTransform);
                }
            }
        }

        /**
         * Every list row's verify_ll calls loadRecommended, whatever its position.
         */
        public static class RowVerifyClickListener implements View.OnClickListener {
            public final NearbyListAdapter adapter;

            public RowVerifyClickListener(NearbyListAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(final View v) {
                adapter.fragment.loadRecommended();
            }
        }
    }

    /**
     * The header grid's verify row does the same as a list row's verify_ll: it calls
     * loadRecommended.
     */
    public static class HeaderVerifyClickListener implements View.OnClickListener {
        public final MeetPage12Fragment fragment;

        public HeaderVerifyClickListener(MeetPage12Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(final View v) {
            this.fragment.loadRecommended();
        }
    }

    /**
     * 两列头部布局
     * **/
    public static class HeaderGridAdapter extends BaseQuickAdapter<NormalListBean, BaseViewHolder> {
        public final MeetPage12Fragment fragment;

        public HeaderGridAdapter(MeetPage12Fragment page12Fragment, int layoutResId) {
            super(layoutResId);
            this.fragment = page12Fragment;
        }

        /**
         * Heights cycle with (position + 1) % 4. With no header, position 0 is 5/4 tall, then
         * square, 5/4, square, and so on, so even positions are tall. Age is always shown, and
         * avatars are never blurred here, whatever MFApplication.cityId is.
         */
        @Override
        public void convert(final BaseViewHolder helper, final NormalListBean item) {
            final NormalListBean bean = item;
            final ImageView itemAvatarIv = (ImageView)helper.getView(R.id.item_img_iv);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)itemAvatarIv.getLayoutParams();
            // Half the screen width after 40dp is taken off. For example, with a 1080px screen and
            // dpToPx(40) = 120, the width is 480.
            final int itemWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(40)) / 2;
            params.width = itemWidth;
            switch ((helper.getLayoutPosition() + 1) % 4) {
                case 0: {
                    params.height = itemWidth;
                    break;
                }
                case 1: {
                    params.height = itemWidth * 5 / 4;
                    break;
                }
                case 2: {
                    params.height = itemWidth;
                    break;
                }
                case 3: {
                    params.height = itemWidth * 5 / 4;
                    break;
                }
            }
            itemAvatarIv.setLayoutParams(params);
            helper.setGone(R.id.item_age_tv, true);
            helper.setText(R.id.item_age_tv, bean.getAge() + "");
            helper.setText(R.id.item_name_tv, bean.getNickName() + "");
            Glide.with(this.mContext)
                 .load(bean.getAvatar())
                 .apply(RequestOptions.bitmapTransform(this.fragment.avatarTransform))
                 .apply(MeetPage12Fragment.createPlaceholderOptions(this.fragment))
                 .into((ImageView)helper.getView(R.id.item_img_iv));
            // The same badge view shows a different drawable for "1" and "2". Any other value,
            // including null, hides it.
            if ("1".equals(bean.getVerifyType())) {
                helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.ic_badge_zhenrenrenzheng);
                helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
            }
            else if ("2".equals(bean.getVerifyType())) {
                helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.new_ic_badge_nvshen);
                helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
            }
            else {
                helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
            }
        }
    }

    /**
     * 两列布局
     * **/
    public static class NearbyGridAdapter extends BaseQuickAdapter<NormalListBean, BaseViewHolder> {
        public final MeetPage12Fragment fragment;

        public NearbyGridAdapter(MeetPage12Fragment page12Fragment, int layoutResId) {
            super(layoutResId);
            this.fragment = page12Fragment;
        }

        /**
         * The grid header sits at position 0, so the first user is at position 1: (1+1) % 4 = 2
         * gives a square cell. Then come 5/4, square and 5/4; with itemWidth 480, the heights run
         * 480, 600, 480, 600.
         */
        @Override
        public void convert(final BaseViewHolder helper, final NormalListBean item) {
            final NormalListBean bean = item;
            final ImageView itemAvatarIv = (ImageView)helper.getView(R.id.item_img_iv);
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)itemAvatarIv.getLayoutParams();
            final int itemWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(40)) / 2;
            params.width = itemWidth;
            switch ((helper.getLayoutPosition() + 1) % 4) {
                case 0: {
                    params.height = itemWidth;
                    break;
                }
                case 1: {
                    params.height = itemWidth * 5 / 4;
                    break;
                }
                case 2: {
                    params.height = itemWidth;
                    break;
                }
                case 3: {
                    params.height = itemWidth * 5 / 4;
                    break;
                }
            }
            itemAvatarIv.setLayoutParams(params);
            // In "0" mode, age is hidden, the name is masked and the avatar is blurred. Otherwise
            // all three are shown plainly. Both branches set age visibility, because cells are
            // recycled between modes.
            if (MFApplication.cityId.equals("0")) {
                helper.setGone(R.id.item_age_tv, false);
                helper.setText(R.id.item_name_tv, "******");
                Glide.with(this.mContext)
                     .load(bean.getAvatar())
                     .apply(RequestOptions.bitmapTransform(this.fragment.blurTransform))
                     .apply(MeetPage12Fragment.createPlaceholderOptions(this.fragment))
                     .into((ImageView)helper.getView(R.id.item_img_iv));
            }
            else {
                helper.setText(R.id.item_name_tv, bean.getNickName() + "");
                helper.setGone(R.id.item_age_tv, true);
                helper.setText(R.id.item_age_tv, bean.getAge() + "");
                Glide.with(this.mContext)
                     .load(bean.getAvatar())
                     .apply(RequestOptions.bitmapTransform(this.fragment.avatarTransform))
                     .apply(MeetPage12Fragment.createPlaceholderOptions(this.fragment))
                     .into((ImageView)helper.getView(R.id.item_img_iv));
            }
            // Same badge rule as the header grid: "1" and "2" pick different drawables for one
            // view, and anything else hides it.
            if ("1".equals(bean.getVerifyType())) {
                helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.ic_badge_zhenrenrenzheng);
                helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
            }
            else if ("2".equals(bean.getVerifyType())) {
                helper.setImageResource(R.id.ic_badge_zhenrenrenzheng, R.drawable.new_ic_badge_nvshen);
                helper.setGone(R.id.ic_badge_zhenrenrenzheng, true);
            }
            else {
                helper.setGone(R.id.ic_badge_zhenrenrenzheng, false);
            }
        }
    }
}
