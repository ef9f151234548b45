package app.listener2;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.jalvolin.xsh.fragment.MeetFragment;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

public final class MeetFilterClickListener implements View.OnClickListener {
    public final MeetFragment fragment;

    public MeetFilterClickListener(MeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MeetFragment fragment = this.fragment;
        // A new popup is made on each click from the current filterBean and stored in filterPopup.
        // The choice goes to MeetFragment.FilterSelectedListener.
        fragment.filterPopup = new FilterPouWin(fragment.activity, fragment.filterBean, new MeetFragment.FilterSelectedListener(fragment));
        // A background drawable lets outside taps dismiss the popup on older Android versions.
        fragment.filterPopup.setBackgroundDrawable(new BitmapDrawable());
        fragment.filterPopup.showAtLocation(fragment.filter_ll, Gravity.BOTTOM, 0, 0);
    }
}
