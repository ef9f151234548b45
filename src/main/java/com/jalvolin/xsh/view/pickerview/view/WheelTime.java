/*
 * Builds a date and time picker from five numeric WheelViews, showing only the ones the picker
 * type needs and labelling each with its unit. setPicker fills every wheel, hidden ones included,
 * and selects the given values as indexes. It also hooks the year and month wheels so that each
 * change rebuilds the day wheel through updateDays. Wheel rows are offsets: the year row is year -
 * startYear, month and day rows are one less than the shown number, and hour and minute rows equal
 * their value. getTime turns the rows back into numbers.
 */
package com.jalvolin.xsh.view.pickerview.view;

import android.view.View;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.popupWindow.BirthdayPouWin;
import com.jalvolin.xsh.view.pickerview.adapter.NumericWheelAdapter;
import com.jalvolin.xsh.view.pickerview.lib.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date/time wheels inside a picker layout (child WheelViews R.id.year, month, day, hour, min);
 * the type decides which of them show. The day wheel follows the chosen year and month. Set
 * startYear/endYear before setPicker; getTime gives the choice in dateFormat's pattern.
 */
public class WheelTime {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public final View view;
    public final BirthdayPouWin.Type type;
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final WheelView dayWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;
    /**
     * The year wheel's range. setPicker, updateDays and getTime all add startYear to the year row,
     * so change these only before setPicker.
     */
    public int startYear = 1900;
    public int endYear = 2100;

    public WheelTime(View view, BirthdayPouWin.Type type) {
        this.view = view;
        this.type = type;
        yearWheel = view.findViewById(R.id.year);
        monthWheel = view.findViewById(R.id.month);
        dayWheel = view.findViewById(R.id.day);
        hourWheel = view.findViewById(R.id.hour);
        minuteWheel = view.findViewById(R.id.min);
        yearWheel.setLabelSec("年");
        monthWheel.setLabelSec("月");
        dayWheel.setLabelSec("日");
        hourWheel.setLabelSec("时");
        minuteWheel.setLabelSec("分");
        boolean all = type == BirthdayPouWin.Type.ALL;
        show(yearWheel, all || type == BirthdayPouWin.Type.YEAR_MONTH_DAY || type == BirthdayPouWin.Type.YEAR_MONTH);
        show(monthWheel, type != BirthdayPouWin.Type.HOURS_MINS);
        show(dayWheel, all || type == BirthdayPouWin.Type.YEAR_MONTH_DAY || type == BirthdayPouWin.Type.MONTH_DAY_HOUR_MIN);
        show(hourWheel, all || type == BirthdayPouWin.Type.HOURS_MINS || type == BirthdayPouWin.Type.MONTH_DAY_HOUR_MIN);
        show(minuteWheel, all || type == BirthdayPouWin.Type.HOURS_MINS || type == BirthdayPouWin.Type.MONTH_DAY_HOUR_MIN);
    }

    private static void show(View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** month is zero-based, as Calendar.MONTH; the time is 00:00. */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0);
    }

    /** month is zero-based, as Calendar.MONTH. */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        // With startYear 1900, year 2000 becomes row 100.
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCurrentItem(month);
        // The day adapter needs the year and month rows set above, and it is replaced before the
        // day row is selected.
        updateDays();
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setCurrentItem(hour);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCurrentItem(minute);
        // Set on every call; after this, each year or month change recomputes the day range.
        yearWheel.setOnItemSelectedListener(index -> updateDays());
        monthWheel.setOnItemSelectedListener(index -> updateDays());
    }

    /** Gives the day wheel the days of the chosen month, keeping the chosen day where it exists. */
    private void updateDays() {
        // Using day 1 keeps the calendar valid for every month. getActualMaximum then gives the
        // month's length: month row 1 in a leap year gives 29, so the wheel runs 1..29.
        Calendar c = new GregorianCalendar(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        dayWheel.setAdapter(new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** The choice as "year-month-day hour:minute", parseable with dateFormat. */
    public String getTime() {
        // No zero padding is added: month row 0 becomes 1 and day row 4 becomes 5, so single-digit
        // parts appear as one digit.
        return (startYear + yearWheel.getCurrentItem()) + "-" + (monthWheel.getCurrentItem() + 1) + "-"
                + (dayWheel.getCurrentItem() + 1) + " " + hourWheel.getCurrentItem() + ":" + minuteWheel.getCurrentItem();
    }
}
