package app.popup.listener;

import app.text.AppHelper;
import com.jalvolin.xsh.adapter.ParentCommentAdapter;
import com.jalvolin.xsh.bean.ReplyListBean;
import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;

public final class ReplyClickListener implements ParentCommentAdapter.OnItemClickListener {
  public final BottomCommentListPouWin window;
  public ReplyClickListener(BottomCommentListPouWin window) {
    this.window = window;
  }

  // Switches the input to reply mode addressed to the clicked comment's author.
  @Override
  public final void onItemClick(ReplyListBean item, int position) {
    window.pageSource = item.getOppositeId();
    // Type 2 marks a reply, so the send listener passes the reply target (pageSource) instead of an empty id.
    window.unusedCounter = 2;
    // The prompt ends with the author's nickname and a colon.
    window.sheetBar.show(AppHelper.newStringBuilder("\u56de\u590d@ ").append(item.getNickName()).append(":").toString());
  }
}
