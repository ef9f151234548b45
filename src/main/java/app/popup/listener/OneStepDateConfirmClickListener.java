/*
 * Turns the time picker's current text into a yyyy-MM-dd string and gives it to the callback. The
 * popup stays open here in every case.
 */
package app.popup.listener;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.popupWindow.OneStepPouWin;
import com.jalvolin.xsh.view.pickerview.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class OneStepDateConfirmClickListener implements View.OnClickListener {

    public final OneStepPouWin popup;

    public final OneStepPouWin.OneStepOnClickListener callback;

    public OneStepDateConfirmClickListener(OneStepPouWin popup, OneStepPouWin.OneStepOnClickListener callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        try {
            // Parses with WheelTime's shared format, then reformats with year, month and day only,
            // so any time part is dropped.
            Date date = WheelTime.dateFormat.parse(popup.timePicker.getTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String formatDate = sdf.format(date);
            // With a null callback the date is worked out but never reported.
            if (callback != null && !TextUtils.isEmpty(formatDate)) {
                callback.onSelected(formatDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
