/*
 * Handler for the normal update button; it requests storage permission with the download link
 * stored in statusText, exactly as ForceUpdateClickListener does for the forced button.
 */
package app.listener;

import android.view.View;

import com.jalvolin.xsh.activity.SettingActivity;

public final class UpdateClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public UpdateClickListener(SettingActivity settingActivity){
        activity = settingActivity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity settingActivity = activity;
        settingActivity.requestStoragePermission(settingActivity.statusText);
    }
}
