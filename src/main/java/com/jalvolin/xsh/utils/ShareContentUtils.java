/*
 * Holds an activity, a view and a SharePouWin reference for sharing. The constructor sets only the
 * first two and leaves popupWindow null.
 */
package com.jalvolin.xsh.utils;

import android.app.Activity;
import android.view.View;

import com.jalvolin.xsh.popupWindow.SharePouWin;

public class ShareContentUtils {

    public SharePouWin popupWindow;
    public Activity activity;
    public View view;

    public ShareContentUtils(Activity context, View view) {
        activity = context;
		this.view = view;
    }

}
