package com.jalvolin.xsh.activity.mine;

import app.mine.listener.DismissDialogRunnable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * Completion callback for one image upload. uploadedPath is the remote path, and localPath is the
 * entry to remove from imagePaths.
 */
public class ReportActivity$4 implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
   public final ReportActivity activity;
   public final String uploadedPath;
   public final String localPath;

   public ReportActivity$4(ReportActivity activity, String uploadedPath, String localPath) {
       this.activity = activity;
       this.uploadedPath = uploadedPath;
       this.localPath = localPath;
   }

   @Override
   public void onSuccess(final PutObjectRequest request, final
   PutObjectResult result) {
       this.onUploadSuccess();
   }

   @Override
   public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
       this.onUploadFailed();
   }

   /**
    * A failed upload keeps localPath in imagePaths. It only closes the dialog and shows a toast.
    */
   public void onUploadFailed() {
       activity.dismissDialog();
       Toaster.show(activity.getApplicationContext(), "图片上传失败,无法提交");
   }

   public void onUploadSuccess() {
       // Uploads finish on the uploader's threads, possibly at once. imagePaths is also the picture grid's
       // list, so both lists change on the main thread, one callback at a time, and the grid is told.
       activity.activity.runOnUiThread(() -> {
           activity.uploadedPaths.add(uploadedPath);
           activity.imagePaths.remove(localPath);
           activity.imgAdapter.notifyDataSetChanged();
           // Only the last outstanding upload dismisses the dialog.
           if (activity.imagePaths.size() <= 0) {
               new DismissDialogRunnable(this).run();
           }
       });
   }
}
