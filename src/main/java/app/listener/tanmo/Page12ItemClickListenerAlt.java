/*
 * Item-tap handler for MeetPage12Fragment. On every tap it calls showVipDialog with "3", the
 * tapped NormalListBean's user id and avatar, and the fragment's blurTransform. Unlike
 * Page12ItemClickListener, it never checks MFApplication.cityId.
 */
package app.listener.tanmo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.fragment.tanmo.MeetPage12Fragment;

public final class Page12ItemClickListenerAlt implements BaseQuickAdapter.OnItemClickListener {
    public final MeetPage12Fragment fragment;

    public Page12ItemClickListenerAlt(MeetPage12Fragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MeetPage12Fragment f = fragment;
        NormalListBean bean = (NormalListBean) adapter.getItem(position);
        f.showVipDialog("3", bean.getUserId(), bean.getAvatar(), f.blurTransform);
    }
}
