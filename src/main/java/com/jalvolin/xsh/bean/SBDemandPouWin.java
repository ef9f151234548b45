/*
 * Full-width popup window built from popwin_sb_demand. The constructor inflates the layout, wires
 * a close button and two text buttons, and dims the host activity window. Both text buttons share
 * the one listener the caller passes in, so that listener must tell them apart by the clicked
 * view. Closing goes through DemandCloseListener and dismissal through DemandDismissListener, and
 * each receives this popup.
 */
package com.jalvolin.xsh.bean;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.demand.DemandCloseListener;
import app.popup.demand.DemandDismissListener;
import app.popup.demand.TouchConsumeListener;

import com.jalvolin.xsh.R;

public class SBDemandPouWin extends PopupWindow {

    public static final int defaultMode = 0;

    public SBDemandPouWin(Context context, View.OnClickListener listener) {
        super(context);
        initView(context, listener);
    }

    private void initView(Context context, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_sb_demand, null);

        //关闭按钮
        ImageView close = view.findViewById(R.id.ic_login_cancel);
        DemandCloseListener closeListener = new DemandCloseListener(this);
        close.setOnClickListener(closeListener);

        //蠢需求按钮
        TextView stupid_demand1_tv = view.findViewById(R.id.stupid_demand1_tv);
        TextView stupid_demand2_tv = view.findViewById(R.id.stupid_demand2_tv);
        stupid_demand1_tv.setOnClickListener(listener);
        stupid_demand2_tv.setOnClickListener(listener);

        // 初始化窗口
        SBDemandPouWin.this.setOutsideTouchable(true);
        view.setOnTouchListener(TouchConsumeListener.instance);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable with outside touches enabled lets a tap outside the popup dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new DemandDismissListener(this, context));

        // The dimming runs at construction, before the popup is shown, so the activity window sits
        // at 0.5 alpha from that point on.
        backgroundAlpha(context, 0.5f);//窗口背景透明度
    }

    public void backgroundAlpha(Context context, float val) {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        Activity activity = ((Activity) context);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = val;
        activity.getWindow().setAttributes(layoutParams);
    }
}
