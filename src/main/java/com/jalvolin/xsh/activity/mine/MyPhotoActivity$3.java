package com.jalvolin.xsh.activity.mine;

import app.mine.listener.PhotoUploadRunnable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * OSS completion callback for one file. On success, remotePath is recorded and localPath leaves
 * the pending list.
 */
public class MyPhotoActivity$3 implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
  public final MyPhotoActivity activity;

  public final String remotePath;

  public final String localPath;

  public MyPhotoActivity$3(MyPhotoActivity activity, String remotePath, String localPath) {
    this.activity = activity;
    this.remotePath = remotePath;
    this.localPath = localPath;
  }

  @Override
  public void onSuccess(PutObjectRequest request, PutObjectResult result) {
    onUploadSuccess();
  }

  @Override
  public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
    onUploadFailed();
  }

  /**
   * A failure dismisses the progress dialog and shows a toast. The file stays in pendingPaths.
   */
  public void onUploadFailed() {
    activity.dismissDialog();
    Toaster.show(activity.getApplicationContext(), "图片上传失败,无法提交");
  }

  // once every pending file is uploaded, continue on the UI thread
  public void onUploadSuccess() {
    // The remote path is added before the local one is removed, so uploadedPaths is complete by
    // the time the pending list empties.
    // Uploads finish on the uploader's threads, possibly at once: one callback at a time changes the lists.
    synchronized (activity) {
      activity.uploadedPaths.add(remotePath);
      activity.pendingPaths.remove(localPath);
      if (activity.pendingPaths.size() <= 0) {
        activity.activity.runOnUiThread(new PhotoUploadRunnable(this));
      }
    }
  }
}
