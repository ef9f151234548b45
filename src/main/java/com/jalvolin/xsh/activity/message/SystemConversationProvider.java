/*
 * Renders SystemMessageContent inside a conversation as a text bubble, using the standard
 * text-message item layout. bindMessageContentViewHolder sets the content text and then calls
 * applyTextColor for the receipt and text color. The summary is the content, or an empty string
 * when the content is null. Clicks are reported as not consumed.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.xsh.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SystemConversationProvider extends BaseMessageItemProvider<MessageContent> {
    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof SystemMessageContent) {
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_text_message_item, parent, false);

        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder helper, ViewHolder parentHolder, MessageContent messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The cast depends on isMessageViewType having accepted only SystemMessageContent for this
        // provider.
        SystemMessageContent tm = (SystemMessageContent) messageContent;
        TextView contentView = helper.getView(R.id.rc_text);
        contentView.setText(tm.getContent());
        applyTextColor(helper, parentHolder, message);
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent messageContent) {
        return getContentSummary((SystemMessageContent) messageContent);
    }

    public Spannable getContentSummary(SystemMessageContent data) {
        // A null content gives an empty summary rather than the text "null".
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public boolean onItemClick(ViewHolder viewHolder, MessageContent messageContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        SystemMessageContent c = (SystemMessageContent) messageContent;
        // Returns false, so the click is reported as not consumed.
        return isItemClickConsumed();
    }

    public boolean isItemClickConsumed() {
        return false;
    }

    /**
     * 隐藏已读回执，并按消息方向设置文本颜色
     */
    public void applyTextColor(ViewHolder parentHolder, ViewHolder helper, UiMessage message) {
        // SEND marks a message sent by the current user: those get the white color resource, and
        // received ones get color_333333.
        boolean isMine = message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);
        parentHolder.setVisible(R.id.rc_read_receipt, false);
        TextView textView = helper.getView(R.id.rc_text);
        if (isMine) {
            textView.setTextColor(parentHolder.getContext().getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(parentHolder.getContext().getResources().getColor(R.color.color_333333));
        }
    }


}
