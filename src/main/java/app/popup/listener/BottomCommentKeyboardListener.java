package app.popup.listener;

import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;
import com.jalvolin.xsh.popupWindow.BottomSheetBar;
import com.jalvolin.xsh.view.KeyboardChangeListener;

/**
 * 评论.
 */
public final class BottomCommentKeyboardListener implements KeyboardChangeListener.KeyboardListener {

    public final BottomCommentListPouWin popup;

    public BottomCommentKeyboardListener(BottomCommentListPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onKeyboardChanged(boolean isShowing, int keyboardHeight) {
        // Only hiding the keyboard acts. Showing it changes nothing.
        if (!isShowing) { // 隐藏软键盘
            BottomSheetBar sheetBar = popup.sheetBar;
            // An open emoji panel (panelShown) keeps the bar open. Otherwise the input is hidden and its dialog
            // dismissed.
            if (sheetBar != null && !sheetBar.panelShown) {
                sheetBar.hideKeyboard(sheetBar.editText);
                sheetBar.dialog.dismiss();
            }
        }
    }
}
