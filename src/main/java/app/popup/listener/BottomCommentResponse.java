/*
 * Handles the reply to a comment submission: on success it reloads the popup's comments from the
 * first page, and on failure it toasts the server's message.
 */
package app.popup.listener;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;

import io.rong.imkit.picture.tools.ToastUtils;

/**
 * 评论.
 */
public final class BottomCommentResponse implements OnResponseListener {

    public final BottomCommentListPouWin popup;

    public BottomCommentResponse(BottomCommentListPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(Object object) {
        ResponseBean bean = (ResponseBean) object;
        if (bean.isSuccess()) {
            // The page is reset before loadComments, so the reload starts at page 1 rather than at
            // the page last fetched.
            popup.page = 1;
            popup.loadComments();
        } else {
            ToastUtils.s(popup.activity, bean.msg);
        }
    }
}
