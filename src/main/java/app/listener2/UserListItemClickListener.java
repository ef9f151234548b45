/*
 * Item tap handler for UserListPageFragment. Depending on the fragment type and the shared
 * MFApplication.cityId, set by NewHomePageResponseListener, it either opens the VIP dialog with
 * the tapped user's sex, id and avatar or raises needRefresh and reloads.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.UserListData;
import com.jalvolin.xsh.fragment.UserListPageFragment;

public final class UserListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserListPageFragment fragment;

    public UserListItemClickListener(UserListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserListPageFragment fragment = this.fragment;
        // Type 0 lists, or members, get the VIP dialog for the tapped
        // user. Otherwise the list is reloaded.
        if (fragment.type == 0 || !MFApplication.cityId.equals("0")) {
            // The item is only fetched in this branch; the reload branch ignores position.
            UserListData data = (UserListData) adapter.getItem(position);
            fragment.showVipDialog(data.getSex(), data.getUserId(), data.getAvatar(), fragment.blurTransform);
        } else {
            fragment.needRefresh = true;
            fragment.loadData();
        }
    }
}
