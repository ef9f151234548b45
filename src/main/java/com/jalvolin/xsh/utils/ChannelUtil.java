/*
 * Reads an int from the app's manifest meta-data and derives one feature switch from it.
 */
package com.jalvolin.xsh.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The install channel, from the manifest's CHANNEL meta-data (0 when it is missing). Channel 5
 * hides the WeChat features.
 */
public class ChannelUtil {

    public static int getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getInt gives 0 when CHANNEL is absent or is not an int, so only an explicit 5 hides
            // WeChat.
            return info.metaData == null ? 0 : info.metaData.getInt("CHANNEL", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isWxChatVisible(Context context) {
        return getChannel(context) != 5;
    }
}
