/*
 * Shows two lists of topic names, each row rendered as "# " followed by the topic, and closes
 * itself from a back button or a delayed tap on a no-topic area. initViews fills the first list
 * from MFApplication.token and the second from a LoadingBean cached under "main_loading". Each
 * list gets its own item click handler, built with this activity. A tap on no_topic_ly swaps an
 * image, then 500 ms later sends message 1 through handler, which posts a "normal_topic" event on
 * the default EventBus and finishes the activity.
 */
package com.jalvolin.xsh.home;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.callbacks.TopicListItemClickCallback;
import app.home.callbacks.TopicListItemClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.jalvolin.xsh.utils.MyHandler;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicListActivity extends BaseActivity {

    @BindView(R.id.topic_list_top_view)
    public View topicListTopView;
    @BindView(R.id.topic_rlv1)
    public RecyclerView topic_rlv1;
    @BindView(R.id.topic_rlv2)
    public RecyclerView topic_rlv2;
    @BindView(R.id.no_topic_img)
    public ImageView noTopicImg;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_topic_list_view);
    }

    @Override
    public boolean useLightStatusBar(){return false;}

    @Override
    public void initViews() {
        // The top spacer view is sized with the status bar height, with 0 as the second size
        // argument to ChangeViewUtils.setViewSize, so the content below starts clear of the status
        // bar.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        ChangeViewUtils.setViewSize(topicListTopView, statusBarHeight, 0);

        LinearLayoutManager manager1 = new LinearLayoutManager(activity);
        topic_rlv1.setLayoutManager(manager1);
        // Both adapters use the same row layout and text format. Only their item click handlers
        // and data sources differ.
        BaseQuickAdapter topicAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_topic_list_view) {
            @Override
            public void convert(@NonNull final BaseViewHolder helper, String item) {
                helper.setText(R.id.item_topic_tv, "# " + item);
            }
        };
        // The first list's clicks go to TopicListItemClickCallback, while the second list uses
        // TopicListItemClickListener; both are built with this activity.
        topicAdapter1.setOnItemClickListener(new TopicListItemClickCallback(this));
        topic_rlv1.setAdapter(topicAdapter1);
        List<String> strings1=new ArrayList<>();
        strings1.clear();
        // A null or empty token leaves the first list empty; otherwise its items are whatever
        // AppUtils.splitPipeToList returns for the token.
        if (!TextUtils.isEmpty(MFApplication.token)) strings1.addAll(AppUtils.splitPipeToList(MFApplication.token));
        topicAdapter1.setNewData(strings1);

        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        topic_rlv2.setLayoutManager(manager2);
        BaseQuickAdapter<String, BaseViewHolder> topicAdapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_topic_list_view) {
            @Override
            public void convert(@NonNull final BaseViewHolder helper, String item) {
                helper.setText(R.id.item_topic_tv, "# " + item);
            }
        };
        topicAdapter2.setOnItemClickListener(new TopicListItemClickListener(this));
        topic_rlv2.setAdapter(topicAdapter2);
        // The cast assumes whatever is stored under "main_loading" is a LoadingBean; a missing
        // entry comes back as null and is handled below.
        LoadingBean loadingBean = (LoadingBean) ACache.get(activity).getAsObject("main_loading");
        // When nothing is cached or the cached normal topic string is empty, setNewData is never
        // called, so the second list stays empty.
        if (loadingBean != null && !TextUtils.isEmpty(loadingBean.getNormalTopic())) {
            List<String> strings2 = AppUtils.splitPipeToList(loadingBean.getNormalTopic());
            topicAdapter2.setNewData(strings2);
        }
    }

    @OnClick({R.id.iv_topic_list_back, R.id.no_topic_ly})
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.iv_topic_list_back:
                finish();
                break;
            case R.id.no_topic_ly:
                noTopicImg.setImageResource(R.drawable.open_status_icon);
                // The 500 ms delay keeps the swapped image on screen briefly. Only then does the
                // handler finish the activity.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }

                },500);
                break;
        }
    }

    /**
     * Message code the handler accepts and ignores; only code 1 has an effect.
     */
    public static final int defaultCode = 0;

    /**
     * MyHandler is built with this activity, and onMessageReceived gets an obj that is checked for
     * null before any message is acted on.
     */
    public MyHandler<TopicListActivity> handler = new MyHandler<TopicListActivity>(this){
        @Override
        public void onMessageReceived(@NonNull Message msg, TopicListActivity obj) {
            if (obj!=null) {
                switch (msg.what){
                    case defaultCode:
                        break;
                    case 1:
                        // The event carries the key normal_topic and an empty string as its
                        // payload. Closing the activity follows right after posting.
                        EventBus.getDefault().post(new EventMessage<>("normal_topic", ""));
                        TopicListActivity.this.finish();
                        break;
                }
            }
        }
    };

}
