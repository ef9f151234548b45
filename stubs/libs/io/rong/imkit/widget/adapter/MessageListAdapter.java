// Stand-in for RongCloud IMKit 5.x io.rong.imkit.widget.adapter.MessageListAdapter (not served by any registry):
// RecyclerView adapter of the conversation screen; each row is drawn by the message template that claims it
// (RongConfigCenter.conversationConfig().getMessageListProvider()).
package io.rong.imkit.widget.adapter;

import android.content.Context;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;

public class MessageListAdapter extends ProviderListAdapter<UiMessage> {
    protected final Context mContext;

    public MessageListAdapter(Context context) {
        this(context, null);
    }

    public MessageListAdapter(Context context, IViewProviderListener<UiMessage> listener) {
        super(RongConfigCenter.conversationConfig().getMessageListProvider());
        mContext = context;
        mListener = listener;
    }

    public void setListener(IViewProviderListener<UiMessage> listener) { mListener = listener; }
}
