/*
 * Two static helpers for the status bar: one colours it with a chosen opacity, the other pads a
 * view down by the bar's height so content drawn beneath the bar is not covered.
 */
package com.jalvolin.xsh.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and padding.
 */
public class StatusBarUtil {

    /** Colours the status bar; alpha is the colour's opacity from 0 (clear) to 1 (solid). */
    public static void setStatusBarColor(Activity activity, int color, float alpha) {
        Window window = activity.getWindow();
        // The bar colour is ignored while the translucent flag is set, and the window only paints
        // the bar when it draws system bar backgrounds, so both flags change first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Clamps alpha to 0..1 before scaling: 0.5 gives round(127.5) = 128, and 2 is treated as
        // 1, giving 255.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        // Only the red, green and blue of color are kept; its own alpha is replaced by a.
        window.setStatusBarColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Pads the view's top by the status bar height, for pages drawn under a translucent bar. */
    public static void fitStatusBar(Activity activity, View view) {
        // Looks up the framework's dimension by name; a missing one gives id 0 and so no padding.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so calling it twice on one view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
