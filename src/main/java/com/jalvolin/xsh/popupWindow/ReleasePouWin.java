/*
 * Shows a release menu popup at a fixed 280dp height with a close icon and three option rows for
 * activity, news and photo. All three rows share the single listener passed in, so the caller
 * tells them apart by the clicked view. The close icon, root-view touches and dismissal go to
 * listeners that receive this popup, and the host Activity window is dimmed to half alpha while it
 * is open; the context must be an Activity.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.popup.listener.ReleasePopupDismissClick;
import app.popup.listener.ReleasePopupTouch;
import app.popup.listener.ReleasePouWinDismissListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;

public class ReleasePouWin extends PopupWindow {

    public static final int DEFAULT_MODE = 0;

    public ReleasePouWin(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pouwin_release_view, null);

        ImageView closeIv = view.findViewById(R.id.close_iv);

        LinearLayout activityLl = view.findViewById(R.id.activity_ll);
        LinearLayout newsLl = view.findViewById(R.id.news_ll);
        LinearLayout photoLl = view.findViewById(R.id.photo_ll);

        closeIv.setOnClickListener(new ReleasePopupDismissClick(this));

        activityLl.setOnClickListener(listener);
        newsLl.setOnClickListener(listener);
        // One listener serves all three rows, so it can only distinguish them through the View
        // argument, such as by its id.
        photoLl.setOnClickListener(listener);

        setOutsideTouchable(true);
        view.setOnTouchListener(ReleasePopupTouch.instance);
        setContentView(view);
        setHeight(AppUtils.dpToPx(280.0F));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new ReleasePouWinDismissListener(this, context));

        // Dim the host activity while the popup is shown
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
    }
}
