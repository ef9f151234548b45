// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.messgelist.provider.IMessageProvider (not served by
// any registry): a message template: draws UiMessage rows and gives the summary of its content type.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> extends IViewProvider<UiMessage> {
    boolean isSummaryType(MessageContent messageContent);

    Spannable getSummarySpannable(Context context, T t);
}
