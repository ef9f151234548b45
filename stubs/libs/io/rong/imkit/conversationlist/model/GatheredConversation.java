// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.model.GatheredConversation (not served by any
// registry): one list row standing for all conversations of a type listed in
// RongConfigCenter.conversationListConfig().setGatheredTypes(...) (none by default): unread counts are summed and
// the newest conversation gives the summary.
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

public class GatheredConversation extends BaseUiConversation {
    public Conversation.ConversationType mGatheredType;
    public final List<String> mGatheredTargetIds = new ArrayList<>();

    public GatheredConversation(Context context, Conversation conversation) {
        super(context, conversation);
        mGatheredType = conversation.getConversationType();
        mGatheredTargetIds.add(conversation.getTargetId());
    }

    /** Adds another conversation of the same type (the list is sorted newest first, so mCore stays the newest). */
    public void gather(Conversation other) {
        mGatheredTargetIds.add(other.getTargetId());
        mCore.setUnreadMessageCount(mCore.getUnreadMessageCount() + other.getUnreadMessageCount());
        mCore.setTop(mCore.isTop() || other.isTop());
    }
}
