/*
 * Shows a full-width tip popup whose single confirm text closes it and dims the host activity
 * while shown. Dismissal handling is left to BoxTipDismissListener, which receives this popup and
 * the context.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.listener.BoxTipDismissListener;
import app.popup.listener.BoxTipTouchListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;

public class BoxTipPouWin extends PopupWindow {

    public static final int DEFAULT_FLAG = 0;


    /**
     * The context must be an Activity, since it is cast to dim the window.
     */
    public BoxTipPouWin(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_box_tip_view, null);


        TextView sureTv = view.findViewById(R.id.sure_tv);


        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss here refers to the popup, because the anonymous click listener has no
                // dismiss method of its own.
                dismiss();
            }
        });


        setOutsideTouchable(true);

        view.setOnTouchListener(BoxTipTouchListener.instance);
        this.setContentView(view);

        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        //功能：把popupWindow的宽度设置为屏幕宽度
        this.setWidth(AppUtils.getScreenWidth());
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new BoxTipDismissListener(this, context));

        // 背景变暗
        Activity activity = (Activity) context;
        // An alpha of 0.5 dims the activity behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }
}
