/*
 * On click builds a new FilterPouWin from NewHomeFragment's filterBean, stores it in
 * fragment.filterPouWin and shows it at the bottom of filter_ll's window; the choice goes to
 * FilterSelectedListener, which saves it and posts it on EventBus.
 */
package app.listener2;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.jalvolin.xsh.fragment.NewHomeFragment;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

public final class NewHomeFilterClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public NewHomeFilterClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NewHomeFragment fragment = this.fragment;
        fragment.filterPouWin = new FilterPouWin(fragment.activity, fragment.filterBean, new FilterSelectedListener(fragment));
        fragment.filterPouWin.setBackgroundDrawable(new BitmapDrawable());
        fragment.filterPouWin.showAtLocation(fragment.filter_ll, Gravity.BOTTOM, 0, 0);
    }

}
