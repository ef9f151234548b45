// Stand-in for RongCloud IMKit 5.x io.rong.imkit.config.ConversationConfig (not served by any registry): the
// conversation screen's listeners and message templates (addMessageProvider), and message summaries for the
// conversation list and notifications.
package io.rong.imkit.config;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;

import io.rong.imkit.conversation.messgelist.provider.DefaultMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class ConversationConfig {
    private OnSendMessageListener mSendMessageListener;
    private ConversationClickListener mConversationClickListener;
    private final ProviderManager<UiMessage> mMessageProviders = new ProviderManager<>();
    private final TextMessageItemProvider mTextProvider = new TextMessageItemProvider();
    private int mHistoryPageSize = 20;

    public ConversationConfig() {
        mMessageProviders.addProvider(mTextProvider);
        mMessageProviders.setDefaultProvider(new DefaultMessageItemProvider());
    }

    public void setSendMessageListener(OnSendMessageListener listener) { mSendMessageListener = listener; }

    public OnSendMessageListener getSendMessageListener() { return mSendMessageListener; }

    public void setConversationClickListener(ConversationClickListener listener) { mConversationClickListener = listener; }

    public ConversationClickListener getConversationClickListener() { return mConversationClickListener; }

    /** Adds a message template; it is consulted before the built-in text template. */
    public void addMessageProvider(IMessageProvider<?> provider) {
        int builtIn = mMessageProviders.getAllProvider().indexOf(mTextProvider);
        mMessageProviders.addProvider(builtIn < 0 ? mMessageProviders.getProviderCount() : builtIn, provider);
    }

    public void replaceMessageProvider(Class<?> oldProviderClass, IMessageProvider<?> provider) {
        mMessageProviders.replaceProvider(oldProviderClass, provider);
    }

    public ProviderManager<UiMessage> getMessageListProvider() { return mMessageProviders; }

    public void setHistoryPageSize(int size) { mHistoryPageSize = size; }

    public int getHistoryPageSize() { return mHistoryPageSize; }

    /** The template whose isSummaryType(content) is true, else null. */
    @SuppressWarnings({"rawtypes"})
    public IMessageProvider getMessageProvider(MessageContent content) {
        if (content == null) return null;
        for (IViewProvider<UiMessage> p : mMessageProviders.getAllProvider()) {
            if (p instanceof IMessageProvider && ((IMessageProvider) p).isSummaryType(content)) return (IMessageProvider) p;
        }
        return null;
    }

    /** Summary of content as its template gives it; "" for null; "[object name]" when no template knows it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Spannable getMessageSummary(Context context, MessageContent content) {
        if (content == null) return new SpannableString("");
        IMessageProvider p = getMessageProvider(content);
        if (p != null) {
            Spannable s = p.getSummarySpannable(context, content);
            return s == null ? new SpannableString("") : s;
        }
        if (content instanceof TextMessage) {
            String t = ((TextMessage) content).getContent();
            return new SpannableString(t == null ? "" : t);
        }
        String name = MessageContent.objectNameOf(content.getClass());
        return new SpannableString("[" + (name == null ? content.getClass().getSimpleName() : name) + "]");
    }
}
