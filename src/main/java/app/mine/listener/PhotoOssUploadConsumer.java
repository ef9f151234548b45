/*
 * Uploads one local image file to OSS. For each path it builds an object key from the app's stored
 * timestamp, then passes the path, the key and a PhotoUploadCallback to a new OSSUpload instance.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.OSSUpload;

import app.text.AppHelper;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 将图片上传到 OSS，按日期目录生成文件名
 */
public final class PhotoOssUploadConsumer implements Consumer<String> {
    public final MyPhotoActivity activity;

    public PhotoOssUploadConsumer(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(String path) {
        MyPhotoActivity act = this.activity;
        // The timestamp is treated as seconds and multiplied by 1000 to get Date's milliseconds.
        // The key is photo/, then the yyyyMM/dd folder, then /, then the appendTimestamp result
        // ending in .jpg.
        long timestamp = MFApplication.timestamp;
        String objectKey = AppHelper.concat4("photo/",
                new SimpleDateFormat("yyyyMM/dd", Locale.CHINA).format(new Date(timestamp * 1000L)),
                "/", AppHelper.appendTimestamp(new StringBuilder(), ".jpg"));
        new OSSUpload().uploadFile(path, objectKey, new MyPhotoActivity.PhotoUploadCallback(act, objectKey, path));
    }
}
