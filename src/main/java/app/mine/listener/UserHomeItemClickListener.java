/*
 * Opens a NewsPageActivity for the viewed user when any item in the profile's list is tapped. The
 * item position and view are ignored, so every item leads to the same screen.
 */
package app.mine.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.activity.news.NewsPageActivity;

/**
 * BaseQuickAdapter.OnItemClickListener — UserHomeActivity 的 RecyclerView 项点击
 */
public final class UserHomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final UserHomeActivity activity;

    public UserHomeItemClickListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserHomeActivity act = activity;
        // Passes oppositeId, an empty string, and the profile's nickname and avatar.
        NewsPageActivity.start(act.activity, act.oppositeId, "", act.accountInfo.getNickName(),
                act.accountInfo.getAvatar());
    }
}
