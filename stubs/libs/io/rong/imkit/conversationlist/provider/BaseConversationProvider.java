// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.provider.BaseConversationProvider (not served
// by any registry): draws a conversation row. The row is the app's layout "rc_conversationlist_item" when the app
// has one (resource override), else built in code. Views are found by id name: rc_conversation_portrait,
// rc_conversation_title, rc_conversation_content, rc_conversation_date, rc_conversation_unread_count,
// rc_conversation_read_receipt (each optional). Portrait clicks go to the ConversationListBehaviorListener.
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RongViewUtils;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        int layout = RongViewUtils.layout(ctx, "rc_conversationlist_item");
        if (layout != 0) return new ViewHolder(ctx, LayoutInflater.from(ctx).inflate(layout, parent, false));
        int pad = RongViewUtils.dp(ctx, 12);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout portraitBox = new FrameLayout(ctx);
        int size = RongViewUtils.dp(ctx, 48);
        root.addView(portraitBox, new LinearLayout.LayoutParams(size, size));
        ImageView portrait = new ImageView(ctx);
        portrait.setId(RongViewUtils.id(ctx, "rc_conversation_portrait"));
        portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        portraitBox.addView(portrait, new FrameLayout.LayoutParams(size, size));
        TextView unread = new TextView(ctx);
        unread.setId(RongViewUtils.id(ctx, "rc_conversation_unread_count"));
        unread.setTextColor(Color.WHITE);
        unread.setTextSize(10);
        unread.setGravity(Gravity.CENTER);
        unread.setMinWidth(RongViewUtils.dp(ctx, 16));
        unread.setBackground(RongViewUtils.round(ctx, Color.parseColor("#FFFF3B30"), 8));
        portraitBox.addView(unread, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        LinearLayout texts = new LinearLayout(ctx);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout top = new LinearLayout(ctx);
        top.setOrientation(LinearLayout.HORIZONTAL);
        texts.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(ctx);
        title.setId(RongViewUtils.id(ctx, "rc_conversation_title"));
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView date = new TextView(ctx);
        date.setId(RongViewUtils.id(ctx, "rc_conversation_date"));
        date.setTextSize(12);
        date.setTextColor(Color.GRAY);
        top.addView(date);

        LinearLayout bottom = new LinearLayout(ctx);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        texts.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView receipt = new TextView(ctx);
        receipt.setId(RongViewUtils.id(ctx, "rc_conversation_read_receipt"));
        receipt.setTextSize(12);
        receipt.setTextColor(Color.GRAY);
        receipt.setText("[已读] ");
        bottom.addView(receipt);
        TextView content = new TextView(ctx);
        content.setId(RongViewUtils.id(ctx, "rc_conversation_content"));
        content.setTextSize(14);
        content.setTextColor(Color.GRAY);
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.END);
        bottom.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new ViewHolder(ctx, root);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, final BaseUiConversation item, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        final Context ctx = holder.getContext();
        String title = item.mCore.getConversationTitle();
        holder.setText(RongViewUtils.id(ctx, "rc_conversation_title"), TextUtils.isEmpty(title) ? item.mCore.getTargetId() : title);
        holder.setText(RongViewUtils.id(ctx, "rc_conversation_content"), item.mConversationContent);
        holder.setText(RongViewUtils.id(ctx, "rc_conversation_date"), RongViewUtils.formatTime(item.mCore.getSentTime()));
        int unread = item.mCore.getUnreadMessageCount();
        holder.setVisible(RongViewUtils.id(ctx, "rc_conversation_unread_count"), unread > 0);
        holder.setText(RongViewUtils.id(ctx, "rc_conversation_unread_count"), unread > 99 ? "99+" : String.valueOf(unread));
        boolean read = item.mCore.getLatestMessageDirection() == Message.MessageDirection.SEND
                && item.mCore.getSentStatus() == Message.SentStatus.READ;
        holder.setVisible(RongViewUtils.id(ctx, "rc_conversation_read_receipt"), read);
        holder.getConvertView().setBackgroundColor(item.mCore.isTop() ? Color.parseColor("#FFF2F2F2") : Color.TRANSPARENT);
        ImageView portrait = holder.getView(RongViewUtils.id(ctx, "rc_conversation_portrait"));
        if (portrait != null) {
            RongViewUtils.loadImage(portrait, item.getPortraitUri());
            portrait.setOnClickListener(v -> {
                ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getListener();
                if (l != null) l.onConversationPortraitClick(ctx, item.mCore.getConversationType(), item.mCore.getTargetId());
            });
            portrait.setOnLongClickListener(v -> {
                ConversationListBehaviorListener l = RongConfigCenter.conversationListConfig().getListener();
                return l != null && l.onConversationPortraitLongClick(ctx, item.mCore.getConversationType(), item.mCore.getTargetId());
            });
        }
    }
}
