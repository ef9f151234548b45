/*
 * Html.ImageGetter that accepts only a numeric source and never returns a drawable; every call
 * throws.
 */
package com.jalvolin.xsh.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;

public final class TextImageGetter implements Html.ImageGetter {

    @Override
    public Drawable getDrawable(String source) {
        // source 须为数字, 之后没有可用的图片
        Integer.parseInt(source);
        throw null;
    }

}
