/*
 * Click handler for a comment row in NewsDetailActivity that turns the reply box into a reply to
 * that comment's author, with replyType 2.
 */
package app.news.callback;

import android.text.TextUtils;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.adapter.ParentCommentAdapter;
import com.jalvolin.xsh.bean.ReplyListBean;
import com.jalvolin.xsh.utils.NewReplySendUtil;

import app.ui.dialog.HideEmojiPanelTask;

public final class ReplyClickListener implements ParentCommentAdapter.OnItemClickListener {
    public final NewsDetailActivity activity;

    public ReplyClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ReplyListBean bean, int index) {
        activity.replyTargetId = bean.getOppositeId();
        activity.replyType = 2;
        NewReplySendUtil replySendUtil = activity.replySendUtil;
        // The hint reads 回复@ followed by the nickname and a colon, and one more space is added
        // before it is set.
        String hint = "回复@ " + bean.getNickName() + ":";
        if (!TextUtils.isEmpty(hint)) {
            replySendUtil.editText.setHint(hint + " ");
        }
        // The emoji-panel task runs 100 ms later on the root view, after the click itself has been
        // handled.
        replySendUtil.rootView.postDelayed(new HideEmojiPanelTask(replySendUtil), 100L);
    }
}
