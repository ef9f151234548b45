/*
 * Reacts when the card layout reports a swipe that needs VIP. It acts as a one-shot gate on
 * MFApplication.screenHeight: only while that value is 0 does it set it to 1 and act, so later
 * swipes do nothing until other code resets it. With cityId "0" it reloads the fragment's data;
 * otherwise it builds and shows the no-times dialog.
 */
package app.listener.tanmo;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.fragment.tanmo.MeetSex11Fragment;
import com.jalvolin.xsh.view.cardswipe.CardLayoutManager2;

import java.util.Objects;

public final class VipSwipeListener implements CardLayoutManager2.onSwipedToVip {
    public final MeetSex11Fragment fragment;

    public VipSwipeListener(MeetSex11Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void showVipPrompt() {
        MeetSex11Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        if (MFApplication.screenHeight == 0) {
            MFApplication.screenHeight = 1;

            if (MFApplication.cityId.equals("0")) {
                fragment.loadData();
            } else {
                View dialogLayout = LayoutInflater.from(fragment.activity)
                        .inflate(R.layout.dialog_vip_no_time_view, null);
                Dialog dialog = new Dialog(fragment.activity);
                dialog.setContentView(dialogLayout);
                // The dialog cannot be cancelled by the back key or an outside tap, so leaving it
                // depends on the three click listeners set below. The transparent window
                // background lets the layout's own shape show.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                ImageView closeIv = dialogLayout.findViewById(R.id.dialog_close_iv);
                TextView noTimes1Tv = dialogLayout.findViewById(R.id.no_times_1_tv);
                TextView noTimes2Tv = dialogLayout.findViewById(R.id.no_times_2_tv);

                closeIv.setOnClickListener(new DismissDialogClickListener(dialog));
                noTimes1Tv.setOnClickListener(new ChangeCityDialogClickListener(fragment, dialog));
                noTimes2Tv.setOnClickListener(new CompleteInfoDialogClickListener(fragment, dialog));

                dialog.show();
            }
        }
    }
}
