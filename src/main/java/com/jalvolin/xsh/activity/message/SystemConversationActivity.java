/*
 * Lists the system conversation. initViews builds an empty-state view and a RecyclerView whose
 * adapter renders each Message through convert, then asks RongIMClient for the latest messages of
 * the SYSTEM conversation with target "-1" and replaces the adapter data on success. Text messages
 * show their text. SystemMessageContent shows its content plus an optional clickable link built
 * from its JSON extra. Any other content type shows a fallback notice. onResume clears the
 * conversation's unread status each time the screen comes back to the foreground.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppHelper;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.WebViewActivity;
import com.jalvolin.xsh.activity.mine.UserListActivity;
import com.jalvolin.xsh.utils.GsonUtils;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemConversationActivity extends BaseActivity {

    /**
     * SystemConversationActivity_ViewBinding injects this field; it is null before binding and
     * after unbind.
     */
    @BindView(R.id.system_conversation_rlv)
    public RecyclerView recyclerView;

    public static void launch(Context context) {
        AppHelper.startActivityOf(context, SystemConversationActivity.class);
    }

    public BaseQuickAdapter<Message, BaseViewHolder> adapter;

    public View emptyView;

    @Override
    public void initViews() {
        // Inflated without a parent so the adapter can attach it. It shows whenever the adapter
        // has no items, including when loading fails.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无系统消息~");

        // A single formatter is shared by every row. SimpleDateFormat is not thread-safe, so this
        // holds only because convert runs on the main thread.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_system_conversation) {
            @Override
            public void convert(BaseViewHolder holder, Message item) {
                Message t = item;
                // the icon url is the load model
                RequestBuilder builder = Glide.with(mContext).asDrawable().load("https://assets.example/tmp/ic_news_system3.png");
                builder.into((ImageView) holder.getView(R.id.item_content_iv));
                // The sent time is in epoch milliseconds and is shown to the minute.
                holder.setText(R.id.item_time, sf.format(new Date(t.getSentTime())));
                TextView itemContentTv = holder.getView(R.id.item_content_tv);
                GsonUtils.toJson(t);
                // Bad extra JSON, such as a missing type, link or linkText key, is only printed.
                // The row then keeps whatever text was set before the failure.
                try {
                    if (t.getContent() instanceof TextMessage) {
                        itemContentTv.setText(((TextMessage) t.getContent()).getContent());
                    } else if (t.getContent() instanceof SystemMessageContent) {
                        SystemMessageContent systemMessageContent = (SystemMessageContent) t.getContent();
                        String extra = systemMessageContent.getExtra();
                        // The plain content is set first, so it stays when the extra is empty, has
                        // another type, or fails to parse.
                        itemContentTv.setText(systemMessageContent.getContent());
                        if (!TextUtils.isEmpty(extra)) {
                            JsonObject jsonObject = GsonUtils.fromJson(extra, JsonObject.class);
                            String type = jsonObject.get("type").getAsString();
                            // Both types read link and linkText. An unlock extra without a link
                            // key therefore ends in the catch and shows only the plain content.
                            if ("unlock".equals(type) || "dynews".equals(type)) {
                                String link = jsonObject.get("link").getAsString();
                                String linkText = jsonObject.get("linkText").getAsString();
                                String content = systemMessageContent.getContent();
                                SpannableStringBuilder builder1 = new SpannableStringBuilder(content);
                                // The link text is appended after the content, and the span covers
                                // only that appended part. For example, content "abc" (length 3)
                                // and linkText "go" give a span range of 3 to 5.
                                builder1.append(linkText);
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        // unlock opens UserListActivity with 3; dynews opens
                                        // WebViewActivity with an empty string and the link.
                                        if ("unlock".equals(type)) {
                                            UserListActivity.start(SystemConversationActivity.this, 3);
                                        } else if ("dynews".equals(type)) {
                                            WebViewActivity.start(SystemConversationActivity.this, "", link);
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        // The underline and a fixed blue color make the appended
                                        // text look like a link.
                                        ds.setUnderlineText(true);
                                        ds.setColor(Color.parseColor("#3BB3F9"));
                                    }
                                };
                                builder1.setSpan(clickableSpan, content.length(), builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // A ClickableSpan receives taps only when the TextView uses
                                // LinkMovementMethod.
                                itemContentTv.setMovementMethod(LinkMovementMethod.getInstance());
                                itemContentTv.setText(builder1);
                            }
                        }
                    } else {
                        // Any other content type gets a fixed notice that this version cannot
                        // display it.
                        itemContentTv.setText("该版本无法显示当前内容");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);

        // A raw callback, so the result is cast to List<Message>. An error leaves the adapter
        // empty, which shows the empty view.
        RongIMClient.ResultCallback callback = new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                List<Message> messages = (List<Message>) o;
                adapter.setNewData(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        };
        // Only the latest 20 messages of the conversation are requested.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, "-1",
                20, callback);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so messages that arrived while the screen was hidden are marked
        // read on return. Success only calls an empty local hook, and errors are ignored.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "-1", new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                onUnreadCleared();
            }

            public void onUnreadCleared() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    @Override
    public void initLayout() {
        // Supplies the layout that holds system_conversation_rlv, which the view binding looks up.
        setContentView(R.layout.activity_system_conversation);
    }
}
