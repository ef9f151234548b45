/*
 * Shows a live camera preview, takes a single JPEG when the shutter is tapped, and previews that
 * photo with delete and confirm buttons. On confirm it posts the file path through EventBus under
 * CAMERA_PATH and finishes. CameraHelper opens the camera in two cases: when the texture's surface
 * first becomes available, or in onResume if the surface already exists. The camera is closed in
 * onPause, on confirm and on back. Whether the shutter is clickable acts as state: it is enabled
 * when the camera opens, becomes ready, or a photo is deleted, and disabled while a captured photo
 * is shown or the camera is closed.
 */
package com.jalvolin.xsh.activity.verify;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.view.camera.AutoFitTextureView;
import com.jalvolin.xsh.view.camera.CameraHelper;
import com.jalvolin.xsh.view.camera.ICamera2;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍照
 */
public class TakePictureActivity extends BaseActivity implements ICamera2.TakePhotoListener, ICamera2.CameraReady {

    public static final String TAG = "TakePictureFragment";
    /**
     * Key of the EventBus message that carries the photo path, so receivers must match on this
     * exact string.
     */
    public static final String CAMERA_PATH ="camera_path";
    @BindView(R.id.photo_texture)
    AutoFitTextureView videoTexture;
    @BindView(R.id.take_delete_ll)
    LinearLayout take_delete_ll;
    @BindView(R.id.take_ok_ll)
    LinearLayout take_ok_ll;
    @BindView(R.id.ic_take_iv)
    ImageView ic_take_iv;
    @BindView(R.id.pic_iv)
    ImageView pic_iv;

    /**
     * 镜头管理类
     */
    private CameraHelper cameraHelper;
    /**
     * 当前录制模式,0:拍摄,1:录像
     */
    private int MODE = 0;
    /**
     * 拍照保存路径
     */
    private String mCameraPath;
    /**
     * 初始化时缺少权限则为true，下一次onPause不关闭相机
     */
    private boolean isNoPremissionPause;
    /**
     * 拍摄当前选取的摄像头方向
     */
    private ICamera2.CameraType mNowCameraType = ICamera2.CameraType.FRONT;
    /**
     * -- 本地路径
     */
    private String photo_path;

    /**
     * No extras are passed, and the result comes back through EventBus rather than an activity
     * result.
     */
    public static void action(Context c) {
        c.startActivity(new Intent(c, TakePictureActivity.class));
    }

    /**
     * 处理防重复点击
     */
    private boolean hasRecordClick = false;

    @Override
    protected void bindLayout() {
        setContentView(R.layout.activity_take_picture);
    }


    @Override
    protected void init() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        // initCameraMode must run first because it creates cameraHelper, which the next line reads
        // the photo path from.
        initCameraMode();
        mCameraPath = cameraHelper.getPhotoFilePath() ;
    }


    /**
     * 初始相机
     */
    private void initCameraMode() {
        // If any of these three permissions is missing, the flag makes the next onPause skip
        // closing the camera and then clear itself. Later pauses close the camera normally. Only
        // CAMERA is checked again when opening or shooting.
        if (ContextCompat.checkSelfPermission(mContext , Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext , Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isNoPremissionPause = true;
        }
        cameraHelper = new CameraHelper(mContext );
        cameraHelper.setTakePhotoListener(this);
        cameraHelper.setCameraReady(this);
        // The first camera open happens here once the texture has a surface. onResume covers the
        // case where the surface already exists.
        videoTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                initCamera(mNowCameraType);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    @OnClick({R.id.take_delete_ll, R.id.take_ok_ll, R.id.ic_take_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.take_delete_ll:   /**删除*/
                // Clearing the path makes the confirm button do nothing until a new photo arrives,
                // and the shutter is re-enabled for another shot.
                photo_path = "";
                pic_iv.setVisibility(View.GONE);
                take_delete_ll.setVisibility(View.GONE);
                take_ok_ll.setVisibility(View.GONE);
                ic_take_iv.setClickable(true);

                break;
            case R.id.take_ok_ll:       /** 保存照片 */
                if (TextUtils.isEmpty(photo_path)) {
                    return;
                }
                // The camera and its thread are shut down before the path is posted and the
                // activity finishes.
                closeCamera();
                EventBus.getDefault().post(new EventMessage<>(CAMERA_PATH, photo_path));
                finish();
                break;
            case R.id.ic_take_iv:    /**拍照*/
                recordVideoOrTakePhoto();
                break;
        }
    }

    /**
     * Shooting runs only with CAMERA permission and a non-empty mCameraPath. The saved file
     * arrives later, asynchronously, in onTakePhotoFinish.
     */
    public void recordVideoOrTakePhoto() {
        if (hasRecordClick) { //如果已经点击过了
            return;
        }
        hasRecordClick = true;
        if (ContextCompat.checkSelfPermission(mContext , android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "cameraOnClickListener: 动态权限获取失败...");
            hasRecordClick = false;
            return;
        }
        if (!TextUtils.isEmpty(mCameraPath)) {
            // The current display rotation (a Surface.ROTATION_* value) is handed to the helper
            // before each capture.
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            cameraHelper.setDeviceRotation(rotation);
            cameraHelper.takePhone(mCameraPath, ICamera2.MediaType.JPEG);        //拍摄jpg
        }
        hasRecordClick = false;
    }

    /**
     * 关闭相机并停止后台线程
     */
    private void closeCamera() {
        // The shutter is disabled first so it can't trigger a capture while the camera is closed.
        ic_take_iv.setClickable(false);
        cameraHelper.closeCamera();
        cameraHelper.stopBackgroundThread();
    }

    /**
     * 初始化相机
     *
     * @param cameraType 前后
     */
    private void initCamera(ICamera2.CameraType cameraType) {
        // Returns silently if the helper doesn't exist yet or CAMERA permission is missing, which
        // leaves the shutter's clickability unchanged.
        if (cameraHelper == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ic_take_iv.setClickable(true);
        cameraHelper.setTextureView(videoTexture);
        cameraHelper.openCamera(cameraType);
    }

    @Override
    public void onTakePhotoFinish(final File file, int videoWidth, int videoHeight, int degrees) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photo_path = file.getPath();
                Glide.with(mContext ).load(photo_path).into(pic_iv);
                pic_iv.setVisibility(View.VISIBLE);
                take_delete_ll.setVisibility(View.VISIBLE);
                take_ok_ll.setVisibility(View.VISIBLE);
                // The shutter stays disabled until the user deletes this photo.
                ic_take_iv.setClickable(false);
            }
        });
    }

    /**
     * 相机就绪时回调,允许点击拍照
     */
    @Override
    public void onCameraReady() {
        ic_take_iv.setClickable(true);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (cameraHelper != null) {
            // The background thread is started before initCamera, so openCamera runs with the
            // helper's thread already in place.
            cameraHelper.startBackgroundThread();
        }
        if (videoTexture.isAvailable()) {
            Log.i("initCamera", "---------onResume1");
            initCamera(mNowCameraType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // One-time skip set by initCameraMode when permissions were missing at start.
        if (isNoPremissionPause) {
            isNoPremissionPause = false;
            return;
        }
        cameraHelper.closeCamera();
        cameraHelper.stopBackgroundThread();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeCamera();
        finish();
    }
}
