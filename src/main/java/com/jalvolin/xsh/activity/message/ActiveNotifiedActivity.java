/*
 * Lists activity notifications from the system conversation with target id "-2". On setup it asks
 * the IM client for the latest 20 messages and hands them to a BaseQuickAdapter, which shows an
 * empty view while it holds no data. Rows for ActivityMsgContent read nickName, avatar and userId
 * from the message's extra JSON and link to that user's home page. Rows for TextMessage show the
 * text with a fixed icon. Each time the screen resumes, the unread status of that same
 * conversation is cleared.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveNotifiedActivity extends BaseActivity {

    @BindView(R.id.activite_notified_rlv)
    public RecyclerView recyclerView;
    public BaseQuickAdapter<Message, BaseViewHolder> adapter;
    /**
     * The adapter shows this in place of rows while it holds no data, both before the fetch
     * returns and after a failed fetch.
     */
    public View emptyView;

    public static void start(Context context) {
        AppHelper.startActivityOf(context, ActiveNotifiedActivity.class);
    }

    @Override
    public void initViews() {
        // Inflated with no parent, so layout attributes on the root are not applied; setEmptyView
        // below hands the view to the adapter.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无活动通知~");
        // Every row reuses this one formatter, which renders the sent time to the minute in the
        // device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        (adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_activite_notified) {
            @Override
            public void convert(BaseViewHolder helper, Message item) {
                long timeStamp = item.getSentTime();
                helper.setText(R.id.item_time, dateFormat.format(new Date(timeStamp)));
                ImageView iv = helper.getView(R.id.avatar_iv);
                TextView tvName = helper.getView(R.id.item_name_tv);
                // Only these two content types are bound, so a row holding any other content keeps
                // whatever its recycled views last showed.
                if (item.getContent() instanceof ActivityMsgContent) {
                    helper.getView(R.id.tv_right_arrow).setVisibility(View.VISIBLE);
                    String extra = ((ActivityMsgContent) item.getContent()).getExtra();
                    if (!TextUtils.isEmpty(extra)) {
                        try {
                            JSONObject jsonObject = new JSONObject(extra);
                            if (jsonObject.has("userId")) {
                                String userId = (String) jsonObject.get("userId");
                                helper.itemView.setOnClickListener(new View.OnClickListener(){
                                    @Override
                                    public void onClick(View view) {
                                        UserHomeActivity.start(mContext, userId);
                                    }
                                });
                            }
                            if (jsonObject.has("nickName")) {
                                String nickName = (String) jsonObject.get("nickName");
                                // Two trailing spaces separate the name from the sentence. With
                                // nickName "Amy", name is "Amy  " (length 5), so the colour span
                                // runs from 0 to 3 and covers exactly the nickname.
                                String name = nickName + "  ";
                                String content = name + "刚刚报名了你的活动,快来看看合不合你的心意～";
                                SpannableStringBuilder style = new SpannableStringBuilder(content);
                                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3BB3F9")), 0, name.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvName.setText(style);
                            }
                            if (jsonObject.has("avatar")) {
                                String avatar = (String) jsonObject.get("avatar");
                                Glide.with(mContext).load(avatar).apply(RequestOptions.circleCropTransform()).into(iv);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (item.getContent() instanceof TextMessage) {
                    // Cleared because holders are reused: without this, a row that earlier showed
                    // an activity message would still open a user page when tapped.
                    helper.itemView.setOnClickListener(null);
                    helper.getView(R.id.tv_right_arrow).setVisibility(View.GONE);
                    String content = ((TextMessage) item.getContent()).getContent();
                    if (!TextUtils.isEmpty(content)) {
                        String curActiviteIcon = "https://cdn.example/tmp/ic_news_active.png";
                        tvName.setText(content);
                        Glide.with(mContext).load(curActiviteIcon).apply(RequestOptions.circleCropTransform()).into(iv);
                    }
                }
            }
        }).setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // The callback uses the raw type, so the result arrives as Object and is cast to a message
        // list before it replaces the adapter data.
        RongIMClient.ResultCallback callback = new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List<Message> latestMsgBeanList = (List<Message>) o;
                adapter.setNewData(latestMsgBeanList);
            }

            // Errors are ignored and the adapter stays as it was, which on the first load means
            // the empty view stays on screen.
            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        };
        // Fetches up to 20 of the newest messages in the system conversation with target id "-2",
        // the same conversation whose unread state onResume clears.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, "-2", 20, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so notifications that arrived in the
        // meantime are marked read on return; both success and failure end with no visible change.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "-2", new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                onUnreadCleared();
            }

            public void onUnreadCleared() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_activite_notified);
    }
}
