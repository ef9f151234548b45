/*
 * One static helper that finds a substring in a text and puts a colour span and an absolute size
 * span over it in a SpannableStringBuilder.
 */
package com.jalvolin.xsh.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Styles part of a text.
 */
public class TextRichUtil {

    /**
     * Gives the last occurrence of part in text (the text span holds) the colour and the size in
     * px. Nothing changes when part is empty or not in text.
     */
    public static void setTextColorAndSize(SpannableStringBuilder span, String text, String part, int color, int sizePx) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        // Indexes come from text, not span, so span must hold the same characters; for text "a b
        // a" and part "a" the styled range is 4 to 5.
        int start = text.lastIndexOf(part);
        if (start < 0) {
            return;
        }
        int end = start + part.length();
        // Exclusive at both ends, so text typed just before or after the range does not take on
        // the style.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
