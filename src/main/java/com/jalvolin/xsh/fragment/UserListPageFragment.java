/*
 * Shows one of four user lists chosen by type: 0 and 1 call getContactFollow with "" or "fans",
 * and 2 and 3 call getContactHistory with "" or "1". newInstance stores type, onCreateView
 * restores it from the arguments, onViewCreated builds the adapter, and onFirstResume sets the
 * empty text and runs the first load; onResume repeats that request when needRefresh is true. For
 * any type but 0, rows are masked and blurred and the unlock prompt shows while
 * MFApplication.cityId is "0". Refresh, load-more, row clicks and responses go to listener objects
 * given this fragment.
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

import app.listener2.UserListItemClickListener;
import app.listener2.UserListLoadMoreListener;
import app.listener2.UserListRefreshClickListener;
import app.listener2.UserListRefreshListener;
import app.listener2.UserListRefreshResponseListener;
import app.listener2.UserListResponseListener;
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
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.UserListData;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

//我喜欢的+喜欢我的+访客记录+浏览记录
public class UserListPageFragment extends BaseFragment {

    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;
    @BindView(R.id.user_list_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.unlock_tv)
    public TextView unlock_tv;
    public Unbinder unbinder;
    public BaseQuickAdapter<UserListData, BaseViewHolder> adapter;
    public int type = 0;  //0,1,2,3 - 我喜欢的,喜欢我的,访客记录,浏览记录
    /**
     * Sent as "page" with each request; nothing in this file moves it past 1.
     */
    public int page = 1;
    public View emptyView;
    public MultiTransformation<Bitmap> blurTransform;
    public MultiTransformation<Bitmap> cornerTransform;
    /**
     * When true, onResume refreshes the prompt and reloads the list for the current type; this
     * file never sets it.
     */
    public boolean needRefresh = false;

    /**
     * The type is stored in the field and also in the arguments Bundle, so a fragment re-created
     * by the system gets it back. It selects both the request and the empty text, and values
     * outside 0 to 3 load nothing.
     */
    public static UserListPageFragment newInstance(int type) {
        UserListPageFragment fragment = new UserListPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.type = type;
        return fragment;
    }

    public final void loadUserList(boolean showProgressBar, String str) {
        // Clears the refresh spinner before the request; loadRecordList has no such call.
        pullRefresh.setRefreshing(false);
        HashMap map = new HashMap();
        map.put("type", str);
        map.put("page", page);
        // Follow lists report to UserListResponseListener, while the record lists below use
        // UserListRefreshResponseListener.
        ProgressObserver observer = new ProgressObserver<>(new UserListResponseListener(this), activity, showProgressBar);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getContactFollow(requestFactory.createRequestBody(map)), observer);
    }

    //访客记录 type为空, 浏览记录 type为1
    public final void loadRecordList(boolean showProgressBar, String str) {
        // Starts from a one-entry map holding type and then adds page, giving the same two keys as
        // loadUserList but sent to getContactHistory.
        HashMap map = AppHelper.singletonHashMap("type", str);
        map.put("page", page);
        ProgressObserver observer = new ProgressObserver<>(new UserListRefreshResponseListener(this), activity, showProgressBar);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getContactHistory(requestFactory.createRequestBody(map)), observer);
    }

    // 刷新解锁情况
    public final void updateUnlockButton() {
        // The prompt shows for any type but 0 while cityId is "0", the same test that masks rows
        // in convert; the click listener is replaced on every call.
        if (type != 0 && MFApplication.cityId.equals("0")) {
            unlock_tv.setVisibility(View.VISIBLE);
        }
        else {
            unlock_tv.setVisibility(View.GONE);
        }
        unlock_tv.setOnClickListener(new UserListRefreshClickListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        if (getArguments() != null) {
            // getInt falls back to the field's current value when the key is absent.
            type = getArguments().getInt("type", type);
        }
        View view = View.inflate(activity, R.layout.fragment_user_list_page, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload uses the current page, not a reset to 1, and shows the progress bar.
        if (needRefresh) {
            updateUnlockButton();
            //刷新数据
            switch (type) {
                case 0:
                    loadUserList(true, "");
                    break;
                case 1:
                    loadUserList(true, "fans");
                    break;
                case 2:
                    loadRecordList(true, "");
                    break;
                case 3:
                    loadRecordList(true, "1");
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated once and handed to the adapter; its text is set later in onFirstResume
        // according to type.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        pullRefresh.setOnRefreshListener(new UserListRefreshListener(this));
        this.cornerTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 10f),
                        0, RoundedCornersTransformation.CornerType.ALL));
        // The blur runs before the circle crop, so masked avatars come out as blurred circles.
        this.blurTransform = new MultiTransformation<>(new BlurTransformation(20, 6), new CircleCrop());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<UserListData, BaseViewHolder>(R.layout.item_user_list_page) {
            @Override
            public void convert(BaseViewHolder helper, UserListData item) {
                UserListData userListData = item;
                int position = helper.getLayoutPosition();
                // Both branches set the top view explicitly because holders are recycled between
                // positions.
                if (position == 0) {
                    helper.setGone(R.id.item_user_top_view, true);
                }
                else {
                    helper.setGone(R.id.item_user_top_view, false);
                }
                TextView nickName = helper.getView(R.id.item_name_tv);
                if (!TextUtils.isEmpty(userListData.getBrief())) {
                    helper.setText(R.id.item_brief_tv, userListData.getBrief());
                }
                else {
                    helper.setText(R.id.item_brief_tv, "暂未填写");
                }
                // Age text is written only when non-empty here, and is written again inside the
                // sex branch below.
                if (!TextUtils.isEmpty(userListData.getAge())) {
                    helper.setText(R.id.item_age_tv, userListData.getAge());
                }
                LinearLayout llAge = helper.getView(R.id.item_age_ll);
                // Badge visibility depends on sex, not age: "1" and "2" pick the male or female
                // icon and background, and any other non-empty value keeps what the recycled view
                // had.
                if (!TextUtils.isEmpty(userListData.getSex())) {
                    ImageView sex_iv = helper.getView(R.id.item_age_iv);
                    if ("1".equals(userListData.getSex() + "")) {
                        sex_iv.setImageResource(R.drawable.list_near_malegod_icon);
                        llAge.setBackgroundResource(R.drawable.shape_slide_boy_bg);
                    }
                    else if ("2".equals(userListData.getSex())) {
                        sex_iv.setImageResource(R.drawable.meet_sex_girl_icon);
                        llAge.setBackgroundResource(R.drawable.shape_slide_sex_bg);
                    }
                    helper.setText(R.id.item_age_tv, userListData.getAge() + "");
                    llAge.setVisibility(View.VISIBLE);
                }
                else {
                    llAge.setVisibility(View.GONE);
                }
                String onlineTip = "";
                // Status 5 shows "在线" and any other value shows getNewest(); appending "" lets a
                // non-String status compare as text.
                if ("5".equals(userListData.getOnline() + "")) {
                    onlineTip = "在线";
                }
                else {
                    onlineTip = userListData.getNewest();
                }
                String cityName = "";
                // The location prefix has three cases. An empty cityId gives no prefix, and "0"
                // uses MFApplication.currentCity. Any other id uses the first area found for it, or
                // no prefix if the lookup is empty. For example, area name "A" with status 5 gives
                // "A·在线".
                if (!TextUtils.isEmpty(userListData.getCityId())) {
                    if ("0".equals(userListData.getCityId() + "")) {
                        cityName = MFApplication.currentCity + "·";
                    }
                    else {
                        List<AreaBean> listCity = AppUtils.getCitiesByAreaId(userListData.getCityId());
                        if (listCity.size() > 0) {
                            cityName = (listCity.get(0).getName()) + "·";
                        }
                    }
                }
                // The online line is always written, so a recycled row never keeps an older value.
                helper.setText(R.id.item_online_tv, cityName + onlineTip);
                // 未解锁时，高斯模糊处理
                if (type != 0 && MFApplication.cityId.equals("0")) {
                    // The masked name is one star plus one per character, so "abc" becomes "****";
                    // an empty name shows "***".
                    String refName = "*";
                    if (!TextUtils.isEmpty(userListData.getNickName())) {
                        for (int i = 0; i < userListData.getNickName().length(); i++) {
                            refName += "*";
                        }
                        nickName.setText(refName);
                    }
                    else {
                        nickName.setText("***");
                    }
                    // Masked rows load the raw avatar value directly, while unmasked rows go
                    // through AppUtils.glideUrl with a circle crop.
                    Glide.with(mContext)
                            .load(userListData.getAvatar())
                            .apply(RequestOptions.bitmapTransform(blurTransform))
                            .apply(AppUtils.getDefaultRequestOptions())
                            .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                            .into(((ImageView) helper.getView(R.id.item_avatar_iv)));
                }
                else {
                    RequestManager manager = Glide.with(mContext);
                    GlideUrl url = AppUtils.glideUrl(userListData.getAvatar());
                    RequestBuilder builder = manager.asDrawable();
                    builder = builder.load(url);
                    builder.apply(RequestOptions.circleCropTransform())
                            .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                            .into(((ImageView) helper.getView(R.id.item_avatar_iv)));
                    nickName.setText(userListData.getNickName());
                }
            }
        };
        // Whole-row clicks go to UserListItemClickListener; no child views are registered for
        // clicks in this adapter.
        adapter.setOnItemClickListener(new UserListItemClickListener(this));
        adapter.setOnLoadMoreListener(new UserListLoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyView);
        AppHelper.setEmptyLoadMoreView(adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstResume() {
        // Each type sets its empty message and its first request together, and the adapter shows
        // emptyView if that request leaves it with no rows.
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty);
        switch (type) {
            case 0:
                tv.setText("还没有我喜欢的记录哦");
                this.loadUserList(true, "");
                break;
            case 1:
                tv.setText("还没有喜欢我的记录哦");
                this.loadUserList(true, "fans");
                break;
            case 2:
                tv.setText("还没有访客记录哦");
                this.loadRecordList(true, "");
                break;
            case 3:
                tv.setText("还没有浏览哦");
                this.loadRecordList(true, "1");
                break;
        }
    }
}
