/*
 * Load-more handler for UserListPageFragment: increments page, then picks the request by type,
 * with types 0 and 1 calling loadUserList and types 2 and 3 calling loadRecordList.
 */
package app.listener2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.fragment.UserListPageFragment;

public final class UserListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final UserListPageFragment fragment;

    public UserListLoadMoreListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        UserListPageFragment fragment = this.fragment;
        // Incremented before the request, e.g. 1 → 2, so the response handlers take their append
        // branch; a type outside 0–3 only advances page.
        fragment.page = fragment.page + 1;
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
