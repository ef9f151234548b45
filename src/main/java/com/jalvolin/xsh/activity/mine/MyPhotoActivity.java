/*
 * Shows a photo list in a three-column grid and uploads new photos. Each onResume resets page to 1
 * and calls loadPhotos, whose reply goes to PhotoListResponseListener. Pull-to-refresh goes
 * through PhotoRefreshListener and item taps through PhotoItemClickListener. Picking starts in
 * requestPermissionsAndPick, and a picker result under code 188 fills pendingPaths with compressed
 * file paths, shows a progress dialog and streams each path to PhotoOssUploadConsumer on the main
 * thread. One PhotoUploadCallback per file moves its path from pendingPaths to uploadedPaths, and
 * the callback that empties pendingPaths posts PhotoUploadRunnable to the UI thread.
 */
package com.jalvolin.xsh.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mine.listener.PhotoItemClickListener;
import app.mine.listener.PhotoListResponseListener;
import app.mine.listener.PhotoOssUploadConsumer;
import app.mine.listener.PhotoPermissionConsumer;
import app.mine.listener.PhotoRefreshListener;
import app.mine.listener.PhotoUploadRunnable;
import app.mine.listener.StringPassThroughFunction;
import app.text.AppHelper;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.adapter.PhotoImgAdapter;
import com.jalvolin.xsh.bean.PhotoListBean;
import com.jalvolin.xsh.bean.PhotoListData;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.view.TitleBar;
import com.jalvolin.xsh.view.toast.Toaster;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPhotoActivity extends BaseActivity {
    /**
     * The same list instance is handed to PhotoImgAdapter, so the adapter shows whatever this list
     * holds.
     */
    public List<PhotoListData> photos = new ArrayList<>();

    public PhotoImgAdapter adapter;

    public PhotoListBean photoListBean;
    public static final int defaultCode = 0;

    public int page = 1;

    /**
     * Local files still to upload. They are added in onActivityResult, and each is removed by its
     * PhotoUploadCallback on success.
     */
    public List<String> pendingPaths = new ArrayList<>();
    /**
     * Remote paths of finished uploads, cleared before each batch starts.
     */
    public List<String> uploadedPaths = new ArrayList<>();

    @BindView(R.id.title_bar)
    public TitleBar title_bar;
    @BindView(R.id.photo_rlv)
    public RecyclerView recyclerView;
    @BindView(R.id.pullRefresh)
    public SwipeRefreshLayout pullRefresh;

    public static void start(Context context) {
        AppHelper.startActivityOf(context, MyPhotoActivity.class);
    }

    @Override
    public void initViews() {
        pullRefresh.setOnRefreshListener(new PhotoRefreshListener(this));

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        adapter = new PhotoImgAdapter(activity, photos);
        adapter.itemClickListener = new PhotoItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("CheckResult")
    public final void requestPermissionsAndPick(int position) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The permission result and the tapped position both go to PhotoPermissionConsumer.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PhotoPermissionConsumer(this, position));
    }

    public final void loadPhotos(boolean showLoading) {
        // The pull-to-refresh spinner is stopped as soon as the request starts, not when the reply
        // arrives.
        pullRefresh.setRefreshing(false);
        HashMap pMap = new HashMap<>();
        pMap.put("page", page);
        AppHelper.requestWithProgress(this.requestFactory, RetrofitHttpUtil.getApiService().getPhotoList(this.requestFactory.createRequestBody(pMap)), new ProgressObserver<>(new PhotoListResponseListener(this), activity, showLoading));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                for (int i = 0; i < selectList.size(); i++) {
                    // Only compressed items are queued, by their compressed path. For example,
                    // three picks of which two are compressed add two paths.
                    if (selectList.get(i).isCompressed()) {
                        pendingPaths.add(selectList.get(i).getCompressPath());
                    }
                }
            }

            // With nothing queued, the method returns before clearing uploadedPaths or showing the
            // dialog.
            if (pendingPaths.isEmpty()) {
                return;
            }
            uploadedPaths.clear();
            // On failure, this dialog is dismissed by PhotoUploadCallback.onUploadFailed.
            showDialog("图片上传中...");

            // Paths are emitted on an io thread, passed through StringPassThroughFunction and
            // delivered one by one to PhotoOssUploadConsumer on the main thread.
            Observable.fromIterable(pendingPaths).subscribeOn(Schedulers.io()).map(StringPassThroughFunction.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new PhotoOssUploadConsumer(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the picker also passes through here, so the list reloads from page 1 and
        // shows a loading indicator.
        page = 1;
        loadPhotos(true);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_photo);
    }

    public static class PickPhotosClickListener implements View.OnClickListener {
        public final MyPhotoActivity activity;

        public final int position;

        public PickPhotosClickListener(MyPhotoActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            activity.requestPermissionsAndPick(position);
        }
    }

    public static class RationaleCancelClickListener implements View.OnClickListener {
        public RationaleCancelClickListener(MyPhotoActivity activity) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Result handler for one OSS put, holding the remote object path and the local file it came
     * from.
     */
    public static class PhotoUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        public final MyPhotoActivity activity;

        public final String remotePath;

        public final String localPath;

        public PhotoUploadCallback(MyPhotoActivity activity, String remotePath, String localPath) {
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

        public void onUploadFailed() {
            // On failure the dialog is dismissed and a toast is shown, while the failed path stays
            // in pendingPaths.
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
                // With two pending files, the first success leaves a size of 1 and does nothing
                // more; the second leaves 0 and posts PhotoUploadRunnable with this callback.
                if (activity.pendingPaths.size() <= 0) {
                    // activity.activity is the activity's inherited activity field, used here to
                    // reach runOnUiThread.
                    activity.activity.runOnUiThread(new PhotoUploadRunnable(this));
                }
            }
        }
    }
}
