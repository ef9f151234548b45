/*
 * Decides what tapping a meet-page user card does, based on the fragment's viewMode string. Mode
 * "0" shows the VIP dialog. Mode "1" shows the limit dialog when the city id is "0", and the VIP
 * dialog otherwise. Mode "2" starts RealVerifyActivity unless the province id is "2", in which
 * case it shows the VIP dialog.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.NormalListBean;
import com.jalvolin.xsh.fragment.MeetPageFragment;

public final class MeetPageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    
    public final MeetPageFragment fragment;

    public MeetPageItemClickListener(MeetPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        MeetPageFragment context = fragment;
        // The adapter's items must be NormalListBean, or this cast throws.
        NormalListBean listBean = (NormalListBean) adapter.getItem(index);
        
        String mode = context.viewMode;
        // This starting value matches no case below, so any mode other than "0", "1" or "2" falls
        // to default and does nothing.
        char mode_version = 65535;
        switch (mode) {
            case "0":
                mode_version = 0;
                break;
            case "1":
                mode_version = 1;
                break;
            case "2":
                mode_version = 2;
                break;
        }
        switch (mode_version) {
            case 1:
                if (MFApplication.cityId.equals("0")) {
                    context.showLimitDialog();
                    return;
                } else {
                    context.showVipDialog(listBean.getSex(), listBean.getUserId(), listBean.getAvatar(), context.roundedTransform);
                    return;
                }
            case 2:
                if (!MFApplication.provinceId.equals("2")) {
                    // The unread count is passed as text by concatenation; 3 becomes "3".
                    RealVerifyActivity.start(context.activity, "" + MFApplication.unreadCount);
                    return;
                }
                context.showVipDialog(listBean.getSex(), listBean.getUserId(), listBean.getAvatar(), context.roundedTransform);
                return;
            case 0:
                //弹出对话框
                context.showVipDialog(listBean.getSex(), listBean.getUserId(), listBean.getAvatar(), context.roundedTransform);
                return;
            default:
                return;
        }
    }
}
