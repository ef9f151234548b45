/*
 * Swipe-to-refresh handler for UserListPageFragment: resets page to 1 and sends the same
 * type-to-request mapping as UserListLoadMoreListener, so the response replaces the list instead
 * of appending.
 */
package app.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvolin.xsh.fragment.UserListPageFragment;

public final class UserListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserListPageFragment fragment;

    public UserListRefreshListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        UserListPageFragment fragment = this.fragment;
        fragment.page = 1;
        // Every branch passes false as the first argument, the same as load-more.
        switch (fragment.type) {
            case 0:
                fragment.loadUserList(false, "");
                break;
            case 1: //粉丝

                fragment.loadUserList(false, "fans");
                break;
            case 2:
                fragment.loadRecordList(false, "");
                break;
            case 3:
                fragment.loadRecordList(false, "1");
                break;
        }
    }
}
