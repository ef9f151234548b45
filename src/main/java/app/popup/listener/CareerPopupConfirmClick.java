/*
 * Publishes the career chosen in the two-level picker as an EventBus message keyed "career", then
 * closes the popup.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.popupWindow.CareerPouWin;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认选中.
 */
public final class CareerPopupConfirmClick implements View.OnClickListener {

    public final CareerPouWin popup;

    public CareerPopupConfirmClick(CareerPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        int[] chosenIdx = popup.picker.getSelectedIndexes();
        // Index 0 picks the group and index 1 the entry within it, so indexes [2, 0] read
        // childNames.get(2).get(0).
        String value = popup.childNames.get(chosenIdx[0]).get(chosenIdx[1]);
        EventBus.getDefault().post(new EventMessage<>("career", value));
        popup.dismiss();
    }
}
