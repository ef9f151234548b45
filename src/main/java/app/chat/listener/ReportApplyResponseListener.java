/*
 * Reports the outcome of an application submitted from the conversation page. A success reply
 * shows a fixed toast through Toaster with the application context, and any other reply shows the
 * server's message through the activity.
 */
package app.chat.listener;

import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 对话页申请提交结果回调。
 */
public final class ReportApplyResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ConversationActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        ConversationActivity activity = this.activity;
        // The cast assumes a non-null ResponseBean; a null response would throw at isSuccess.
        ResponseBean bean = (ResponseBean) response;
        if (bean.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "\u7533\u8bf7\u5df2\u63d0\u4ea4");
        } else {
            // bean.msg is shown as it is, with no fallback text when it is empty.
            activity.showToast(bean.msg);
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ReportApplyResponseListener(ConversationActivity activity) {
        super();
        this.activity = activity;
    }
}
