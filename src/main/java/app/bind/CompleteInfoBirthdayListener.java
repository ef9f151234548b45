/*
 * Checks a birthday chosen in the one-step picker popup. When the person is at least 18, it stores
 * the birthday on CompleteInfoActivity, shows it and closes the popup. Otherwise it shows an
 * under-18 toast and leaves the popup open.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.popupWindow.OneStepPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.Calendar;

public final class CompleteInfoBirthdayListener implements OneStepPouWin.OneStepOnClickListener {

  private final CompleteInfoActivity activity;

  public CompleteInfoBirthdayListener(CompleteInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelected(String birthday) {
    // The string must be year-month-day joined by hyphens; fewer than three parts or a non-numeric
    // part makes the parsing below throw.
    String[] arr = birthday.split("-");
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    int nowYear = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so one is added to compare it with the one-based month from
    // the string.
    int nowMonth = calendar.get(Calendar.MONTH) + 1;
    int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
    int year = Integer.parseInt(arr[0]);
    int month = Integer.parseInt(arr[1]);
    int day = Integer.parseInt(arr[2]);
    int nowYear18 = year + 18;
    // The person turns 18 in year + 18, and the check rejects when that year is after this year,
    // or is this year with the month still ahead, or is this month with the day still ahead. For
    // example, with nowYear18 equal to nowYear, month 6 equal to nowMonth and day 16 against
    // nowDay 15, the third clause rejects.
    if (nowYear18 > nowYear
            || (nowYear18 == nowYear && month > nowMonth)
            || (nowYear18 == nowYear && month == nowMonth && day > nowDay)) {
      Toaster.show(activity.getApplicationContext(), "年龄不得小于18");
    } else {
      activity.birthDay = birthday;
      activity.birthday_tv.setText(birthday);
      activity.oneStepPopup.dismiss();
    }
  }
}
