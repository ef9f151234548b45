/*
 * Shows a city's news feed. launch passes the city id as an Intent extra. initViews reads that id,
 * looks up the city name to fill both title views, wires the list adapter, empty view, load-more
 * and the list video manager, then requests the first page. Each callback object is built with
 * this activity, so its fields and public methods are shared with those listeners. Marking and
 * deleting news both go through requestFactory.markNews, and the pause and destroy hooks stop and
 * release video playback.
 */
package com.jalvolin.xsh.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;
import app.home.callbacks.CityDeleteResponseListener;
import app.home.callbacks.CityCenterResponseListener;
import app.home.callbacks.CityLoadMoreListener;
import app.home.callbacks.CityOffsetChangedListener;
import app.home.callbacks.CityCenterCloseListener;
import app.home.callbacks.CityCenterItemChildClickListener;
import app.home.callbacks.CityLikeResponseCallback;
import app.home.callbacks.CityCenterBackListener;

import butterknife.BindView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.adapter.HomeNewsAdapter;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FindDetailPouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.listvideo.GCVideoManager;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CityCenterActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.back2)
    public ImageView back2;
    @BindView(R.id.avatar_iv)
    public ImageView avatar_iv;
    @BindView(R.id.topicImage_iv)
    public ImageView topicImage_iv;
    @BindView(R.id.topic_tv)
    public TextView topic_tv;
    @BindView(R.id.topic_tv2)
    public TextView topic_tv2;
    @BindView(R.id.topicInfo_tv)
    public TextView topicInfo_tv;
    @BindView(R.id.topicNum_tv)
    public TextView topicNum_tv;
    @BindView(R.id.topic_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.release_topic_ll)
    public LinearLayout release_topic_ll;
    @BindView(R.id.toolbar)
    public Toolbar topic_tv2_ll;
    @BindView(R.id.title_ll)
    public RelativeLayout title_ll;
    @BindView(R.id.iv_background2_rl)
    public RelativeLayout iv_background2_rl;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    public LinearLayout mainContent;
    public ImageView bgImage;
    public BaseQuickAdapter<ListBean, BaseViewHolder> adapter;
    public View emptyView;
    public GCVideoManager videoManager;

    /**
     * Center-crops, then rounds all four corners by 4dp converted to pixels; built in initViews,
     * so it is null before that runs.
     */
    public MultiTransformation<Bitmap> transformation;
    public FindDetailPouWin detailPopup;
    /**
     * Read when someone else's item is reported from the popup, so it must be set before that
     * option is tapped.
     */
    public ListBean selectedItem;
    public TextView placeholderText;
    public int currentPosition = 0;
    /**
     * The extra key "cityId" must match the one initViews reads back.
     */
    public static void launch(Context context, String cityId) {
        Intent intent = new Intent(context, CityCenterActivity.class);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_city_center);
    }

    @Override
    public void initViews() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        back.setOnClickListener(new CityCenterBackListener(this));
        back2.setOnClickListener(new CityCenterCloseListener(this));
        // getStringExtra returns null when the extra is absent, replacing the empty default, and
        // that value then goes into the area lookup and every page request.
        cityId = getIntent().getStringExtra("cityId");
        List<AreaBean> data = AppUtils.getCitiesByAreaId(cityId);
        // With no matching area, cityName stays "" and the two title views keep their layout text.
        if (data.size() > 0){
           cityName = data.get(0).getName();
            topic_tv.setText(cityName);
            topic_tv2.setText(cityName);
        }
        // The lambda reads cityName when tapped, so it sees the looked-up name, or "" if the
        // lookup found none.
        release_topic_ll.setOnClickListener(v ->ReleaseActivity.start(activity,"",cityName));
        appBarLayout.addOnOffsetChangedListener(new CityOffsetChangedListener(this));
        transformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL)
        );
        // Inflated with no parent; it stays detached until the adapter shows it for an empty list.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无话题~");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeNewsAdapter(activity);
        // Child clicks and load-more are handed to listener objects that hold this activity;
        // load-more is tied to this RecyclerView.
        adapter.setOnItemChildClickListener(new CityCenterItemChildClickListener(this));
        adapter.setOnLoadMoreListener(new CityLoadMoreListener(this), recyclerView);
        adapter.setEmptyView(emptyView);
        AppHelper.setEmptyLoadMoreView(adapter);
        recyclerView.setAdapter(adapter);
        videoManager = new GCVideoManager();
        // Video views are located inside list rows by the video_view id.
        videoManager.attach(recyclerView, R.id.video_view, "2");
        // The first page is requested with the progress indicator shown.
        loadNewsList(true);
    }
    @Override
    public void onBackPressed() {
        // A true result means the back press only left fullscreen video, so the activity must stay
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    public String cityId = "";
    public String cityName = "";
    /**
     * Sends newsId and type without a progress indicator; the reply goes to
     * CityLikeResponseCallback.
     */
    public final void sendNewsAction(String newsId, String type) {
        HashMap map = AppHelper.pairHashMap(
                "newsId", newsId,
                "type", type
        );
        requestFactory.markNews(map,new ProgressObserver<>(new CityLikeResponseCallback(this), activity,false));
    }
    /**
     * Starts at 1. This class never changes it, so whoever loads more or refreshes must set it
     * before calling loadNewsList.
     */
    public int pageNumber = 1;
    public List<ListBean> listItems = new ArrayList<>();

    /**
     * Example: on the first call the request carries type=new, the current cityId and page=1.
     */
    public final void loadNewsList(boolean showProgress) {
        HashMap map = AppHelper.singletonHashMap("type", "new");
        map.put("cityId",cityId);
        map.put("page", pageNumber);
        requestFactory.getNewsList(map,new ProgressObserver<>(new CityCenterResponseListener(this),activity,showProgress));
    }
    /**
     * isOwn picks the action: delete for the user's own item, report for anyone else's. Any click
     * in the popup dismisses it, even one that is not on the report view.
     */
    public final void showReportPopup(boolean isOwn, String newsId, int position) {
        detailPopup = new FindDetailPouWin(activity, isOwn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.report_tv) {
                    if (isOwn) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("newsId", newsId);
                        // Deletion uses the same markNews endpoint as sendNewsAction with type
                        // "del"; position goes to the listener so it can find the affected row.
                        map.put("type", "del");
                        requestFactory.markNews(map,new ProgressObserver<>(new CityDeleteResponseListener(CityCenterActivity.this,position),activity,true));
                    } else {
                        ReportActivity.start(CityCenterActivity.this.activity, selectedItem.getOppositeId(), true);
                    }
                }
                detailPopup.dismiss();
            }
        });
        detailPopup.setBackgroundDrawable(new BitmapDrawable());
        // Centered over the list.
        detailPopup.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // All player instances are released first, then the list's video manager, which initViews
        // must have created.
        GSYVideoManager.releaseAllVideos();
        videoManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current video whenever the activity leaves the foreground.
        GSYVideoManager.onPause();
    }
}
