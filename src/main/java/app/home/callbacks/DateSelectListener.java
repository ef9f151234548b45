/*
 * Checks a date picked in the one-step popup of ReleaseActiveActivity against today's date. A date
 * earlier in the current year gets a toast and leaves the popup open. Any other date is written
 * into the activity's date field and text view before the popup is dismissed.
 */
package app.home.callbacks;

import com.jalvolin.xsh.home.ReleaseActiveActivity;
import com.jalvolin.xsh.popupWindow.OneStepPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.Calendar;

public final class DateSelectListener implements OneStepPouWin.OneStepOnClickListener {
    public final ReleaseActiveActivity activity;

    public DateSelectListener(ReleaseActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String strings) {
        // strings is "year-month-day"
        String[] parts = strings.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added to match the picked month, which counts
        // from one: a MONTH value of 2 gives 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int selectedYear = Integer.parseInt(parts[0]);
        int selectedMonth = Integer.parseInt(parts[1]);
        int selectedDay = Integer.parseInt(parts[2]);
        // Both conditions need selectedYear to equal year, so a date in any other year passes.
        // Example: if today is month 5, day 10, then 5-9 is rejected by the day test and 4-20 by
        // the month test, while 6-1 passes.
        if (selectedYear == year && selectedMonth < month
                || selectedYear == year && selectedMonth == month && selectedDay < day) {
            Toaster.show(activity.getApplicationContext(), "\u65f6\u95f4\u4e0d\u5f97\u665a\u4e8e\u4eca\u5929");
        } else {
            // The accepted date is stored and shown, and checkSubmittable re-evaluates the form before
            // the popup closes.
            activity.dateText = strings;
            activity.date_tv.setText(strings);
            activity.checkSubmittable();
            activity.datePopup.dismiss();
        }
    }
}
