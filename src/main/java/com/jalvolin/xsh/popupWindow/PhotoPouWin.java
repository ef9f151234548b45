/*
 * Builds a focusable photo action popup with cancel and delete buttons and dims the host Activity
 * window while it is shown. The delete button calls the caller's listener directly, while cancel,
 * root-view touches and dismissal go to listeners built around this popup. Width is the screen
 * width less 15dp, leaving a small margin; the context must be an Activity.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.listener.PhotoPopupDismiss;
import app.popup.listener.PhotoPopupDismissClick;
import app.popup.listener.PhotoPopupTouch;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.AppUtils;

public class PhotoPouWin extends PopupWindow {

    public static final int DEFAULT_MODE = 0;

    public PhotoPouWin(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_photo_view, null);

        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView deleteTv = view.findViewById(R.id.delete_tv);

        cancelTv.setOnClickListener(new PhotoPopupDismissClick(this));

        deleteTv.setOnClickListener(listener);

        setOutsideTouchable(true);
        view.setOnTouchListener(PhotoPopupTouch.instance);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // dpToPx turns 15dp into pixels before subtracting, so both terms are in the same unit.
        setWidth(AppUtils.getScreenWidth() - AppUtils.dpToPx(15.0F));
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new PhotoPopupDismiss(this, context));

        // Dim the host activity while the popup is shown
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

}
