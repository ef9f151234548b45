package com.jalvolin.xsh.activity.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slide.listener.SlideListResponseListener;
import app.slide.listener.SlideLoadMoreListener;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
     * Page number sent with every list request; starts at the first page.
     */
    public int page = 1;
    public static final int DEFAULT_POSITION = 0;

    public BaseQuickAdapter<ContactSlideListBean, BaseViewHolder> listAdapter;
    public BaseQuickAdapter<ContactSlideDataListBean, BaseViewHolder> sexAdapter;
    public MultiTransformation<Bitmap> avatarTransformation;

    public int itemHeight = 0;
    public int itemWidth = 0;
    public View emptyView;

    @Override
    public void initViews() {
        int sex = (int) SPUtils.get("user_sex", 1);
        // Computed once here and read by every grid cell when it binds, so these must be set
        // before the adapter shows data.
        itemHeight = AppUtils.getCenteredMargin(AppUtils.dpToPx(42.0F));
        itemWidth = AppUtils.computeScaledMargin(168, 211, AppUtils.dpToPx(40.0F));
        // The top view is sized from the status bar height so the page content starts below the
        // status bar.
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(slideHomeView, statusHeight, 0);
        // Inflated without a parent so it can be handed to the adapter as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty,null,false);
        ImageView ivEmptyImgDefault = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据~");
        // Built once and shared by all avatar cells: center-crop first, then round only the top
        // corners with a 4dp radius converted to pixels.
        avatarTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.TOP));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        listAdapter = new AllSlideActivity$1(this, R.layout.item_all_slide_view);
        // Load-more is attached to this RecyclerView before the adapter is set on it.
        listAdapter.setOnLoadMoreListener(new SlideLoadMoreListener(this), recyclerView);
        // Shown while the list holds no groups.
        listAdapter.setEmptyView(emptyView);
        AppHelper.setEmptyLoadMoreView(listAdapter);
        recyclerView.setAdapter(listAdapter);
        // The first page is requested at once, with the progress indicator shown.
        loadData(true);
    }

    /**
     * Requests the current page; showLoading only controls the progress indicator, and the
     * response goes to SlideListResponseListener.
     */
    public final void loadData(boolean showLoading) {
        Map contentValue = new HashMap<>();
        contentValue.put("page", page);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getContactSlide(requestFactory.createRequestBody(contentValue)), new ProgressObserver<>(new SlideListResponseListener(this), activity, showLoading));
    }

    /**
     * Opens the profile of a user who liked me. type is the view source the lists pass ("3": any
     * sex may view); the profile screen applies the view limits itself.
     */
    public void openUserHome(String type, String userId) {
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
        return false;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_all_slide_view);
    }

}
