/*
 * Shows a screen of user cards grouped by date: an outer vertical list whose rows each hold a date
 * header and a nested two-column grid of cards. initViews must run first, because it computes the
 * card sizes and the avatar transformation that the cell adapter reads while binding, then sets up
 * the outer adapter and requests the current page. Results and load-more events go to listener
 * objects that are handed this activity, so the page counter and adapters are public shared state.
 * Card clicks reach openUserHome through the grid's click listener.
 */
package com.jalvolin.xsh.activity.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slide.listener.SlideItemClickListener;
import app.slide.listener.SlideListResponseListener;
import app.slide.listener.SlideLoadMoreListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.bean.ContactSlideDataListBean;
import com.jalvolin.xsh.bean.ContactSlideListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.SPUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 滑滑首页
 */
public class AllSlideActivity extends BaseActivity {

    @BindView(R.id.all_slide_tlv)
    public RecyclerView recyclerView;
    @BindView(R.id.slide_home_top_view)
    public View slideHomeView;

    /**
     * Sent as the "page" field of each request; loadData reads it but never advances it.
     */
    public int page = 1;
    public static final int DEFAULT_POSITION = 0;

    public BaseQuickAdapter<ContactSlideListBean, BaseViewHolder> listAdapter;
    /**
     * Replaced every time a date row binds, so it only ever refers to the grid adapter of the most
     * recently bound row.
     */
    public BaseQuickAdapter<ContactSlideDataListBean, BaseViewHolder> sexAdapter;
    /**
     * Built once in initViews and shared by every card, so cells must not bind before initViews
     * has run.
     */
    public MultiTransformation<Bitmap> avatarTransformation;

    /**
     * Both sizes stay 0 until initViews computes them from dp values; SlideCellAdapter applies
     * them to every card.
     */
    public int itemHeight = 0;
    public int itemWidth = 0;
    public View emptyView;

    @Override
    public void initViews() {
        int sex = (int) SPUtils.get("user_sex", 1);
        itemHeight = AppUtils.getCenteredMargin(AppUtils.dpToPx(42.0F));
        itemWidth = AppUtils.computeScaledMargin(168, 211, AppUtils.dpToPx(40.0F));
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        // The top view is resized with the status bar height, so layout below it accounts for the
        // bar.
        ChangeViewUtils.setViewSize(slideHomeView, statusHeight, 0);
        // Inflated with no parent and not attached, because the adapter hosts it as its empty
        // view.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty,null,false);
        ImageView ivEmptyImgDefault = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据~");
        // Center-crops each cover image first, then rounds only its top corners with a 4dp radius
        // and no margin.
        avatarTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.TOP));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        listAdapter = new DateGroupAdapter(this, R.layout.item_all_slide_view);
        // The load-more listener is attached against this RecyclerView, so it must already hold
        // the layout manager set above.
        listAdapter.setOnLoadMoreListener(new SlideLoadMoreListener(this), recyclerView);
        listAdapter.setEmptyView(emptyView);
        AppHelper.setEmptyLoadMoreView(listAdapter);
        recyclerView.setAdapter(listAdapter);
        // The first request shows the loading indicator.
        loadData(true);
    }

    public final void loadData(boolean showLoading) {
        Map contentValue = new HashMap<>();
        contentValue.put("page", page);
        // The request body holds only the page number; the progress observer shows a loader when
        // showLoading is true and passes the response to the list listener.
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getContactSlide(requestFactory.createRequestBody(contentValue)), new ProgressObserver<>(new SlideListResponseListener(this), activity, showLoading));
    }

    /**
     * Opens the profile of a user who liked me. type is the view source the lists pass ("3": any
     * sex may view); the profile screen applies the view limits itself.
     */
    public void openUserHome(String type, String userId) {
        // The type argument is not used; only the user ID is passed on.
        UserHomeActivity.start(activity, userId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean useLightStatusBar() {
        // Returning false keeps dark status bar icons off for this screen.
        return false;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_all_slide_view);
    }

    /**
     * Raw adapter type, so each item arrives as Object and is cast to ContactSlideListBean in
     * convert.
     */
    public static class DateGroupAdapter extends BaseQuickAdapter {
        public final AllSlideActivity activity;

        public DateGroupAdapter(AllSlideActivity activity, int layoutResId) {
            super(layoutResId);
            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, Object obj) {
            String date;
            ContactSlideListBean item = (ContactSlideListBean) obj;
            date = item.getDate();
            // Rows with an empty date set neither header nor grid, so a recycled row keeps
            // whatever it last showed.
            if (!TextUtils.isEmpty(date)) {
                helper.setText(R.id.item_time1_tv, date);
                RecyclerView rlv = (RecyclerView) helper.getView(R.id.item_rlv);
                List<ContactSlideDataListBean> data = item.getData();
                // each dated group shows its entries in a two-column grid
                rlv.setLayoutManager(new GridLayoutManager(activity.activity, 2));
                // A fresh grid adapter is made on every bind and stored in the activity's shared
                // field before being attached.
                activity.sexAdapter = new SlideCellAdapter(activity, R.layout.item_all_slide_sex2_view);
                activity.sexAdapter.setOnItemClickListener(new SlideItemClickListener(activity));
                activity.sexAdapter.setNewData(data);
                rlv.setAdapter(activity.sexAdapter);
            }
        }
    }

    /**
     * Binds one user card; items arrive as Object and are cast to ContactSlideDataListBean.
     */
    public static class SlideCellAdapter extends BaseQuickAdapter {
        public final AllSlideActivity activity;

        public SlideCellAdapter(AllSlideActivity activity, int layoutResId) {
            super(layoutResId);
            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder helper, Object obj) {
            ContactSlideDataListBean item = (ContactSlideDataListBean) obj;
            ImageView imageView = (ImageView) helper.getView(R.id.item_avatar_iv);
            LinearLayout llUserData = (LinearLayout) helper.getView(R.id.item_user_data_ly);
            // Sizes come from the activity fields, so cards bound before initViews would get 0 for
            // both.
            ChangeViewUtils.setImageSize(imageView, activity.itemWidth, activity.itemHeight);
            ChangeViewUtils.setViewSize(llUserData, 0, activity.itemHeight);
            // The same image URL is loaded twice: here as the top-rounded cover with default
            // options, and below as a circle-cropped head image.
            Glide.with(mContext).asDrawable().load(new GlideUrl(item.getImagePath(), Headers.DEFAULT)).apply(RequestOptions.bitmapTransform(activity.avatarTransformation)).apply(AppUtils.getDefaultRequestOptions()).into(imageView);
            Glide.with(mContext).asDrawable().load(new GlideUrl(item.getImagePath(), Headers.DEFAULT)).apply(RequestOptions.circleCropTransform()).into((ImageView) helper.getView(R.id.slide_user_head_img));
            helper.setText(R.id.item_title_tv, item.getNickName());
            // setGone with false hides the distance row when there is no distance; true shows it
            // and fills in the text.
            if (TextUtils.isEmpty(item.getDistance())) {
                helper.setGone(R.id.tv_distance_ll, false);
            } else {
                helper.setGone(R.id.tv_distance_ll, true);
                helper.setText(R.id.tv_distance, item.getDistance());
            }
        }
    }
}
