/*
 * Uploads an image to OSS under a key made of the bucket, a date path and a name produced by
 * AppHelper with a ".jpg" suffix. The date comes from MFApplication.startTime when that is
 * non-zero, otherwise from the current time. OSSUpload sends the file and reports through the
 * callback, which is the only place uploadedUrl changes.
 */
package com.jalvolin.xsh.utils;

import android.os.Handler;
import android.os.Looper;

import app.text.AppHelper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.view.toast.Toaster;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class UploadOOSUtils {

    public static String uploadedUrl = "";
    /**
     * The pattern contains a slash, so it produces a month folder with a day subfolder beneath it
     * in the object key.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM/dd", Locale.CHINA);

    public static void uploadHead(final String filePath, final String bucket){
        long startTime = MFApplication.startTime;
        String format;
        if (startTime != 0){
            // startTime is taken as seconds and scaled to milliseconds, so 1000 becomes 1,000,000
            // ms since the epoch.
            format = dateFormat.format(new Date(startTime*1000L));
        }else {
            format = dateFormat.format(new Date());
        }
        //上传（虚拟文件夹＋文件名）
        final String objectKey = AppHelper.concat5(bucket, "/", format, "/",
                AppHelper.appendTimestamp(new StringBuilder(), ".jpg"));

        new OSSUpload().uploadFile(filePath, objectKey, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Holds the object key, not a full URL, and is posted with the "uploadHead" event.
                // On failure nothing is posted; the user is told on the main thread.
                uploadedUrl = objectKey;
                EventBus.getDefault().post(new EventMessage<>("uploadHead", uploadedUrl));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The toast is posted to the main looper because it must be shown on the UI
                // thread, whatever thread the callback runs on.
                new Handler(Looper.getMainLooper()).post(() -> Toaster.show(MFApplication.instance, "图片上传失败,无法提交"));
            }
        });
    }

}
