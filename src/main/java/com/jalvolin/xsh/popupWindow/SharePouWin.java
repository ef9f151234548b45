/*
 * Shows a share sheet popup with four target rows, share_wechat_ll, share_circle_ll, share_qq_ll
 * and share_link_ll, plus a cancel button. The four rows all call the one OnClickListener passed
 * in, while cancel, root-view touches and dismissal are handed to listeners built around this
 * popup. The popup is wrap-content tall and full width, animates with pop_anim and dims the host
 * Activity window, so the context must be an Activity.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.listener.SharePouWinCloseListener;
import app.popup.listener.SharePouWinDismissListener;
import app.popup.listener.SharePouWinTouchBlocker;

import com.jalvolin.xsh.R;

public class SharePouWin extends PopupWindow {

    public static final int DEFAULT_MODE = 0;

    public SharePouWin(Context context, View.OnClickListener onClickListener) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.popwin_share, null);

        TextView cancelTv = view.findViewById(R.id.cancel_tv);

        cancelTv.setOnClickListener(new SharePouWinCloseListener(this));

        LinearLayout wechatLl = view.findViewById(R.id.share_wechat_ll);
        LinearLayout circleLl = view.findViewById(R.id.share_circle_ll);
        LinearLayout qqLl = view.findViewById(R.id.share_qq_ll);
        LinearLayout linkLl = view.findViewById(R.id.share_link_ll);

        // The caller receives the clicked row as the View argument and must branch on it, since
        // nothing else tells it which target was chosen.
        wechatLl.setOnClickListener(onClickListener);
        circleLl.setOnClickListener(onClickListener);
        qqLl.setOnClickListener(onClickListener);
        linkLl.setOnClickListener(onClickListener);

        setOutsideTouchable(true);
        view.setOnTouchListener(SharePouWinTouchBlocker.INSTANCE);
        setContentView(view);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new SharePouWinDismissListener(this, context));

        // Dim the host activity while the popup is shown
        Window window = ((Activity)context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);

    }

}
