/*
 * Click handler that opens the pay-method popup for a VIP dialog. Once the dialog's privilegeBean
 * is loaded, each click builds a new PayMethodPouWin from its pay methods with a
 * PayMethodSelectListener, stores it on the dialog and shows it. Before privilegeBean is loaded,
 * clicks do nothing.
 */
package app.vip.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.jalvolin.xsh.dialog.VipDialogFragment;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;
import com.jalvolin.xsh.utils.AppUtils;

import com.jalvolin.xsh.R;

public final class ShowPayMethodListener implements View.OnClickListener {
    public final VipDialogFragment dialog;
    public final View anchorView;

    public ShowPayMethodListener(VipDialogFragment dialog, View anchorView) {
        this.dialog = dialog;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        VipDialogFragment dialog = this.dialog;
        View anchorView = this.anchorView;
        if (dialog.privilegeBean != null) {
            dialog.payMethodWindow = new PayMethodPouWin(dialog.context, dialog.privilegeBean.getPayMethod(), new PayMethodSelectListener(dialog));
            dialog.payMethodWindow.setBackgroundDrawable(new BitmapDrawable());
            // The popup is placed at the bottom, lifted 30 dp converted through AppUtils.dpToPx.
            // The anchor must contain a view with id parent, or findViewById returns null.
            dialog.payMethodWindow.showAtLocation((View) anchorView.findViewById(R.id.parent), Gravity.BOTTOM, 0, AppUtils.dpToPx(30.0F));
        }
    }
}
