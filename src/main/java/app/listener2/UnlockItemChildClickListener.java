/*
 * Routes taps on child views of an UnlockFragment list item. The wx icon opens the contact dialog
 * with the item's WeChat id, QQ and avatar; the avatar opens the VIP dialog when
 * MFApplication.cityId is not "0", and otherwise flags a refresh and reloads; any other child id
 * does nothing.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.UnlockData;
import com.jalvolin.xsh.fragment.UnlockFragment;

public final class UnlockItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final UnlockFragment fragment;

    public UnlockItemChildClickListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UnlockFragment fragment = this.fragment;
        // The item is read before the id check, even for ids that end up ignored.
        UnlockData item = (UnlockData) adapter.getItem(position);
        int id = view.getId();
        if (id != R.id.item_avatar_iv) {
            if (id == R.id.item_wx_iv) {
                BaseActivity.showContactDialog(fragment.activity, item.getWechatId(), item.getQq(), item.getAvatar(), "0", "1", false, fragment.blurTransform);
            }
        } else if (!MFApplication.cityId.equals("0")) {
            fragment.showVipDialog("3", item.getUserId(), item.getAvatar(), fragment.blurTransform);
        } else {
            fragment.needRefresh = true;
            fragment.loadData();
        }
    }
}
