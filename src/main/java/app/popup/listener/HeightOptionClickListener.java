/*
 * Confirms the height choice. It reads the picker's current wheels, reports the chosen range label
 * and its index to the callback, and then closes the popup.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.HeightPouWin;

import java.util.ArrayList;

public final class HeightOptionClickListener implements View.OnClickListener {

    public final HeightPouWin popup;

    public final HeightPouWin.WHOnClickListener callback;

    public final ArrayList ranges;

    public HeightOptionClickListener(HeightPouWin popup, HeightPouWin.WHOnClickListener callback, ArrayList ranges) {
        this.popup = popup;
        this.callback = callback;
        this.ranges = ranges;
    }

    @Override
    public void onClick(View v) {
        // Only the first wheel's index is used, and it indexes ranges, so ranges must match that
        // column. For example, index 2 reports ranges.get(2) and 2.
        int[] indexes = popup.optionsPicker.getCurrentItems();
        callback.onSelected((String) ranges.get(indexes[0]), indexes[0]);
        popup.dismiss();
    }
}
