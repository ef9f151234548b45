/*
 * Reads the sheet bar's input, trims it, and sends it through the popup's sendComment, then hides
 * the keyboard and dismisses the bar's dialog.
 */
package app.popup.listener;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;
import com.jalvolin.xsh.popupWindow.BottomSheetBar;

public final class CommentSendClickListener implements View.OnClickListener {
  public final BottomCommentListPouWin window;
  public CommentSendClickListener(BottomCommentListPouWin window) {
    this.window = window;
  }

  // Sends the typed text as a top-level comment (type 1) or as a reply.
  @Override
  public final void onClick(View v) {
    String text = window.sheetBar.editText.getText().toString();
    String content;
    // Text that is empty or only whitespace becomes an empty string, so nothing is sent and the
    // dialog stays open.
    if (TextUtils.isEmpty(text)) {
      content = "";
    } else {
      content = text.trim();
    }
    if (!TextUtils.isEmpty(content)) {
      if (window.unusedCounter == 1) {
        window.sendComment("", content);
      } else {
        // Any type other than 1 sends the stored pageSource as the target.
        window.sendComment(window.pageSource, content);
      }
      BottomSheetBar sheetBar = window.sheetBar;
      sheetBar.hideKeyboard(sheetBar.editText);
      sheetBar.dialog.dismiss();
    }
  }
}
