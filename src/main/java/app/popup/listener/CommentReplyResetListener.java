package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;

public final class CommentReplyResetListener implements View.OnClickListener {
  public final BottomCommentListPouWin window;
  public CommentReplyResetListener(BottomCommentListPouWin window) {
    this.window = window;
  }

  // Opens the input for a top-level comment.
  @Override
  public final void onClick(View v) {
    // Type 1 makes CommentSendClickListener send with an empty target id instead of the reply target (pageSource).
    window.unusedCounter = 1;
    window.sheetBar.show("");
  }
}
