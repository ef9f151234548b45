/*
 * Acts on the title picked from a conversation's long-press menu. The pin and unpin titles flip
 * the conversation's top flag through the IM center. Any other title removes the conversation.
 * Each listener is fixed at construction to one fragment and one conversation.
 */
package com.jalvolin.xsh.fragment;

import app.text.AppHelper;

import com.jalvolin.xsh.dialog.CommMenuDialog;
import com.jalvolin.xsh.view.toast.Toaster;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;

public class ConversationMenuListener implements CommMenuDialog.MenuItemInf {
    public final MessageFragment fragment;
    public final BaseUiConversation conversation;

    public ConversationMenuListener(MessageFragment fragment, BaseUiConversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onMenuItemSelected(String title, int index) {
        if("置顶该聊天".equals(title) || "取消置顶".equals(title)){
            // The new top state is the inverse of the current one, so one branch serves both
            // titles.
            IMCenter.getInstance().setConversationToTop(conversation.mCore.getConversationType(), conversation.mCore.getTargetId(), !conversation.mCore.isTop(), false, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    showTopToast();
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }

                public void showTopToast() {
                    // On success the toast repeats the picked title, such as 取消置顶. An error shows
                    // nothing.
                    Toaster.show(fragment.activity, AppHelper.newStringBuilder("").append(title).toString());
                }
            });
        }else{
            // Every title not matched above lands here, so the delete entry works only through
            // this fallthrough. The null callback means the result is not observed.
            IMCenter.getInstance().removeConversation(conversation.mCore.getConversationType(), conversation.mCore.getTargetId(), null);
        }
    }
}
