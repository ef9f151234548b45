/*
 * Shows the impression tags that users have added to one other user, whose id arrives in the
 * "oppositeId" extra, and lets the current user add more. initViews sets up a RecyclerView adapter
 * and requests page 1 through loadImpressions. Each reply goes to an
 * ImpressionListResponseListener that gets the activity and the page number, and later pages are
 * driven by ImpressionLoadMoreListener. Tapping add opens either a tip dialog or the tag popup,
 * which takes its choices from the cached "main_loading" LoadingBean or, when those are missing,
 * from a requestLoading call. Listener objects receive this activity and work through its public
 * fields such as unlockState and flagState, and the EventBus registration made in initViews is
 * undone in onDestroy.
 */
package com.jalvolin.xsh.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.listener.ImpressionAddListener;
import app.mine.listener.ImpressionAddResponseListener;
import app.mine.listener.ImpressionListResponseListener;
import app.mine.listener.ImpressionLoadMoreListener;
import app.mine.listener.ImpressionLoadingResponseListener;
import app.mine.listener.ImpressionSureClickListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.ImpressionData;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.bean.TagBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.popupWindow.AddImpPouWin;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImpressionActivity extends BaseActivity {

    @BindView(R.id.impression_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.hide_impression_iv)
    public ImageView hide_impression_iv;

    public View emptyView;
    public BaseQuickAdapter<ImpressionData, BaseViewHolder> adapter;

    public AddImpPouWin popupWindow;

    /**
     * Replaced in initViews by the "oppositeId" extra. getStringExtra returns null when the extra
     * is absent, and that value is then put as-is into every request map.
     */
    public String oppositeId = ""; //对方ID
    public int page = 1;
    public AccountInfoBean infoBean = null;
    /**
     * Read from ACache in initViews. It is null when nothing is cached under "main_loading", a
     * case onViewClick checks before use.
     */
    public LoadingBean loadingBean;
    public MultiTransformation<Bitmap> avatarTransform;
    /**
     * Set by the list reply ("unlocked") and by the "unlocked_success" event. While it is "0", the
     * add button opens a dialog instead of the tag picker.
     */
    public String unlockState = "0";   //0锁定  1已解锁
    /**
     * Mirrors the selected state of hide_impression_iv, and onViewClick flips both together.
     */
    public boolean hidden = false;
    /**
     * The list reply's "unimpression": "1" asks for a confirm (tip dialog 4) before a tag is added.
     */
    public String flagState = "0";

    @Override
    public void initViews() {
        // Registered first in initViews and unregistered in onDestroy, so "unlocked_success"
        // events can update unlockState while the screen exists.
        EventBus.getDefault().register(this);

        loadingBean = (LoadingBean) ACache.get(activity).getAsObject("main_loading");

        oppositeId = getIntent().getStringExtra("oppositeId");
        infoBean = (AccountInfoBean) getIntent().getSerializableExtra("infoBean");

        // Inflated with no parent, and the adapter shows it in place of rows when it has no data.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        textView.setText("还没有人给ta添加印象哦，快来成为第一个吧");

        // Center crop followed by rounded corners on all four corners, with an 8dp radius
        // converted to pixels and a margin of 0.
        avatarTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 8.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<ImpressionData, BaseViewHolder>(R.layout.item_impression_view) {

            @Override
            public void convert(BaseViewHolder holder, ImpressionData item) {
                GlideUrl glideUrl = AppUtils.glideUrl(item.getAvatar());
                RequestManager requestManager = Glide.with(mContext);
                RequestBuilder builder = requestManager.asDrawable();
                // set the load model directly on the builder
                builder = builder.load(glideUrl);
                // Each avatar is cropped to a circle, gets the app's default request options and
                // is loaded into item_avatar_iv.
                builder.apply(RequestOptions.circleCropTransform()).apply(AppUtils.getDefaultRequestOptions()).into((ImageView) holder.getView(R.id.item_avatar_iv));

                // A row written by the signed-in user gets a different nickname colour, and the
                // null check skips the comparison when no account is loaded.
                if (MFApplication.accountInfo != null && item.getUserId().equals(MFApplication.accountInfo.getUserId())) {
                    holder.setTextColor(R.id.item_nickName_tv, Color.parseColor("#F10A0E"));
                } else {
                    holder.setTextColor(R.id.item_nickName_tv, Color.parseColor("#263C40"));
                }
                holder.setText(R.id.item_nickName_tv, item.getNickName());
                holder.setText(R.id.item_data_tv, item.getCreationDate());
                String tags = item.getTags();
                // Tags arrive joined by "|", because saveTags turns "、" into "|" before sending.
                // For display every "|" becomes "、", so "a|b|c" shows as "a、b、c", while a single
                // tag is shown unchanged.
                if (tags.contains("|")) {
                    holder.setText(R.id.item_tags_tv, AppHelper.newStringBuilder("添加了标签：").append(tags.replace("|", "、")).toString());
                } else {
                    holder.setText(R.id.item_tags_tv, AppHelper.newStringBuilder("添加了标签：").append(item.getTags()).toString());
                }
            }
        };
        // Tied to recyclerView so the adapter calls the listener when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(new ImpressionLoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyView);
        AppHelper.setEmptyLoadMoreView(adapter);

        recyclerView.setAdapter(adapter);

        loadImpressions(1, true);
    }

    //添加印象
    public final void saveTags(String tags) {
        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("oppositeId", oppositeId);
        // "、" has no special regex meaning, so replaceAll swaps it literally: "a、b" becomes "a|b",
        // the reverse of the display step in convert.
        pMap.put("tags", tags.replaceAll("、", "|"));
        // The reply goes to ImpressionAddResponseListener, with progress shown.
        this.requestFactory
                .toSubscribe(RetrofitHttpUtil.getApiService().addImpression((this.requestFactory.createRequestBody(pMap))), new ProgressObserver<>(new ImpressionAddResponseListener(this), activity, true));
    }

    //印象列表
    public final void loadImpressions(int page, boolean showLoading) {
        HashMap pMap = new HashMap<>();
        pMap.put("oppositeId", oppositeId);
        pMap.put("page", page);
        // The page number is handed to the response listener along with the activity, and
        // showLoading is passed on to ProgressObserver.
        AppHelper.requestWithProgress(this.requestFactory, RetrofitHttpUtil.getApiService().getImpressionList((this.requestFactory.createRequestBody(pMap))), new ProgressObserver<>(new ImpressionListResponseListener(this, page), activity, showLoading));
    }

    //显示添加印象PopWindow
    public final void showAddImpressionWindow(List<String> tags) {
        ArrayList<TagBean> selectTags = new ArrayList<>();
        selectTags.clear();
        // Every tag starts unselected, and the popup's ImpressionAddListener gets this activity.
        for (String tag : tags) {
            selectTags.add(new TagBean(tag, false));
        }
        popupWindow = new AddImpPouWin(activity, selectTags, new ImpressionAddListener(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown at the bottom of the ll_root view, which must be in the content layout or
        // findViewById returns null.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and tags other than "unlocked_success" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final EventMessage event) {
        switch (event.getTag()) {
            case "unlocked_success":
                unlockState = "1";
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.add_impression_tv, R.id.hide_impression_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_impression_tv:
                // While unlockState is not "1", the add button only shows tip dialog 3 with an
                // ImpressionSureClickListener.
                if (unlockState.equals("1")) {
                    // Tag choices come from the cached LoadingBean. If the bean or its list is
                    // null or empty, they are fetched with an empty parameter map and no progress,
                    // and the reply goes to ImpressionLoadingResponseListener.
                    if (loadingBean == null || loadingBean.getImpression() == null || loadingBean.getImpression().size() == 0) {
                        HashMap<String, String> pMap = new HashMap<>();
                        RequestFactory.getInstance().requestLoading(pMap, new ProgressObserver<>(new ImpressionLoadingResponseListener(this), this, false));
                    } else {
                        showAddImpressionWindow(loadingBean.getImpression());
                    }
                } else {
                    DialogUtils.showTipDialog(activity, 3, new ImpressionSureClickListener(this));
                }
                break;
            case R.id.hide_impression_ll:
                // Only local state changes here: the icon's selected state and hidden flip
                // together.
                if (hidden) {
                    hide_impression_iv.setSelected(false);
                    hidden = false;
                } else {
                    hide_impression_iv.setSelected(true);
                    hidden = true;
                }
                break;
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_impression);
    }
}
