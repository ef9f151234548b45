/*
 * Subclasses the io.rong message list adapter without changing it, passing only the context
 * through.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ConversationAdapterEx extends MessageListAdapter {

    public ConversationAdapterEx(Context context) {
        super(context);
    }
}
