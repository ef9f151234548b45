/*
 * When the push permission helper is about to show its dialog, decides whether the fragment's push
 * prompt card appears. A stored timestamp limits the card to once per day. The other three
 * callbacks do nothing.
 */
package com.jalvolin.xsh.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.SPUtils;

import io.rong.pushperm.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PushPermissionCallback implements ResultCallback {
    public final MessageFragment fragment;

    public PushPermissionCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBeforeShowDialog(String pushNotificationSettingInfo) {
        // pushTime holds the time the card was last shown, written as yyyy-MM-dd HH:mm:ss.
        String pushTime = (String) SPUtils.get("pushTime", "");
        try {
            if(!TextUtils.isEmpty(pushTime)){
                boolean today = AppUtils.isToday(pushTime);
                // If the card was already shown today, it is hidden and true is returned.
                // Otherwise the current time is saved, the card is shown, and false is returned.
                if(today){
                    fragment.shadowLayout.setVisibility(View.GONE);
                    return true;
                }else{
                    SPUtils.putDefault("pushTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    fragment.shadowLayout.setVisibility(View.VISIBLE);
                }
            }else{
                // An empty value, as on first run, takes the same path as a date from an earlier
                // day.
                SPUtils.putDefault("pushTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                fragment.shadowLayout.setVisibility(View.VISIBLE);
            }
        }catch (ParseException e){
            e.printStackTrace();
            // If isToday throws ParseException, the card shows but the stored value is not
            // rewritten. The same value therefore fails again on the next check, and the card
            // shows each time.
            fragment.shadowLayout.setVisibility(View.VISIBLE);
            return false;
        }
        return false;
    }

    @Override
    public void onGoToSetting(String pushNotificationSettingInfo) {

    }

    @Override
    public void onFailed(String pushNotificationSettingInfo, ResultCallback.FailedType failedType) {

    }

    @Override
    public void onAreadlyOpened(String pushNotificationSettingInfo) {

    }
}
