/*
 * Receives the permission result for ReleaseActivity's media actions. When the permission is
 * granted it opens the PictureSelector gallery, plays the selected video, or previews the selected
 * pictures starting at position; when it is denied it shows a fixed toast.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.functions.Consumer;

public final class ReleasePermissionConsumer implements Consumer {
    public final ReleaseActivity activity;
    public final int position;

    public ReleasePermissionConsumer(ReleaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a non-null Boolean; a null throws when it is unboxed.
        if ((Boolean) value) {
            // A negative position opens the gallery, otherwise the selected media is previewed
            if (position < 0) {
                // The gallery opens with the current selection preselected, allows 1 to
                // maxSelectCount items, and returns its result under request code 188.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofAll()).maxSelectNum(activity.maxSelectCount).minSelectNum(1)
                        .imageSpanCount(3).compress(true).previewVideo(true).freeStyleCropEnabled(true)
                        .hideBottomControls(false).selectionMedia(activity.selectedMedia).forResult(188);
            } else if (activity.mediaType == 1) {
                // In video mode only the first selected item is played, whichever position was
                // tapped.
                PictureSelector.create(activity).externalPictureVideo(activity.getMediaPath(activity.selectedMedia.get(0)));
            } else {
                PictureSelector.create(activity).externalPicturePreview(position, activity.selectedMedia, 0);
            }
        } else {
            Toaster.show(activity.getApplicationContext(),
                    "\u672a\u83b7\u53d6\u6743\u9650\uff0c\u8bf7\u624b\u52a8\u5e94\u7528\u7ba1\u7406\u5f00\u542f\u6743\u9650");
        }
    }
}
