/*
 * Shows a full-width action sheet with a cancel row and one visible action, labelled "删除" when
 * isMe is true and "举报" otherwise. The host Activity is dimmed to half brightness while the sheet
 * is open.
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

import app.popup.listener.FindDetailPouWinCloseListener;
import app.popup.listener.FindDetailPouWinDismissListener;
import app.popup.listener.FindDetailPouWinTouchBlocker;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;

public class FindDetailPouWin extends PopupWindow {
    public static final int NONE = 0;

    public FindDetailPouWin(Context context, boolean isMe, View.OnClickListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_find_detail_layout, null);

        TextView doBlackTextView = view.findViewById(R.id.doBlack_tv);
        TextView reportTextView  = view.findViewById(R.id.report_tv);
        TextView cancelTextView  = view.findViewById(R.id.cancel_tv);

        // The doBlack row is hidden in both branches, so only the second row and cancel are ever
        // visible.
        if(isMe){
            doBlackTextView.setVisibility(View.GONE);
            reportTextView.setText("删除");
        }else{
            doBlackTextView.setVisibility(View.GONE);
            reportTextView.setText("举报");
        }

        cancelTextView.setOnClickListener(new FindDetailPouWinCloseListener(this));
        // Both action rows share the caller's listener, so it must tell them apart by view id.
        // Cancel has its own close listener.
        doBlackTextView.setOnClickListener(listener);
        reportTextView.setOnClickListener(listener);

        setOutsideTouchable(true);
        view.setOnTouchListener(FindDetailPouWinTouchBlocker.INSTANCE);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(AppUtils.getScreenWidth());
        setFocusable(true);
        setOnDismissListener(new FindDetailPouWinDismissListener(this,context));

        // context must be an Activity or this cast throws. The dismiss listener set above receives
        // the same context.
        Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }
}
