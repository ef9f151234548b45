/*
 * Reports whether an activity still lacks any of the given runtime permissions.
 */
package com.jalvolin.xsh.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class CheckPermissionUtil {
    /**
     * 检测权限
     */
    public static boolean hasMissingPermission(Activity activity, String[] permissions) {
        for (String p:permissions) {
            // Stops at the first permission not granted; an empty array returns false.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

}
