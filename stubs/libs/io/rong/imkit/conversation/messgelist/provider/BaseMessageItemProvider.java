// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider (not
// served by any registry). Builds the message row frame in code (time, portrait left/right, bubble holding the
// subclass's content view, status and read-receipt marks) as mConfig says, binds it, and routes clicks: content
// click -> ConversationClickListener.onMessageClick, then onItemClick, then the screen's listener; portrait click
// -> onUserPortraitClick; long click -> onMessageLongClick. Frame view ids (rc_time, rc_left_portrait,
// rc_right_portrait, rc_title, rc_content, rc_warning, rc_read_receipt) use the app's ids of those names when defined.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongViewUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<T> {
    private static final long TIME_GAP = 3 * 60 * 1000L;
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    public abstract boolean isMessageViewType(MessageContent messageContent);

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                           IViewProviderListener<UiMessage> listener);

    protected boolean onItemLongClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                      IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public boolean isItemViewType(UiMessage item) {
        return item != null && isMessageViewType(item.getContent());
    }

    @Override
    public boolean isSummaryType(MessageContent messageContent) {
        return isMessageViewType(messageContent);
    }

    @Override
    public abstract Spannable getSummarySpannable(Context context, T t);

    public MessageItemProviderConfig getConfig() { return mConfig; }

    /** The content holder built by onCreateMessageContentViewHolder for this row. */
    public static ViewHolder contentHolderOf(ViewHolder parentHolder) {
        View root = parentHolder.getConvertView();
        return root instanceof MessageFrame ? ((MessageFrame) root).contentHolder : null;
    }

    /** Root view of a message row; keeps the row's content holder. */
    public static class MessageFrame extends LinearLayout {
        public ViewHolder contentHolder;

        public MessageFrame(Context context) {
            super(context);
        }
    }

    /**
     * This stub builds the message row in code, with fixed sizes and colours, unlike IMKit, which
     * inflates the row from a layout resource.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        int pad = RongViewUtils.dp(ctx, 8);
        MessageFrame root = new MessageFrame(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView time = new TextView(ctx);
        time.setId(RongViewUtils.id(ctx, "rc_time"));
        time.setTextSize(12);
        time.setTextColor(Color.GRAY);
        time.setGravity(Gravity.CENTER);
        root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(ctx);
        row.setId(RongViewUtils.id(ctx, "rc_layout"));
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int size = RongViewUtils.dp(ctx, 40);
        ImageView left = new ImageView(ctx);
        left.setId(RongViewUtils.id(ctx, "rc_left_portrait"));
        left.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(left, new LinearLayout.LayoutParams(size, size));

        LinearLayout column = new LinearLayout(ctx);
        column.setId(RongViewUtils.id(ctx, "rc_content_column"));
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, 0, pad, 0);
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView name = new TextView(ctx);
        name.setId(RongViewUtils.id(ctx, "rc_title"));
        name.setTextSize(12);
        name.setTextColor(Color.GRAY);
        column.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout line = new LinearLayout(ctx);
        line.setId(RongViewUtils.id(ctx, "rc_content_line"));
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView warning = new TextView(ctx);
        warning.setId(RongViewUtils.id(ctx, "rc_warning"));
        warning.setTextColor(Color.RED);
        line.addView(warning, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView receipt = new TextView(ctx);
        receipt.setId(RongViewUtils.id(ctx, "rc_read_receipt"));
        receipt.setTextSize(11);
        receipt.setTextColor(Color.GRAY);
        receipt.setText("已读");
        line.addView(receipt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout bubble = new FrameLayout(ctx);
        bubble.setId(RongViewUtils.id(ctx, "rc_content"));
        line.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView right = new ImageView(ctx);
        right.setId(RongViewUtils.id(ctx, "rc_right_portrait"));
        right.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(right, new LinearLayout.LayoutParams(size, size));

        ViewHolder content = onCreateMessageContentViewHolder(bubble, viewType);
        if (content == null) content = new ViewHolder(ctx, new View(ctx));
        View contentView = content.itemView;
        ViewParent p = contentView.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(contentView);
        bubble.addView(contentView);
        root.contentHolder = content;
        return new ViewHolder(ctx, root);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(final ViewHolder holder, final UiMessage uiMessage, final int position, final List<UiMessage> list,
                               final IViewProviderListener<UiMessage> listener) {
        final Context ctx = holder.getContext();
        final ViewHolder content = contentHolderOf(holder);
        final Message message = uiMessage.getMessage();
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;

        TextView time = holder.getView(RongViewUtils.id(ctx, "rc_time"));
        boolean showTime = mConfig.showTime && (position <= 0 || list == null || position >= list.size()
                || Math.abs(message.getSentTime() - list.get(position - 1).getSentTime()) > TIME_GAP);
        time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        time.setText(RongViewUtils.formatTime(message.getSentTime()));

        LinearLayout row = holder.getView(RongViewUtils.id(ctx, "rc_layout"));
        LinearLayout column = holder.getView(RongViewUtils.id(ctx, "rc_content_column"));
        LinearLayout line = holder.getView(RongViewUtils.id(ctx, "rc_content_line"));
        int gravity = mConfig.centerInHorizontal ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START;
        column.setGravity(gravity);
        line.setGravity(gravity | Gravity.CENTER_VERTICAL);
        row.setGravity(gravity);

        ImageView left = holder.getView(RongViewUtils.id(ctx, "rc_left_portrait"));
        ImageView right = holder.getView(RongViewUtils.id(ctx, "rc_right_portrait"));
        boolean portrait = mConfig.showPortrait && !mConfig.centerInHorizontal;
        left.setVisibility(portrait && !send ? View.VISIBLE : View.GONE);
        right.setVisibility(portrait && send ? View.VISIBLE : View.GONE);
        UserInfo user = uiMessage.getUserInfo();
        if (portrait) RongViewUtils.loadImage(send ? right : left, user == null ? null : user.getPortraitUri());
        View.OnClickListener portraitClick = v -> {
            ConversationClickListener cl = RongConfigCenter.conversationConfig().getConversationClickListener();
            UserInfo u = uiMessage.getUserInfo() != null ? uiMessage.getUserInfo() : new UserInfo(message.getSenderUserId(), null, null);
            if (cl == null || !cl.onUserPortraitClick(ctx, message.getConversationType(), u, message.getTargetId())) {
                if (listener != null) listener.onViewClick(IViewProviderListener.CLICK_PORTRAIT, uiMessage);
            }
        };
        View.OnLongClickListener portraitLong = v -> {
            ConversationClickListener cl = RongConfigCenter.conversationConfig().getConversationClickListener();
            UserInfo u = uiMessage.getUserInfo() != null ? uiMessage.getUserInfo() : new UserInfo(message.getSenderUserId(), null, null);
            return cl != null && cl.onUserPortraitLongClick(ctx, message.getConversationType(), u, message.getTargetId());
        };
        left.setOnClickListener(portraitClick);
        right.setOnClickListener(portraitClick);
        left.setOnLongClickListener(portraitLong);
        right.setOnLongClickListener(portraitLong);

        TextView name = holder.getView(RongViewUtils.id(ctx, "rc_title"));
        boolean showName = !send && !mConfig.centerInHorizontal && message.getConversationType() != Conversation.ConversationType.PRIVATE
                && message.getConversationType() != Conversation.ConversationType.SYSTEM;
        name.setVisibility(showName ? View.VISIBLE : View.GONE);
        name.setText(user == null || user.getName() == null ? message.getSenderUserId() : user.getName());

        View bubble = holder.getView(RongViewUtils.id(ctx, "rc_content"));
        bubble.setBackground(mConfig.showContentBubble
                ? RongViewUtils.round(ctx, send ? Color.parseColor("#FF3BB3F9") : Color.WHITE, 8) : null);
        int bp = mConfig.showContentBubble ? RongViewUtils.dp(ctx, 8) : 0;
        bubble.setPadding(bp, bp, bp, bp);

        TextView warning = holder.getView(RongViewUtils.id(ctx, "rc_warning"));
        Message.SentStatus st = message.getSentStatus();
        boolean failed = send && st == Message.SentStatus.FAILED && mConfig.showWarning;
        boolean sending = send && st == Message.SentStatus.SENDING && mConfig.showProgress;
        warning.setVisibility(failed || sending ? View.VISIBLE : View.GONE);
        warning.setText(failed ? "!" : sending ? "…" : "");
        warning.setOnClickListener(v -> {
            if (listener != null) listener.onViewClick(IViewProviderListener.CLICK_WARNING, uiMessage);
        });

        TextView receipt = holder.getView(RongViewUtils.id(ctx, "rc_read_receipt"));
        receipt.setVisibility(mConfig.showReadState && send && st == Message.SentStatus.READ ? View.VISIBLE : View.GONE);
        receipt.setOnClickListener(v -> {
            ConversationClickListener cl = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (cl != null) cl.onReadReceiptStateClick(ctx, message);
        });

        final T t = (T) message.getContent();
        if (content != null) {
            bindMessageContentViewHolder(content, holder, t, uiMessage, position, list, listener);
            View target = content.itemView;
            target.setOnClickListener(v -> {
                int pos = list == null ? position : Math.max(list.indexOf(uiMessage), 0);
                ConversationClickListener cl = RongConfigCenter.conversationConfig().getConversationClickListener();
                if (cl != null && cl.onMessageClick(ctx, v, message)) return;
                if (onItemClick(content, t, uiMessage, pos, list, listener)) return;
                if (listener != null) listener.onViewClick(IViewProviderListener.CLICK_CONTENT, uiMessage);
            });
            target.setOnLongClickListener(v -> {
                int pos = list == null ? position : Math.max(list.indexOf(uiMessage), 0);
                ConversationClickListener cl = RongConfigCenter.conversationConfig().getConversationClickListener();
                if (cl != null && cl.onMessageLongClick(ctx, v, message)) return true;
                if (onItemLongClick(content, t, uiMessage, pos, list, listener)) return true;
                return listener != null && listener.onViewLongClick(IViewProviderListener.CLICK_CONTENT, uiMessage);
            });
        }
    }
}
