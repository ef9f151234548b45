/*
 * Shows one paged meet list; its query is the page's type plus any filter values that arrive over
 * EventBus. onCreateView reads the newInstance arguments, binds the views and registers the
 * fragment on the bus. onViewCreated then builds the row adapter and listeners and starts the
 * invitation and first-page loads. The refresh, load-more and response listener classes drive
 * paging through the shared page field and loadData, so page must be set before loadData is
 * called. The invitation check runs independently of the list and only touches the two invitation
 * views.
 */
package com.jalvolin.xsh.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener2.InvitationCloseListener;
import app.listener2.MainShowsLinkClickListener;
import app.listener2.MeetPageItemClickListener;
import app.listener2.MeetPageLoadMoreListener;
import app.listener2.MeetPageRefreshListener;
import app.listener2.MeetPageResponseListener;
import app.text.AppHelper;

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
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.FilterBean;
import com.jalvolin.xsh.bean.InfoListBean;
import com.jalvolin.xsh.bean.MainShowsBean;
import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.EmptyView;
import com.jalvolin.xsh.view.toast.Toaster;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One list page of the legacy MeetFragment: the meet list of one type ("active", "nearby", "new"),
 * paged, with pull to refresh, and an invitation image (a main show of types "10"/"12") that can
 * be closed for the day. viewMode decides what a tap on a user does (MeetPageItemClickListener).
 */
public class MeetPageFragment extends BaseFragment {

    /**
     * ButterKnife fills these in onCreateView and sets them back to null on unbind, so they are
     * null after onDestroyView.
     */
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.meet_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    @BindView(R.id.ic_invitation)
    public ImageView ic_invitation;
    @BindView(R.id.ic_option_close)
    public ImageView ic_option_close;

    public Unbinder unbinder;
    /**
     * Built in onViewCreated and null before then.
     */
    public BaseQuickAdapter<NormalListBean, BaseViewHolder> adapter;
    /**
     * Center-crop followed by 8dp rounded corners, built in onViewCreated once the activity is
     * available.
     */
    public MultiTransformation<Bitmap> roundedTransform;

    /**
     * The page number sent with the next request; a new filter resets it to 1.
     */
    public int page = 1;
    /** The list type sent to /normal/list. */
    public String type = "";
    /** "0": a tap shows the VIP dialog; "1": non-VIP users get the limit prompt; "2": real-person verification first. */
    public String viewMode = "0";
    /**
     * Filter values from the last event; empty strings are left out of the request.
     */
    public String cityId = "";
    public String age = "";
    public String purpose = "";

    /**
     * The values go into arguments rather than fields because arguments survive recreation of the
     * fragment; onCreateView reads them back.
     */
    public static MeetPageFragment newInstance(String type, String viewMode) {
        MeetPageFragment fragment = new MeetPageFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("viewMode", viewMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, the defaults "" and "0" declared above stay in place.
        if (getArguments() != null) {
            type = getArguments().getString("type", "");
            viewMode = getArguments().getString("viewMode", "0");
        }
        View view = View.inflate(activity, R.layout.fragment_meet_page_old, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered together with the view binding so events can only arrive while the bound
        // views exist; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregistering here stops filter events from calling loadData after the views are
        // unbound.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // Events with other tags, or with a null payload, are ignored.
        if ("meet_filter_bean".equals(message.getTag()) && message.getObj() != null) {
            FilterBean filterBean = (FilterBean) message.getObj();
            cityId = filterBean.getCityId();
            age = filterBean.getAge();
            purpose = filterBean.getPurpose();
            // A new filter restarts from the first page and shows the loading dialog.
            page = 1;
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roundedTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(
                AppUtils.dpToPxWithContext(activity, 8.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        // Pull-to-refresh is handled by MeetPageRefreshListener, which receives this fragment.
        pullRefresh.setOnRefreshListener(new MeetPageRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<NormalListBean, BaseViewHolder>(R.layout.item_meet_page_122_view) {
            @Override
            protected void convert(BaseViewHolder helper, NormalListBean item) {
                helper.setText(R.id.item_name_tv, item.getNickName());
                // The concatenation turns a null age into the text "null".
                helper.setText(R.id.item_info_sex_tv, "" + item.getAge());
                helper.setText(R.id.item_newest_tv, item.getNewest());
                // BaseQuickAdapter's setGone shows the view when the flag is true, so the distance
                // row appears only for a non-empty distance; the verify row below is always
                // hidden.
                helper.setGone(R.id.distance_ly, !TextUtils.isEmpty(item.getDistance()));
                helper.setText(R.id.distance_tv, item.getDistance());
                helper.setGone(R.id.verify_ll, false);
                // The avatar is circle-cropped, and a failed load shows the default head image.
                Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform())
                        .apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into((ImageView) helper.getView(R.id.item_avatar_iv));
            }
        };
        adapter.setOnItemClickListener(new MeetPageItemClickListener(this));
        // Passing the RecyclerView lets the adapter start load-more when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(new MeetPageLoadMoreListener(this), recyclerView);
        AppHelper.setEmptyLoadMoreView(adapter);
        recyclerView.setAdapter(adapter);
        ic_option_close.setOnClickListener(new InvitationCloseListener(this));
        // The invitation request and the first list page start together; only the list request
        // shows a dialog.
        loadInvitation();
        loadData(true);
    }

    public final void loadData(boolean show) {
        // Stops the pull-to-refresh spinner at once; when show is true, the ProgressObserver
        // dialog covers the wait instead.
        pullRefresh.setRefreshing(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // Empty filters are left out, so the request carries only the filters that are set.
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(age)) {
            params.put("age", age);
        }
        if (!TextUtils.isEmpty(purpose)) {
            params.put("purpose", purpose);
        }
        // page is read at call time, so callers set it first: 1 for a reload, the next number for
        // load-more.
        params.put("page", "" + page);
        requestFactory.requestNormal(params, new ProgressObserver<>(new MeetPageResponseListener(this), activity, show));
    }

    /** The invitation stays hidden on the day it was closed (InvitationCloseListener stores the time). */
    public final void loadInvitation() {
        // Both views are hidden before the check, so a closed invitation or a failed request
        // leaves nothing visible.
        ic_invitation.setVisibility(View.GONE);
        ic_option_close.setVisibility(View.GONE);
        String closed = (String) SPUtils.get("icInvitationTime", "");
        // Example: a stored time that begins with today's yyyy-MM-dd text skips the request, while
        // a value from an earlier day, or the empty default, lets it run. The format uses the
        // device's default time zone.
        if (closed.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
            return;
        }
        requestFactory.getMainShows(new HashMap<>(), new ProgressObserver<>(new OnResponseListener<MainShowsListBean>() {
            @Override
            public void onSuccess(MainShowsListBean bean) {
                // ic_invitation is null once the view is unbound, so an answer that arrives late
                // is dropped.
                if (bean == null || bean.getList() == null || ic_invitation == null) {
                    return;
                }
                for (InfoListBean info : bean.getList()) {
                    for (MainShowsBean show : info.getInfo()) {
                        // The first show of type "10" or "12" in list order wins; the return ends
                        // both loops.
                        if ("10".equals(show.getTypes()) || "12".equals(show.getTypes())) {
                            Glide.with(activity).load(show.getImagePath()).into(ic_invitation);
                            // A tap on the image passes this show to MainShowsLinkClickListener.
                            ic_invitation.setOnClickListener(new MainShowsLinkClickListener(MeetPageFragment.this, show));
                            ic_invitation.setVisibility(View.VISIBLE);
                            ic_option_close.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
            }
        }, activity, false));
    }

    /** For a non-VIP user past the free views: says so and offers the VIP purchase (loadData()). */
    public void showLimitDialog() {
        // The limit in the text is read from MFApplication.dailyViewLimit at the moment the toast
        // shows.
        Toaster.show(activity, "每天只可查看" + MFApplication.dailyViewLimit + "次资料，开通会员可查看更多");
        loadData();
    }
}
