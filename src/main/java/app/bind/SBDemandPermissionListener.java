/*
 * Receives the result of a runtime permission request and, when it is granted, opens the picture
 * selector for the avatar. pickMode 1 opens the gallery and pickMode 2 opens the camera. Both
 * allow one image with a square crop that can also be adjusted freely. A denied permission shows a
 * toast telling the user to enable it in settings.
 */
package app.bind;

import android.app.Activity;

import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

/**
 * 权限回调监听
 */
public final class SBDemandPermissionListener implements Consumer {
    public final SBDemandActivity activity;
    public final int pickMode;

    public SBDemandPermissionListener(SBDemandActivity activity1, int type) {
        this.activity = activity1;
        this.pickMode = type;
    }

    @Override
    public void accept(Object o) {
        // The setup activity is held as a plain Activity for PictureSelector.create and the toast.
        Activity activity = this.activity;
        int pickMode = this.pickMode;

        Permission permission = (Permission) o;
        // With the permission granted, any pickMode other than 1 or 2 does nothing.
        if (permission.granted) {
            if (pickMode == 1) {
                // The picked image comes back to the activity's onActivityResult with request code
                // 188. The camera path uses 909, so the two sources can be told apart.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(false)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .hideBottomControls(false)
                        .forResult(188);
            } else if (pickMode == 2) {
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .previewImage(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .hideBottomControls(false)
                        .forResult(909);
            }
        }
        else {
            Toaster.show(activity.getApplicationContext(), "你已拒绝权限,如需头像请到设置中开启权限后上传");
        }
    }
}
