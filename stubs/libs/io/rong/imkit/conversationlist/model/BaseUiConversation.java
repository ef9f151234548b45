// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversationlist.model.BaseUiConversation (not served by any
// registry): one row of the conversation list: the Conversation (mCore) plus what is shown (title, portrait and
// the latest message's summary in mConversationContent).
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public abstract class BaseUiConversation {
    public Conversation mCore;
    public Context mContext;
    public Spannable mConversationContent = new SpannableString("");

    public BaseUiConversation(Context context, Conversation conversation) {
        mContext = context;
        mCore = conversation;
        onConversationUpdate(conversation);
    }

    /** Takes a newer copy of the conversation and rebuilds title, portrait and summary. */
    public void onConversationUpdate(Conversation conversation) {
        mCore = conversation;
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        onUserInfoUpdate(info);
        mConversationContent = conversation.getLatestMessage() == null ? new SpannableString("")
                : RongConfigCenter.conversationConfig().getMessageSummary(mContext, conversation.getLatestMessage());
    }

    /** Applies the target user's name and portrait (when known) to mCore. */
    public void onUserInfoUpdate(UserInfo info) {
        if (info == null || mCore == null || !TextUtils.equals(info.getUserId(), mCore.getTargetId())) return;
        if (!TextUtils.isEmpty(info.getName())) mCore.setConversationTitle(info.getName());
        Uri portrait = info.getPortraitUri();
        if (portrait != null) mCore.setPortraitUrl(portrait.toString());
    }

    public Uri getPortraitUri() {
        return mCore == null || TextUtils.isEmpty(mCore.getPortraitUrl()) ? null : Uri.parse(mCore.getPortraitUrl());
    }
}
