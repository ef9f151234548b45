/*
 * Receives the result of a permission request. When granted it opens PictureSelector's image
 * gallery for picking; otherwise it toasts a hint to enable the permissions manually in app
 * management.
 */
package app.mine.listener;

import android.app.Activity;

import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.functions.Consumer;

/**
 * 权限结果回调，授权后打开相册选图
 */
public final class PhotoPermissionConsumer implements Consumer<Boolean> {
    public final MyPhotoActivity activity;
    public final int maxNum;

    public PhotoPermissionConsumer(MyPhotoActivity activity, int maxNum) {
        this.activity = activity;
        this.maxNum = maxNum;
    }

    @Override
    public final void accept(Boolean granted) {
        Activity act = this.activity;
        int max = maxNum;
        if (granted) {
            // Allows 1 to max images, with camera capture, preview, free-style crop and
            // compression. The picked images come back through the activity's result callback
            // under request code 188.
            PictureSelector.create(act).openGallery(PictureMimeType.ofImage()).selectionMode(2).maxSelectNum(max)
                    .minSelectNum(1).imageSpanCount(3).previewImage(true).isCamera(true).enableCrop(true).compress(true)
                    .freeStyleCropEnabled(true).hideBottomControls(false).forResult(188);
        } else {
            Toaster.show(act.getApplicationContext(), "未获取权限，请手动应用管理开启权限");
        }
    }
}
