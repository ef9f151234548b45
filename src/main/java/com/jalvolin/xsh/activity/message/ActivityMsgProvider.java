/*
 * Plugs ActivityMsgContent into the chat UI: isMessageViewType claims those messages, clicks are
 * reported as not handled, and the conversation-list summary is the message's content text.
 * Binding casts the content and then calls onBindContent, which is an empty hook.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

//自定义活动消息  继承BaseMessageItemProvider
public class ActivityMsgProvider extends BaseMessageItemProvider {

    /**
     * Wraps content unchanged, so the summary carries no styling; a message whose content is "Meet
     * at 8" is summarised as "Meet at 8".
     */
    public Spannable buildSummary(ActivityMsgContent content) {
        return new SpannableString(content.getContent());
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder contentViewHolder, ViewHolder parentViewHolder, MessageContent messageContent, UiMessage uiMessage, int i, List list, IViewProviderListener iViewProviderListener) {
        ActivityMsgContent activityMsgContent = ((ActivityMsgContent) messageContent);
        onBindContent();
    }
    public void onBindContent() {

    }

    /**
     * onItemClick returns this value, so every click is reported as not consumed.
     */
    public boolean isItemClickHandled() {
        return false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // Only ActivityMsgContent instances match, which is what lets the casts in the other
        // callbacks succeed.
        return  messageContent instanceof ActivityMsgContent;
    }

    @Override
    public boolean onItemClick(ViewHolder viewHolder, MessageContent messageContent, UiMessage uiMessage, int i, List list, IViewProviderListener iViewProviderListener) {
        ActivityMsgContent activityMsgContent = ((ActivityMsgContent) messageContent);
        return isItemClickHandled();
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent messageContent) {
        ActivityMsgContent activityMsgContent = (ActivityMsgContent) messageContent;
        return buildSummary(activityMsgContent);
    }
}
