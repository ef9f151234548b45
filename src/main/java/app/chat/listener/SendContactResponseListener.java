/*
 * Handles the reply to a contact-send request. On success with data, it stores the returned
 * contact into the activity field the type code selects, sends it as a ContactMsgContent to the
 * private conversation with targetId, sends a typing status and collapses the input extension.
 * State 4031 leads to logout2, and other failures show the server message. A successful reply with
 * null data does nothing.
 */
package app.chat.listener;

import com.jalvolin.xsh.activity.message.ContactMsgContent;
import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.bean.SendContactData;
import com.jalvolin.xsh.http.OnResponseListener;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONObject;

public final class SendContactResponseListener implements OnResponseListener {
    public final ConversationActivity activity;
    public final int type;

    public SendContactResponseListener(ConversationActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * 成功时调用
     *
     * @param object 服务器返回的结果
     */
    @Override
    public void onSuccess(Object object) {
        ConversationActivity activity = this.activity;
        int type = this.type;
        final ResponseBean bean = (ResponseBean) object;
        if (bean.isSuccess()) {
            Object data = bean.data;
            if (data != null) {

                // 1: mobile, 2: wechat, 3: qq
                switch (type) {
                    // Stores SendContactData.getContact() rather than any typed value, so the
                    // field ends up holding what the server returned.
                    case 3:
                        activity.note = ((SendContactData) data).getContact();
                        break;
                    case 2:
                        activity.remark = ((SendContactData) data).getContact();
                        break;
                    case 1:
                        activity.contactValue = ((SendContactData) data).getContact();
                        break;
                    default:
                        break;
                }
                // The second switch reads the field just set and pairs it with a sendType key:
                // type 2 gives remark with "wechatId". An unknown type leaves both as empty
                // strings, and a message is still sent.
                String content = "";
                String sendType = "";
                switch (type) {
                    case 3:
                        content = activity.note;
                        sendType = "qq";
                        break;
                    case 2:
                        content = activity.remark;
                        sendType = "wechatId";
                        break;
                    case 1:
                        content = activity.contactValue;
                        sendType = "mobile";
                        break;
                    default:
                        break;
                }

                // extra holds only sendType, for example {"sendType":"qq"}. An exception from put
                // is only printed, and sending goes on with whatever extra holds.
                JSONObject extra = new JSONObject();
                try {
                    extra.put("sendType", sendType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContactMsgContent contactMsgContent = ContactMsgContent.obtain(content, extra.toString());
                Message message = Message.obtain(activity.targetId, Conversation.ConversationType.PRIVATE, contactMsgContent);
                IMCenter.getInstance().sendMessage(message, null, null, null);
                // A typing status with "AC:TxtMsg" goes to the same target right after the
                // message.
                RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, activity.targetId, "AC:TxtMsg");

                // conversationFragment and its rongExtension must be set by the time this reply
                // arrives, or this line throws.
                activity.conversationFragment.rongExtension.collapseExtension();
            }
        } else if (bean.state == 4031) {
            // State 4031 ends in logout2 whatever MFApplication.unreadCount holds.
            if (MFApplication.unreadCount == 1) {
                activity.logout2();
            } else {
                activity.logout2();
            }
        } else {
            activity.showToast(bean.msg);
        }
    }
}
