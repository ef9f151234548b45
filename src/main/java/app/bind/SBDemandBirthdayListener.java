/*
 * Checks a birthday picked in the popup against a minimum age of 18, using today's date. A valid
 * date is stored on the setup activity, split into its year, month and day fields, and re-checked
 * by checkInput, and the popup is dismissed. Otherwise a toast is shown and the popup stays open.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.popupWindow.OneStepPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.Calendar;

/**
 * 生日选择监听
 */
public final class SBDemandBirthdayListener implements OneStepPouWin.OneStepOnClickListener {
    public final SBDemandActivity activity;

    public SBDemandBirthdayListener(SBDemandActivity sbDemandActivity) {
        this.activity = sbDemandActivity;
    }

    @Override
    public void onSelected(String dataType) {
        // Expects "year-month-day" with three numeric parts; fewer parts or non-digits throw.
        String[] array = dataType.split("-");
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        int nowYear = instance.get(Calendar.YEAR);
        // Calendar months count from zero, so one is added before comparing with the picked month.
        int nowMonth = instance.get(Calendar.MONTH) + 1;
        int nowDay = instance.get(Calendar.DAY_OF_MONTH);
        int year = Integer.parseInt(array[0]);
        int month = Integer.parseInt(array[1]);
        int day = Integer.parseInt(array[2]);
        // Example: if this year is Y, birth year Y-17 fails at once, and birth year Y-18 passes
        // only when the month and day are not after today's.
        if (year + 18 > nowYear
                || (year + 18 == nowYear && month > nowMonth)
                || (year + 18 == nowYear && month == nowMonth && day > nowDay)) {
            Toaster.show(activity.getApplicationContext(), "年龄不得小于18");
        } else {
            activity.birthday = dataType;
            activity.year_et.setText(array[0]);
            activity.month_et.setText(array[1]);
            activity.day_et.setText(array[2]);
            activity.checkInput();
            activity.birthdayPopup.dismiss();
        }
    }
}
