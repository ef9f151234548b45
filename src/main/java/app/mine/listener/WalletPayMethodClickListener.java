/*
 * Opens the pay-method popup on the wallet page. It builds a PayMethodPouWin from the current
 * recharge data's pay methods, with WalletPayClickListener for the choice, stores it on the
 * activity as payMethodPopup, and shows it over the parent view.
 */
package app.mine.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.jalvolin.xsh.activity.mine.WalletActivity;
import com.jalvolin.xsh.popupWindow.PayMethodPouWin;

import com.jalvolin.xsh.R;

public final class WalletPayMethodClickListener implements View.OnClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final WalletActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onClick(View view) {
        WalletActivity activity = this.activity;
        // The popup needs the pay methods from selectedRecharge, so clicks before the recharge data
        // arrives do nothing.
        if (activity.selectedRecharge != null) {
            (activity.payMethodPopup = new PayMethodPouWin(activity.context, activity.selectedRecharge.getPayMethod(),
                    new WalletPayClickListener(activity)))
                    .setBackgroundDrawable(new BitmapDrawable());
            // Gravity 17 is Gravity.CENTER, so with offsets 0, 0 the popup is centred. Each click
            // creates a new popup and replaces the stored reference.
            activity.payMethodPopup.showAtLocation((View) activity.findViewById(R.id.parent), 17, 0, 0);
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public WalletPayMethodClickListener(WalletActivity walletActivity) {
        super();
        this.activity = walletActivity;
    }
}
