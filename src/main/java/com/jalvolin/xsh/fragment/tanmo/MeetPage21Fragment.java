/*
 * Shows a paged, filterable list of user cards in a RecyclerView inside a pull-to-refresh layout.
 * Filter values arrive as EventBus messages and are kept in the string fields. loadList turns
 * those fields and the page counter into request parameters and hands the reply to
 * Page21ListResponseListener. Swipe refresh and load-more go to listener classes that receive this
 * fragment. Depending on MFApplication.cityId and row position, a row's avatar and name may be
 * masked, and a tap opens either the BaseFragment VIP dialog or a VIP privilege request through
 * loadOptions.
 */
package com.jalvolin.xsh.fragment.tanmo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.text.AppHelper;
import app.listener.tanmo.Page21ListResponseListener;
import app.listener.tanmo.Page21LoadMoreListener;
import app.listener.tanmo.Page21SwipeRefreshListener;
import app.listener.tanmo.Page21VipResponseListener;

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
import com.jalvolin.xsh.view.EmptyView;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetPage21Fragment extends BaseFragment {

    /**
     * MeetPage21Fragment_ViewBinding sets these during ButterKnife.bind in onCreateView and nulls
     * them on unbind, so they are usable only between onCreateView and onDestroyView.
     */
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls the three bound
     * views.
     */
    public Unbinder unbinder;
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> adapter;
    public View emptyLayout;

    /**
     * Sent as the "page" request parameter; the filter event resets it to 1 before reloading.
     */
    public int page = 1;

    /**
     * loadList sends each of these filter values only when it is non-empty, so "" means no filter
     * on that key; the filter event sets only cityId, age and purpose.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";
    public String disposition = "";
    public String realVerify = "";
    public String nameVerify = "";
    public String educationVerify = "";

    /**
     * Built in onViewCreated: blur then circle crop for masked row avatars, and centre crop with
     * rounded corners for the avatar passed to showVipDialog.
     */
    public MultiTransformation<Bitmap> blurAvatarTransform;
    public MultiTransformation<Bitmap> roundedAvatarTransform;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_meet_page, null);
        // Paired with the unregister in onDestroyView, so filter events reach this fragment only
        // while its view and bound widgets exist.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may touch views directly. Only the "home_mett_filter_bean"
     * tag is handled, and a null payload is ignored; page goes back to 1 so the reload starts from
     * the first page under the new filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final EventMessage message) {
        switch (message.getTag()) {
            case "home_mett_filter_bean":
                FilterBean filterBean = (FilterBean) message.getObj();
                if (filterBean != null) {
                    cityId = filterBean.getCityId();
                    // The filter's city id is also stored in MFApplication.currentCityId.
                    // onViewCreated reads it back when cityId is still empty.
                    MFApplication.currentCityId = filterBean.getCityId();
                    age = filterBean.getAge();
                    purpose = filterBean.getPurpose();
                    page = 1;
                    loadList(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view falls back to the city id saved by an earlier filter event; a non-empty
        // cityId field takes precedence.
        if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(MFApplication.currentCityId)) {
            cityId = MFApplication.currentCityId;
        }

        // BlurTransformation(20, 6) blurs with radius 20 after downsampling by 6, then CircleCrop
        // makes the result round.
        blurAvatarTransform = new MultiTransformation<>(new BlurTransformation(20, 6), new CircleCrop());
        // The corner radius is 8dp converted to pixels for this device, with zero margin, on all
        // four corners.
        roundedAvatarTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 8.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        pullRefresh.setOnRefreshListener(new Page21SwipeRefreshListener(this));
        emptyLayout = getLayoutInflater().inflate(R.layout.view_empty, null, false);

        View headerView = getLayoutInflater().inflate(R.layout.top_empty_layout, null, false);

        ImageView emptyIv = emptyLayout.findViewById(R.id.iv_empty);
        TextView emptyTv = emptyLayout.findViewById(R.id.tv_empty);

        emptyTv.setText("暂无数据~");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_122_view) {

            @Override
            public void convert(BaseViewHolder holder, NormalListBean bean) {
                // Layout position counts the header added at position 0, so the first data row has
                // index 1 and index > 3 starts at the fourth data row.
                int index = holder.getLayoutPosition();
                // Rows after the third are masked while the app flag is "0"
                if (MFApplication.cityId.equals("0") && index > 3) {
                    holder.setText(R.id.item_name_tv, "****");
                    Glide.with(mContext).load(bean.getAvatar()).apply(RequestOptions.bitmapTransform(blurAvatarTransform))
                            .apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView) holder.getView(R.id.item_avatar_iv));
                } else {
                    Glide.with(mContext).load(bean.getAvatar())
                            .apply(RequestOptions.circleCropTransform())
                            .apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView) holder.getView(R.id.item_avatar_iv));

                    holder.setText(R.id.item_name_tv, bean.getNickName());
                }

                // setGone takes visibility here, so true shows the view: verify_ll appears only on
                // index 3, the last unmasked row, while the flag is "0".
                if (MFApplication.cityId.equals("0") && index == 3) {
                    holder.setGone(R.id.verify_ll, true);
                } else {
                    holder.setGone(R.id.verify_ll, false);
                }

                holder.setText(R.id.item_newest_tv, bean.getNewest());

                if (!TextUtils.isEmpty(bean.getDistance())) {
                    holder.setGone(R.id.distance_ly, true);
                    holder.setText(R.id.distance_tv, bean.getDistance());
                } else {
                    holder.setGone(R.id.distance_ly, false);
                }

                // Only sex "1" gets the male icon and background; any other value, including null,
                // gets the other styling.
                if ("1".equals(bean.getSex())) {
                    holder.setImageResource(R.id.item_info_gender_img, R.drawable.list_near_malegod_icon);
                    holder.setBackgroundRes(R.id.item_info_sex_ly, R.drawable.shape_slide_boy_bg);
                } else {
                    holder.setImageResource(R.id.item_info_gender_img, R.drawable.meet_sex_girl_icon);
                    holder.setBackgroundRes(R.id.item_info_sex_ly, R.drawable.shape_slide_sex_bg);
                }
                // Concatenating with "" makes sure the age is passed as a String.
                holder.setText(R.id.item_info_sex_tv, "" + bean.getAge());

                if (TextUtils.isEmpty(bean.getMore())) {
                    holder.setGone(R.id.list_item_info_tv, false);
                } else {
                    holder.setText(R.id.list_item_info_tv, bean.getMore());
                    holder.setGone(R.id.list_item_info_tv, true);
                }

                // vipLevel "0" hides the VIP badge and keeps the name dark grey; any other level
                // shows the badge and colours the name red.
                if (bean.getVipLevel().equals("0")) {
                    holder.setGone(R.id.ic_badge_vip_1, false);
                    holder.setTextColor(R.id.item_name_tv, Color.parseColor("#333333"));
                } else {
                    holder.setGone(R.id.ic_badge_vip_1, true);
                    holder.setTextColor(R.id.item_name_tv, Color.parseColor("#F10306"));
                }

                // verifyType "1" and identity "2" each show their badge; any other value hides it.
                if ("1".equals(bean.getVerifyType())) {
                    holder.setGone(R.id.ic_badge_zhenrenrenzheng, true);
                } else {
                    holder.setGone(R.id.ic_badge_zhenrenrenzheng, false);
                }
                if ("2".equals(bean.getIdentity())) {
                    holder.setGone(R.id.ic_badge_goddess_img, true);
                } else {
                    holder.setGone(R.id.ic_badge_goddess_img, false);
                }

                // Listeners are replaced on every bind and use index as it was when the row was
                // bound; masked rows lead to loadOptions instead of the VIP dialog with type "3".
                holder.getView(R.id.meet_item_sec_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (MFApplication.cityId.equals("0") && index > 3) {
                            loadOptions();
                        } else {
                            showVipDialog("3", bean.getUserId(), bean.getAvatar(), roundedAvatarTransform);
                        }
                    }
                });
                holder.getView(R.id.verify_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadOptions();
                    }
                });
            }
        };
        // The header must stay at position 0, because the index checks in convert depend on it;
        // the empty view shows when the list has no data.
        adapter.setOnLoadMoreListener(new Page21LoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyLayout);
        adapter.addHeaderView(headerView, 0);
        AppHelper.setEmptyLoadMoreView(adapter);
        recyclerView.setAdapter(adapter);

        loadList(true);
    }

    /**
     * Stops the refresh spinner, then builds the query. "type" is always "active", each filter key
     * is added only when non-empty, and "page" goes last. For example, cityId "12" with the other
     * filters empty and page 2 sends type, cityId and page only. show is passed to
     * ProgressObserver.
     */
    public final void loadList(boolean show) {
        // pullRefresh must be bound, so this cannot run before onCreateView or after
        // onDestroyView.
        pullRefresh.setRefreshing(false);
        HashMap params = new HashMap<>();
        params.put("type", "active");
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(age)) {
            params.put("age", age);
        }
        if (!TextUtils.isEmpty(purpose)) {
            params.put("purpose", purpose);
        }
        if (!TextUtils.isEmpty(disposition)) {
            params.put("disposition", disposition);
        }
        if (!TextUtils.isEmpty(realVerify)) {
            params.put("realVerify", realVerify);
        }
        if (!TextUtils.isEmpty(nameVerify)) {
            params.put("nameVerify", nameVerify);
        }
        if (!TextUtils.isEmpty(educationVerify)) {
            params.put("educationVerify", educationVerify);
        }
        params.put("page", page);
        requestFactory.requestNormal(params, new ProgressObserver<>(new Page21ListResponseListener(this), activity, show));
    }

    /**
     * Sends an empty parameter map to requestVipPrivilege with progress shown, and
     * Page21VipResponseListener handles the reply; it uses RequestFactory.getInstance() rather
     * than the requestFactory field used by loadList.
     */
    public void loadOptions() {
        HashMap<String, String> params = new HashMap<>();
        RequestFactory.getInstance().requestVipPrivilege(params, new ProgressObserver<>(new Page21VipResponseListener(this), activity, true));
    }
}
