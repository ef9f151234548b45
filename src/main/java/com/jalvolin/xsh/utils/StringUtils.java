/*
 * Normalises text through TextUtils.isEmpty, so callers never get null back.
 */
package com.jalvolin.xsh.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 将null或空字符串转为空字符串
     */
    public static String nullToEmpty(String text){
        if (TextUtils.isEmpty(text)){
            return "";
        } else {
            return text;
        }
    }
}
