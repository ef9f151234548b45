/*
 * Runs when the upload dialog in ReleaseActiveActivity is confirmed. It shows a progress dialog
 * first, so the dialog is already visible while uploadImage works on the activity's imagePath.
 */
package app.home.callbacks;

import com.jalvolin.xsh.home.ReleaseActiveActivity;
import com.jalvolin.xsh.utils.DialogUtils;

public final class ImageUploadConfirmListener implements DialogUtils.onSureClick {
    public final ReleaseActiveActivity activity;

    public ImageUploadConfirmListener(ReleaseActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.showDialog("\u56fe\u7247\u4e0a\u4f20\u4e2d...");
        activity.uploadImage(activity.imagePath);
    }
}
