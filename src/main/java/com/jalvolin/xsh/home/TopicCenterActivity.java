/*
 * Shows one topic's page: a collapsing header and a paged list of posts filed under the topic
 * name, with inline video playback. start passes the topic name as the "topic" extra, initViews
 * reads it and builds the adapter, empty view and video manager, and then loads the first page.
 * Requests go through requestFactory with ProgressObserver wrapping listener objects that are
 * given this activity, together with the public fields pageIndex, selectedItem, topicId and
 * topicAdapter. Playback is paused in onPause and released in onDestroy, and a back press first
 * tries to leave full-screen video.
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
import app.home.callbacks.CloseClickListener;
import app.home.callbacks.DeleteTopicResponseListener;
import app.home.callbacks.TopicChildClickListener;
import app.home.callbacks.TopicCloseClickListener;
import app.home.callbacks.TopicInfoResponseListener;
import app.home.callbacks.TopicLoadMoreListener;
import app.home.callbacks.TopicMarkResponseListener;
import app.home.callbacks.TopicOffsetChangedListener;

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
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.FindDetailPouWin;
import com.jalvolin.xsh.popupWindow.SharePouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.listvideo.GCVideoManager;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 话题中心
 */
public class TopicCenterActivity extends BaseActivity {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.iv_background2)
    public ImageView iv_background2;
    @BindView(R.id.iv_background2_rl)
    public RelativeLayout iv_background2_rl;
    @BindView(R.id.topicImage_iv)
    public ImageView topicImage_iv;
    @BindView(R.id.topic_tv)
    public TextView topic_tv;
    @BindView(R.id.topicNum_tv)
    public TextView topicNum_tv;
    @BindView(R.id.topicInfo_tv)
    public TextView topicInfo_tv;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.title_ll)
    public RelativeLayout title_ll;
    @BindView(R.id.topic_tv2)
    public TextView topic_tv2;
    @BindView(R.id.back2)
    public ImageView back2;
    /**
     * The Toolbar bound to R.id.toolbar is held in this field under the name topic_tv2_ll.
     */
    @BindView(R.id.toolbar)
    public Toolbar topic_tv2_ll;
    @BindView(R.id.topic_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.avatar_iv)
    public ImageView avatar_iv;
    @BindView(R.id.release_topic_ll)
    public LinearLayout release_topic_ll;

    public ImageView backgroundIv;

    public TextView titleTv;

    public LinearLayout headerLl;

    /**
     * Both transformations are built in initViews; blurTransform centre-crops and then blurs,
     * while roundedCornersTransform centre-crops and then rounds the corners.
     */
    public MultiTransformation<Bitmap> blurTransform;
    public MultiTransformation<Bitmap> roundedCornersTransform;
    public View emptyView;
    public String topicName = "";
    /**
     * One-based page number sent as "page" by loadTopicNews.
     */
    public int pageIndex = 1;
    public List<ListBean> topicNewsList = new ArrayList<>();
    public int totalCount = 0;
    public BaseQuickAdapter<ListBean, BaseViewHolder> topicAdapter;

    public GCVideoManager videoManager;
    /**
     * Read by showMoreMenu when someone who does not own the post taps report, so it must be
     * non-null before that tap.
     */
    public ListBean selectedItem;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Passed to ReleaseActivity.start when the release row is tapped; it stays "" until something
     * sets it.
     */
    public String topicId = "";
    public SharePouWin sharePopup;
    public FindDetailPouWin detailPopup;

    /**
     * @param activity 上一个界面
     */
    public static void start(Context activity, String topic) {
        // Only the topic name travels in the Intent; initViews reads it back under the same
        // "topic" key.
        Intent starter = new Intent(activity, TopicCenterActivity.class);
        starter.putExtra("topic", topic);
        activity.startActivity(starter);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_topic_center);
    }

    @Override
    public void initViews() {
        // 初始化模糊转换
        blurTransform = new MultiTransformation<>(new CenterCrop(),
                new BlurTransformation(25, 6));
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        // Two back buttons exist, one in the expanded header and one in the collapsed toolbar, and
        // each has its own close listener.
        back.setOnClickListener(new TopicCloseClickListener(this));
        back2.setOnClickListener(new CloseClickListener(this));
        // The topic name becomes the "topic" request parameter for every page load.
        topicName = getIntent().getStringExtra("topic");
        release_topic_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseActivity.start(activity,topicId,"");
            }
        });

        // The offset listener is given this activity so header changes can follow the collapse of
        // the app bar.
        appBarLayout.addOnOffsetChangedListener(new TopicOffsetChangedListener(this));

        // Corners are 4dp, converted to pixels for this context, with zero margin and all four
        // corners rounded.
        roundedCornersTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(activity, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL));

        // Inflated without a parent because the adapter hosts it; the adapter shows it with the
        // text "no topics yet" when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView emptyIv = emptyView.findViewById(R.id.iv_empty);
        TextView emptyTv = emptyView.findViewById(R.id.tv_empty);
        emptyIv.setImageResource(R.drawable.ic_default_page3);
        emptyTv.setText("暂无话题~");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        topicAdapter = new HomeNewsAdapter(activity);
        topicAdapter.setOnItemChildClickListener(new TopicChildClickListener(this));

        // Load-more is bound to recyclerView, so scrolling to the end calls TopicLoadMoreListener
        // with this activity.
        topicAdapter.setOnLoadMoreListener(new TopicLoadMoreListener(this), recyclerView);
        topicAdapter.setEmptyView(emptyView);
        AppHelper.setEmptyLoadMoreView(topicAdapter);
        recyclerView.setAdapter(topicAdapter);

        videoManager = new GCVideoManager();
        // The manager is attached to the list and finds each row's player by R.id.video_view.
        videoManager.attach(recyclerView, R.id.video_view, "2");

        // The first page is loaded with the progress dialog shown.
        this.loadTopicNews(true);
    }

    public final void praiseNews(String id, String flag) {
        // The news id and flag go to markNews with no progress dialog; TopicMarkResponseListener
        // handles the reply.
        HashMap map = AppHelper.pairHashMap("newsId", id, "type", flag);
        requestFactory.markNews(map, new ProgressObserver<>(new TopicMarkResponseListener(this), activity, false));
    }

    /**
     * 获取话题下的动态列表
     */
    public final void loadTopicNews(boolean showDialog) {
        // Request parameters are type "new", the topic name and the current pageIndex; page is
        // stored as an int in the raw map.
        HashMap map = AppHelper.singletonHashMap("type", "new");
        map.put("topic", topicName);
        map.put("page", pageIndex);
        requestFactory.getNewsList(map, new ProgressObserver<>(new TopicInfoResponseListener(this), activity, showDialog));
    }

    /**
     * 弹窗
     */
    public final void showMoreMenu(final boolean isOwn, final String id, final int pos) {
        // report_tv deletes the post when isOwn is true and opens a report otherwise; any click
        // inside the popup dismisses it.
        detailPopup = new FindDetailPouWin(activity, isOwn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id1 = v.getId();
                if (id1 == R.id.report_tv) {//删除//举报
                    if (isOwn) {
                        deleteActivity(id, pos);
                    } else {
                        // The report uses selectedItem's opposite id, not the id argument.
                        ReportActivity.start(activity, selectedItem.getOppositeId(), true);
                    }
                }
                detailPopup.dismiss();
            }
        });
        detailPopup.setBackgroundDrawable(new BitmapDrawable());
        // The empty BitmapDrawable gives the popup a non-null background before it is shown
        // centred over the list.
        detailPopup.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
    }

    /**
     * 删除动态
     */
    private void deleteActivity(String id, int pos) {
        // Deletion reuses markNews with type "del" and shows a progress dialog; pos is passed to
        // DeleteTopicResponseListener.
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", id);
        map.put("type", "del");
        requestFactory.markNews(map, new ProgressObserver<>(new DeleteTopicResponseListener(this, pos), activity, true));
    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.backFromWindowFull(this) returns true, the back press stops here and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All GSY players are released first, and then the list's video manager is released.
        GSYVideoManager.releaseAllVideos();
        videoManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the shared video manager stops playback while the screen is not in the
        // foreground.
        GSYVideoManager.onPause();
    }

}
