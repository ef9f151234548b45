/*
 * Lists the topic names split from the pipe-delimited MFApplication.topic string and lets the user
 * pick one. A tap posts an EventMessage tagged RELEASE_TOPIC with the topic text on the default
 * EventBus and closes the screen, so a subscriber matching that tag receives the choice.
 */
package com.jalvolin.xsh.activity.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseTopicActivity extends BaseActivity {
    /**
     * Tag that subscribers compare against to recognise a topic selection event.
     */
    public static final String RELEASE_TOPIC = "release_topic";

    @BindView(R.id.topic_rlv)
    RecyclerView recyclerView;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public static void action(Context context) {
        Intent intent = new Intent(context, ReleaseTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindLayout() {
        setContentView(R.layout.activity_release_topic);
    }

    @Override
    protected void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_release_topic) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_topic_tv, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                // Posts before finish so the choice is delivered while this screen closes.
                EventBus.getDefault().post(new EventMessage<String>(RELEASE_TOPIC, item));
                finish();
            }
        });
        recyclerView.setAdapter(adapter);

        List<String> list = new ArrayList<>();
        list.clear();
        // A null or empty topic string leaves the list empty, showing no rows.
        if (!TextUtils.isEmpty(MFApplication.topic)) {
            list.addAll(AppUtils.splitPipeToList(MFApplication.topic));
        }
        adapter.setNewData(list);
    }
}
