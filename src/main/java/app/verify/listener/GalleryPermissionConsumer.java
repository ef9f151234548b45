/*
 * Receives the result of a permission request and, when it is granted, opens the image picker for
 * RealVerifyActivity. A denial does nothing.
 */
package app.verify.listener;

import com.jalvolin.xsh.activity.verify.RealVerifyActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.functions.Consumer;

public final class GalleryPermissionConsumer implements Consumer<Boolean> {
    public final RealVerifyActivity activity;


    public GalleryPermissionConsumer(RealVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean granted) {
        if (granted) {
            // Exactly one image must be picked, shown three per row, with camera capture, preview,
            // free-style cropping and compression enabled. The result returns to the activity with
            // request code 188.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(2)
                    .maxSelectNum(1)
                    .minSelectNum(1)

                    .imageSpanCount(3)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)
                    .compress(true)
                    .freeStyleCropEnabled(true)
                    .hideBottomControls(false)
                    .forResult(188);
        }
    }
}
