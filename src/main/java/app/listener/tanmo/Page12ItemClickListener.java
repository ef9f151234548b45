/*
 * Item-tap handler for MeetPage12Fragment's list. Depending on the current city, it either loads
 * recommendations or shows the VIP dialog for the tapped user.
 */
package app.listener.tanmo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.fragment.tanmo.MeetPage12Fragment;

public final class Page12ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MeetPage12Fragment fragment;

    public Page12ItemClickListener(MeetPage12Fragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MeetPage12Fragment f = fragment;
        NormalListBean bean = (NormalListBean) adapter.getItem(position);
        // With cityId "0", the tapped item is not used and loadRecommended runs. Any other cityId
        // passes the item's user id and avatar, together with the fragment's blurTransform.
        if (MFApplication.cityId.equals("0")) {
            f.loadRecommended();
        } else {
            f.showVipDialog("3", bean.getUserId(), bean.getAvatar(), f.blurTransform);
        }
    }
}
