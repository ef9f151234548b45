/*
 * Subclasses the IM kit's conversation list adapter without changing any behavior.
 */
package com.jalvolin.xsh.activity.message;

import io.rong.imkit.conversationlist.ConversationListAdapter;

public class ConversationListAdapterEx extends ConversationListAdapter {
}
