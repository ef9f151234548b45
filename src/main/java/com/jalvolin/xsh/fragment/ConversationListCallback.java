/*
 * Receives the locally stored conversation list from the Rong IM client, joins the target ids of
 * ordinary conversations into a comma-separated string in the shared builder, and passes that
 * string to the fragment's status request. A null list or an error ends the work with no request.
 */
package com.jalvolin.xsh.fragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    public final MessageFragment fragment;
    public final StringBuilder builder;

    public ConversationListCallback(MessageFragment fragment, StringBuilder builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        if(conversations != null){
            for (int i = 0; i < conversations.size(); i++) {
                Conversation conversation = conversations.get(i);
                // Targets "-1" and "-2" are skipped. The comma test uses the list index, not the
                // count of kept ids, so a, -1, b gives "a,b" while a, b, -1 gives "a,b,".
                if(!conversation.getTargetId().equals("-1") && !conversation.getTargetId().equals("-2")){
                    builder.append(conversation.getTargetId());
                    if(i < conversations.size() - 1){
                        builder.append(",");
                    }
                }
            }
            // The builder is only appended to, never cleared, so the string holds just this list
            // only if the builder arrives empty.
            fragment.requestConversationStatus(builder.toString());
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {

    }
}
