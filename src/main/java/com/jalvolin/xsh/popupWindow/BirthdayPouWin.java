package com.jalvolin.xsh.popupWindow;

import android.widget.PopupWindow;

/**
 * Picker layouts; ALL is the default and shows every field.
 */
public class BirthdayPouWin extends PopupWindow {
    /** 选择器类型 **/
    public enum Type {
        ALL, // 默认全部显示
        YEAR_MONTH_DAY, // 年月日
        HOURS_MINS, // 时分
        MONTH_DAY_HOUR_MIN, // 月日时分
        YEAR_MONTH; // 年月
    }

}
