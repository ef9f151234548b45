/*
 * Builds a toast whose whole view is one centered TextView with white text on a rounded colored
 * background; textView is public so the caller can set the message.
 */
package com.jalvolin.xsh.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose view is one rounded dark label; Toaster sets its text.
 */
public class CustomToast extends Toast {
    public final TextView textView;

    public CustomToast(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        // Padding and corner radius are raw pixels, not dp.
        textView.setPadding(40, 20, 40, 20);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC263C40);
        background.setCornerRadius(24);
        textView.setBackground(background);
        setView(textView);
        setGravity(Gravity.CENTER, 0, 0);
    }
}
