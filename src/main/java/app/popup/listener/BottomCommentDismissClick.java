/*
 * Click listener that only closes the bottom comment list popup it was built with.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;

/**
 * 隐藏弹出框.
 */
public final class BottomCommentDismissClick implements View.OnClickListener {

    public final BottomCommentListPouWin popup;

    public BottomCommentDismissClick(BottomCommentListPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
