/*
 * Lists unlock records in a pull-to-refresh list and shows or hides an unlock prompt. onCreateView
 * only inflates and binds; onViewCreated builds the empty view, image transforms and an inline
 * adapter; onFirstResume then requests page 1 with a progress bar. Refresh, load-more, child
 * clicks and responses are handed to listener objects that each get this fragment. The global
 * MFApplication.cityId decides whether the prompt shows and whether each row is drawn in full or
 * masked and blurred, and MFApplication.unreadCount picks the empty text, the age badge style and
 * whether the wx icon appears.
 */
package com.jalvolin.xsh.fragment;

import android.graphics.Bitmap;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener2.UnlockClickListener;
import app.listener2.UnlockItemChildClickListener;
import app.listener2.UnlockLoadMoreListener;
import app.listener2.UnlockRefreshListener;
import app.listener2.UnlockResponseListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.UnlockData;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 解锁记录
 */
public class UnlockFragment extends BaseFragment {

    @BindView(R.id.unlock_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.unlock_tv)
    public TextView unlock_tv;
    public Unbinder unbinder;
    public BaseQuickAdapter<UnlockData, BaseViewHolder> adapter;

    /**
     * Sent as "page" with each request; nothing in this file moves it past 1.
     */
    public int page = 1;
    public View emptyView;
    /**
     * Blur then circle crop, applied to avatars in masked rows while cityId is "0".
     */
    public MultiTransformation<Bitmap> blurTransform;
    public MultiTransformation<Bitmap> cornerTransform;
    /**
     * When true, onResume re-runs updateUnlockButton; nothing in this file sets it, so it stays
     * false unless changed from outside.
     */
    public boolean needRefresh = false;

    public final void loadUnlockList(boolean showProgressBar) {
        // Stops any pull-to-refresh spinner before the request goes out, whether the load came
        // from a swipe or from onFirstResume.
        pullRefresh.setRefreshing(false);
        HashMap map = new HashMap();
        map.put("page", page);
        ProgressObserver observer = new ProgressObserver<>(new UnlockResponseListener(this), activity, showProgressBar);
        // requestFactory turns the map into a request body for unlockContact, and
        // UnlockResponseListener receives the outcome through the observer.
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().unlockContact(requestFactory.createRequestBody(map)), observer);
    }

    // 刷新解锁情况
    public final void updateUnlockButton() {
        // Any cityId other than "0" hides the prompt and "0" shows it; the click listener is set
        // again on every call, replacing the previous one.
        if (!MFApplication.cityId.equals("0")) {
            unlock_tv.setVisibility(View.GONE);
        }
        else {
            unlock_tv.setVisibility(View.VISIBLE);
        }
        unlock_tv.setOnClickListener(new UnlockClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_unlock_page, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the prompt is refreshed here; the list itself is not reloaded.
        if (needRefresh) {
            updateUnlockButton();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view is inflated once and handed to the adapter; its text is fixed here,
        // unreadCount 1 giving the first message and any other value the second.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (MFApplication.unreadCount == 1) {
            tv.setText("暂无3个月内的解锁记录哦，快去主页寻找心仪的ta吧");
        }
        else {
            tv.setText("还没有异性解锁过你的联系方式哦,快去进行认证私聊吧");
        }
        pullRefresh.setOnRefreshListener(new UnlockRefreshListener(this));
        this.cornerTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 10f),
                        0, RoundedCornersTransformation.CornerType.ALL));
        // The blur runs before the circle crop, so the blurred image is then cut to a circle.
        this.blurTransform = new MultiTransformation<>(new BlurTransformation(20, 6), new CircleCrop());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<UnlockData, BaseViewHolder>(R.layout.item_unlock_view) {
            @Override
            public void convert(BaseViewHolder holder, UnlockData item) {
                // Both branches set the top view explicitly because holders are recycled, so a
                // holder reused at another position never keeps the first row's setting.
                int position = holder.getLayoutPosition();
                UnlockData unlockData = item;
                if (position == 0) {
                    holder.setGone(R.id.item_user_top_view, true);
                }
                else {
                    holder.setGone(R.id.item_user_top_view, false);
                }
                // With cityId not "0" the row shows the real avatar loaded through
                // AppUtils.glideUrl, plus nickname and unlock time; with "0" the name becomes
                // "***" and the avatar is blurred and cropped to a circle.
                if (!MFApplication.cityId.equals("0")) {
                    RequestManager manager = Glide.with(mContext);
                    GlideUrl url = AppUtils.glideUrl(unlockData.getAvatar());
                    RequestBuilder builder = manager.asDrawable();
                    builder = builder.load(url);
                    builder.apply(RequestOptions.circleCropTransform())
                            .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                            .into(((ImageView) holder.getView(R.id.item_avatar_iv)));
                    holder.setText(R.id.item_name_tv, unlockData.getNickName());
                    holder.setText(R.id.item_time_tv, unlockData.getUnlockTime());
                } else {
                    holder.setText(R.id.item_name_tv, "***");
                    Glide.with(mContext)
                            .load(unlockData.getAvatar())
                            .apply(RequestOptions.bitmapTransform(blurTransform))
                            .apply(AppUtils.getDefaultRequestOptions())
                            .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                            .into(((ImageView) holder.getView(R.id.item_avatar_iv)));
                }
                LinearLayout llAge = (LinearLayout) holder.getView(R.id.item_age_ll);
                // The age badge shows only for a non-empty age; unreadCount 2 and 1 pick different
                // icons and backgrounds, and any other value leaves both as they were on the
                // recycled view.
                if (!TextUtils.isEmpty(unlockData.getAge())) {
                    ImageView sex_iv = holder.getView(R.id.item_age_iv);
                    if (MFApplication.unreadCount == 2) {
                        sex_iv.setImageResource(R.drawable.list_near_malegod_icon);
                        llAge.setBackgroundResource(R.drawable.shape_slide_boy_bg);
                    }
                    else if (MFApplication.unreadCount == 1) {
                        sex_iv.setImageResource(R.drawable.meet_sex_girl_icon);
                        llAge.setBackgroundResource(R.drawable.shape_slide_sex_bg);
                    }
                    holder.setText(R.id.item_age_tv, unlockData.getAge());
                    llAge.setVisibility(View.VISIBLE);
                }
                else {
                    llAge.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(unlockData.getBrief())) {
                    holder.setText(R.id.item_brief_tv, unlockData.getBrief());
                }
                else {
                    holder.setText(R.id.item_brief_tv, "暂未填写");
                }
                ImageView wxIv = (ImageView) holder.getView(R.id.item_wx_iv);
                // The wx icon is visible and registered for child clicks only when unreadCount is
                // 1, while the avatar below is registered on every row; both clicks reach
                // UnlockItemChildClickListener.
                if (MFApplication.unreadCount == 1) {
                    wxIv.setVisibility(View.VISIBLE);
                    holder.addOnClickListener(R.id.item_wx_iv);
                }
                else {
                    wxIv.setVisibility(View.GONE);
                }
                holder.addOnClickListener(R.id.item_avatar_iv);
            }
        };
        // The adapter shows emptyView whenever it holds no items, and load-more is tied to
        // recyclerView so UnlockLoadMoreListener is called at the end of the list.
        adapter.setOnLoadMoreListener(new UnlockLoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyView);
        AppHelper.setEmptyLoadMoreView(adapter);
        adapter.setOnItemChildClickListener(new UnlockItemChildClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstResume() {
        // Requests page 1 with the progress bar shown, after onViewCreated has set up the adapter.
        this.loadUnlockList(true);
    }
}
