// Stand-in for RongCloud IMKit 5.x TextMessageItemProvider (not served by any registry): draws TextMessage in a
// code-built TextView (id rc_text); links (web, phone, e-mail) go to ConversationClickListener.onMessageLinkClick
// and, when not handled there, open with ACTION_VIEW.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongViewUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMessageItemProvider extends BaseMessageItemProvider<TextMessage> {
    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof TextMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        TextView tv = new TextView(ctx);
        tv.setId(RongViewUtils.id(ctx, "rc_text"));
        tv.setTextSize(16);
        tv.setMaxWidth(RongViewUtils.dp(ctx, 240));
        return new ViewHolder(ctx, tv);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage textMessage, UiMessage uiMessage,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView tv = (TextView) holder.itemView;
        final Message message = uiMessage.getMessage();
        tv.setTextColor(message.getMessageDirection() == Message.MessageDirection.SEND ? Color.WHITE : Color.parseColor("#333333"));
        SpannableString text = new SpannableString(textMessage.getContent() == null ? "" : textMessage.getContent());
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            int s = text.getSpanStart(span), e = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ConversationClickListener cl = RongConfigCenter.conversationConfig().getConversationClickListener();
                    if (cl != null && cl.onMessageLinkClick(widget.getContext(), url, message)) return;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        widget.getContext().startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
            }, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(text);
        if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TextMessage textMessage, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage textMessage) {
        String t = textMessage == null ? null : textMessage.getContent();
        return new SpannableString(t == null ? "" : t.replace('\n', ' '));
    }
}
