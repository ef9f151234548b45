package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.view.View;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Click handling for every conversation screen that uses the global config.
 */
public class ConversationActivity$2 implements ConversationClickListener {
    public final ConversationActivity activity;

    public ConversationActivity$2(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
        UserHomeActivity.start(this.activity.activity, userInfo.getUserId());
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        MessageContent content = message.getContent();
        // Match cards open the sender's profile instead of the default message handling.
        if (content instanceof MatchMessageContent) {
            UserHomeActivity.start(this.activity.activity, message.getSenderUserId());
            return true;
        } else {
            if (content instanceof TextMessage) {
                String s = ((TextMessage) content).getContent();
                if (s.contains("QQ客服") && s.indexOf("QQ客服") + 5 <= s.length() - 1) {
                    // Takes the text after "QQ客服" and one more character, and drops the last
                    // character. Example: "QQ客服:12345." gives "12345". Text that ends too soon
                    // after the keyword is left to the default handling.
                    String s1 = s.substring(s.indexOf("QQ客服") + 5, s.length() - 1);
                    ConversationActivity.openQqChat(this.activity, s1);
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            if (text.contains("QQ客服") && text.indexOf("QQ客服") + 5 <= text.length() - 1) {
                // Same extraction as in onMessageClick, for taps on links inside the text.
                String qq = text.substring(text.indexOf("QQ客服") + 5, text.length() - 1);
                ConversationActivity.openQqChat(this.activity, qq);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onReadReceiptStateClick(Context context, Message message) {
        return false;
    }
}
