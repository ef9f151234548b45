/*
 * Receives a permission result as an RxJava Consumer. When the permission is granted, it opens
 * PictureSelector's image gallery for ReleaseActiveActivity.
 */
package app.home.callbacks;

import com.jalvolin.xsh.home.ReleaseActiveActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.functions.Consumer;

public final class PermissionConsumer implements Consumer {
    public final ReleaseActiveActivity activity;

    public PermissionConsumer(ReleaseActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object object) {
        // The value is cast to Boolean; false does nothing, so the gallery opens only when the
        // permission is granted.
        if ((Boolean) object) {
            // Allows at most one image, with camera, preview and compression on and cropping off.
            // The result comes back to the activity under request code 188.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).selectionMode(1).maxSelectNum(1)
                    .imageSpanCount(3).previewImage(true).isCamera(true).enableCrop(false).compress(true)
                    .freeStyleCropEnabled(true).hideBottomControls(false).forResult(188);
        }
    }
}
