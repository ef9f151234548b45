/*
 * Retry click handler for UserListPageFragment. It sets needRefresh to true before calling
 * loadData(), so the flag is already true when loadData runs.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.UserListPageFragment;

public final class UserListRefreshClickListener implements View.OnClickListener {
    public final UserListPageFragment fragment;
    // 构造函数：接收用户列表页面fragment
    public UserListRefreshClickListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.needRefresh = true;
        fragment.loadData();
    }
}
