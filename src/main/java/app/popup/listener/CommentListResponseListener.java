/*
 * Applies a page of comments from a successful request to the comment-list popup, replacing or
 * extending its replyList and settling the refresh layout. The window's page field picks the mode:
 * page 1 is a refresh that clears the list first, and any later page appends to it.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.bean.CommentData;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.BottomCommentListPouWin;

public final class CommentListResponseListener implements OnResponseListener {
  public final BottomCommentListPouWin window;
  public CommentListResponseListener(BottomCommentListPouWin window) {
    this.window = window;
  }

  @Override
  public final void onSuccess(Object data) {
    // Data must be a CommentData or null, since the cast is unchecked.
    CommentData commentData = (CommentData) data;
    if (commentData != null && commentData.getList().size() > 0) {
      window.emptyView.setVisibility(View.GONE);
      window.refreshLayout.setVisibility(View.VISIBLE);
      if (window.page == 1) {
        window.replyList.clear();
        window.refreshLayout.finishRefresh();
      } else {
        window.refreshLayout.finishLoadMore();
      }
      window.replyList.addAll(commentData.getList());
      // The whole accumulated list is handed to the adapter each time, e.g. page 2 bringing 10
      // items after 10 from page 1 shows 20.
      window.commentAdapter.setNewData(window.replyList);
    } else if (window.page != 1 && window.replyList.size() > 0) {
      // Nothing new, but earlier pages exist: stop loading more.
      window.loading = true;
      window.refreshLayout.setNoMoreData(true);
    } else {
      // If no comments are loaded, or a refresh came back empty, the empty view is shown instead of the list.
      if (window.page == 1) {
        window.replyList.clear();
        window.commentAdapter.setNewData(window.replyList);
        window.refreshLayout.finishRefresh();
      }
      window.emptyView.setVisibility(View.VISIBLE);
      window.refreshLayout.setVisibility(View.GONE);
    }
  }
}
