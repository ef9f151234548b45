/*
 * Submits image paths already uploaded to OSS to the server. It dismisses the activity's progress
 * dialog, joins the activity's uploadedPaths with commas into imagePath, and sends a doPhoto
 * request whose reply goes to PhotoAddResponseListener.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.MyPhotoActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 提交已上传图片路径的任务
 */
public final class PhotoUploadRunnable implements Runnable {

    public final MyPhotoActivity.PhotoUploadCallback task;

    public PhotoUploadRunnable(MyPhotoActivity.PhotoUploadCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MyPhotoActivity.PhotoUploadCallback task = this.task;
        task.activity.dismissDialog();
        MyPhotoActivity act = task.activity;
        HashMap<String, String> paramMap = new HashMap<>();
        List<String> uploadedPaths = act.uploadedPaths;
        // With no uploaded paths, imagePath is left out and the request is still sent with an
        // empty map; for example, [a.jpg, b.jpg] becomes a.jpg,b.jpg.
        if (uploadedPaths != null && uploadedPaths.size() > 0) {
            paramMap.put("imagePath", AppUtils.joinWithSeparator(act.uploadedPaths, ','));
        }
        RequestFactory requestFactory = act.requestFactory;
        ProgressObserver observer = new ProgressObserver<>(new PhotoAddResponseListener(act), act.activity, false);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().doPhoto(requestFactory.createRequestBody(paramMap)), observer);
    }
}
