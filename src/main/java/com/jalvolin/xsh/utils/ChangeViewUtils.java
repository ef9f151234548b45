/*
 * Small view helpers: measuring how wide a string would be at a TextView's text size, and setting
 * a view's layout width and, unless zero, its height.
 */
package com.jalvolin.xsh.utils;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ChangeViewUtils {

    // 计算文本宽度
    public static float measureTextWidth(TextView itemText, String text) {
        Paint paint = new Paint();
        // Only the text size is copied; typeface and other paint settings stay at Paint defaults.
        paint.setTextSize(itemText.getTextSize());
        float width = paint.measureText(text);//得到总体长度
        return width;
    }

    public static void setImageSize(ImageView imageView, int height, int width) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A height of 0 keeps the current height, while width is always set; the view must already
        // have layout params.
        if(height!=0)params.height = height;
        params.width = width;
        imageView.setLayoutParams(params);
    }

    public static void setViewSize(View view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(height!=0) params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

}
