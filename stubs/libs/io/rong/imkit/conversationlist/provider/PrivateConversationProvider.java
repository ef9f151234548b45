// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.provider.PrivateConversationProvider (not served
// by any registry): the row template for private conversations (see BaseConversationProvider for the row).
package io.rong.imkit.conversationlist.provider;

import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.GatheredConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;

public class PrivateConversationProvider extends BaseConversationProvider {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return item != null && !(item instanceof GatheredConversation)
                && item.mCore.getConversationType() == Conversation.ConversationType.PRIVATE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        super.bindViewHolder(holder, item, position, list, listener);
    }
}
