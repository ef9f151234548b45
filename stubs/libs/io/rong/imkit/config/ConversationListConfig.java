// Stand-in for RongCloud IMKit 5.x io.rong.imkit.config.ConversationListConfig (not served by any registry): the
// conversation list's row templates (getProviderManager().replaceProvider(...)), behaviour listener and paging.
package io.rong.imkit.config;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private final ProviderManager<BaseUiConversation> mProviderManager = new ProviderManager<>();
    private ConversationListBehaviorListener mListener;
    private int mPageSize = 100;
    private Conversation.ConversationType[] mSupportedTypes = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM,
            Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE,
            Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.DISCUSSION};
    private Conversation.ConversationType[] mGatheredTypes = {};

    public ConversationListConfig() {
        mProviderManager.addProvider(new PrivateConversationProvider());
        mProviderManager.setDefaultProvider(new BaseConversationProvider());
    }

    public ProviderManager<BaseUiConversation> getProviderManager() { return mProviderManager; }

    public void setBehaviorListener(ConversationListBehaviorListener listener) { mListener = listener; }

    public ConversationListBehaviorListener getListener() { return mListener; }

    public void setCountPerPage(int size) { mPageSize = size; }

    public int getConversationCountPerPage() { return mPageSize; }

    public void setDataProcessorTypes(Conversation.ConversationType... types) { mSupportedTypes = types; }

    public Conversation.ConversationType[] getSupportedTypes() { return mSupportedTypes; }

    /** Types shown folded into one GatheredConversation row per type (none by default). */
    public void setGatheredTypes(Conversation.ConversationType... types) { mGatheredTypes = types == null ? new Conversation.ConversationType[0] : types; }

    public Conversation.ConversationType[] getGatheredTypes() { return mGatheredTypes; }
}
