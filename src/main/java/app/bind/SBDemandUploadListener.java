/*
 * Runs when the user confirms the dialog. It uploads the chosen avatar under the "avatar" label if
 * a path is set, and otherwise calls saveUserInfo with an empty string and 1.
 */
package app.bind;

import android.text.TextUtils;

import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.UploadOOSUtils;

/**
 * 确认后上传头像
 */
public final class SBDemandUploadListener implements DialogUtils.onSureClick {
    public final SBDemandActivity activity;

    public SBDemandUploadListener(SBDemandActivity sbDemandActivity) {
        this.activity = sbDemandActivity;
    }

    @Override
    public void onSure() {
        // Null and empty paths both take the saveUserInfo branch.
        if (!TextUtils.isEmpty(activity.avatarPath)) {
            UploadOOSUtils.uploadHead(activity.avatarPath, "avatar");
        } else {
            activity.saveUserInfo("", 1);
        }
    }
}
