/*
 * Saves the activity's qrBitmap to a file once storage permission is granted, then broadcasts a
 * media-scan intent for that file path so the image gets indexed. Each outcome shows a toast:
 * saved, save failed, or permission missing.
 */
package app.verify.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvolin.xsh.activity.verify.WxVerifyActivity;
import com.jalvolin.xsh.utils.FileUtil;
import com.jalvolin.xsh.view.toast.Toaster;

import io.reactivex.functions.Consumer;

public final class SaveImagePermissionConsumer implements Consumer<Boolean> {
    public final WxVerifyActivity activity;


    public SaveImagePermissionConsumer(WxVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean granted) {
        if (granted) {
            // A null bitmap yields an empty path and so takes the failure branch. An empty path
            // returned by FileUtil.saveBitmap does the same.
            String filePath = activity.qrBitmap != null ? FileUtil.saveBitmap(activity.activity, activity.qrBitmap) : "";
            if (!TextUtils.isEmpty(filePath)) {
                Toaster.show(activity.getApplicationContext(), "保存成功,快去微信添加吧~");
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.parse("file://" + filePath);
                intent.setData(uri);
                activity.sendBroadcast(intent);
            } else {
                Toaster.show(activity.getApplicationContext(), "保存失败");
            }
        } else {
            Toaster.show(activity.getApplicationContext(), "未获取到读写权限，保存失败");
        }
    }
}
