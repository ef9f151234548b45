/*
 * Date picker popup with year, month and day wheels that open on today or, for adults, on the same
 * day 18 years back. The constructor reads the current date, sets the year range and start values
 * on a public WheelTime, and wires cancel and save to listener objects given this popup, so the
 * save listener can read timePicker. It dims the host activity to half opacity, so the Context
 * must be an Activity.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.listener.OneStepCloseClickListener;
import app.popup.listener.OneStepDateConfirmClickListener;
import app.popup.listener.OneStepDismissListener;
import app.popup.listener.OneStepTouchListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.pickerview.view.WheelTime;

import java.util.Calendar;

public class OneStepPouWin extends PopupWindow {
    public static  final int defaultValue=0;
    public WheelTime timePicker;

    public OneStepPouWin(final Context context, boolean adult, final OneStepOnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_one_step, null);
        TextView confirmTv = (TextView) view
                .findViewById(R.id.save_tv);
        TextView cancelTv = (TextView) view
                .findViewById(R.id.cancel_tv);
        //  关闭popWindow
        cancelTv.setOnClickListener(new OneStepCloseClickListener(this));
        confirmTv.setOnClickListener(new OneStepDateConfirmClickListener(this,itemsOnClick));

        View timePickerView = view.findViewById(R.id.timepicker);


        // 初始化数据
        timePicker = new WheelTime(timePickerView, BirthdayPouWin.Type.YEAR_MONTH_DAY);
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowYear=calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), and the value is passed to setPicker
        // unchanged.
        int nowMonth=calendar.get(Calendar.MONTH);
        int nowDay=calendar.get(Calendar.DAY_OF_MONTH);
        // With current year N, the adult range runs from N-100 to N and the wheel opens on N-18;
        // otherwise the range is the single year N. The adult range still lets the user pick years
        // from N-17 up to N.
        if (adult){
            //成年最大年份
            int maxYear=nowYear-18;
            int minYear=nowYear-100;
            timePicker.startYear=minYear;
            timePicker.endYear=nowYear;
            timePicker.setPicker(maxYear,nowMonth,nowDay);
        }else {
            timePicker.startYear=nowYear;
            timePicker.endYear=nowYear;
            timePicker.setPicker(nowYear,nowMonth,nowDay);
        }


        // All five wheels are set non-cyclic, including hour and minute even though the type is
        // YEAR_MONTH_DAY.
        timePicker.yearWheel.setCyclic(false);
        timePicker.monthWheel.setCyclic(false);
        timePicker.dayWheel.setCyclic(false);
        timePicker.hourWheel.setCyclic(false);
        timePicker.minuteWheel.setCyclic(false);

        setOutsideTouchable(true);
        view.setOnTouchListener(OneStepTouchListener.instance );
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new OneStepDismissListener(this,context));

        Activity activity= (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);

    }

    public interface OneStepOnClickListener {
        void onSelected(String value);
    }
}
