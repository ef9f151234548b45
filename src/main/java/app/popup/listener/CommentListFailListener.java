/*
 * Holds the comment-list popup it was built for, so the request's failure callback can reach that
 * window's state.
 */
package app.popup.listener;

import com.jalvolin.xsh.http.OnFailListener;
import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;

public final class CommentListFailListener implements OnFailListener {
  public final BottomCommentListPouWin window;
  public CommentListFailListener(BottomCommentListPouWin window) {
    this.window = window;
  }
}
