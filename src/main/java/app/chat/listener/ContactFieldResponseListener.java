/*
 * Handles the reply to a request that saves one contact field. On success it copies the submitted
 * value into the ConversationActivity field that the type code selects and then calls
 * requestContact with that code. On failure it shows the server message as a toast. The codes map
 * the same way as in SendContactResponseListener and ContactInputClickListener: 1 to contactValue,
 * 2 to remark, 3 to note.
 */
package app.chat.listener;

import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class ContactFieldResponseListener implements OnResponseListener {
    public final ConversationActivity activity;
    public final int type;
    public final String value;

    public ContactFieldResponseListener(ConversationActivity activity, int type, String value) {
        this.activity = activity;
        this.type = type;
        this.value = value;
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
        String value = this.value;
        final ResponseBean bean = (ResponseBean) object;
        if (bean.isSuccess()) {
            // 1: mobile, 2: wechat, 3: qq
            switch (type) {
                case 3:
                    activity.note = value;
                    break;
                case 2:
                    activity.remark = value;
                    break;
                case 1:
                    activity.contactValue = value;
                    break;
                // An unknown type stores nothing but still reaches requestContact below.
                default:
                    break;
            }

            // Called only after the matching field is set, so for type 2 with value "abc", remark
            // is already "abc" here.
            activity.requestContact(type);
        } else {
            activity.showToast(bean.msg);
        }
    }
}
