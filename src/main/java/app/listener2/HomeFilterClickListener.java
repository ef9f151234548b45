/*
 * On each click builds a fresh FilterPouWin from HomeFragment's current filterBean, keeps it in
 * fragment.filterPopup and shows it at the bottom of the window that holds filter_ll.
 */
package app.listener2;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.jalvolin.xsh.fragment.HomeFragment;
import com.jalvolin.xsh.popupWindow.FilterPouWin;

public final class HomeFilterClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeFilterClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HomeFragment fragment = this.fragment;
        // The same popup setup as on the new home screen, but the choice is handled by
        // HomeFragment.FilterSelectedListener.
        fragment.filterPopup = new FilterPouWin(fragment.activity, fragment.filterBean, new HomeFragment.FilterSelectedListener(fragment));
        fragment.filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // showAtLocation uses filter_ll only to find the window; Gravity.BOTTOM with zero offsets
        // places the popup against the bottom edge.
        fragment.filterPopup.showAtLocation(fragment.filter_ll, Gravity.BOTTOM, 0, 0);
    }
}
