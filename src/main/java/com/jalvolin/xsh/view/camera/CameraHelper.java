/*
 * Drives one Camera2 device through opening, preview and single JPEG captures. openCamera picks a
 * lens, sizes the preview and an ImageReader, then opens the device asynchronously;
 * stateCallback's onOpened runs startPreview, which builds one capture session feeding both the
 * preview surface and the reader and posts onCameraReady to the main thread. takePhone stores the
 * target path and JPEG rotation in volatile fields, and saveImage reads them when the reader
 * delivers the image on the background thread. openCamera needs setTextureView first, and camera
 * callbacks go to the background thread only if startBackgroundThread ran before it.
 */
package com.jalvolin.xsh.view.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Camera2 photo taking for the take-picture screen: opens the front or back lens, shows its
 * preview on the AutoFitTextureView and writes JPEG captures to the given file. Camera callbacks
 * run on the background thread started by startBackgroundThread. Without a camera (or when it
 * cannot be opened) openCamera logs and returns false, the preview stays empty, onCameraReady is
 * never called and takePhone does nothing.
 */
public class CameraHelper implements ICamera2 {
    private static final String TAG = "CameraHelper";
    /**
     * Upper bound for choosePreviewSize; width and height are compared separately, so 1920x1080
     * passes but 1080x1920 does not.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private final Context context;
    private final CameraManager cameraManager;
    /**
     * Delivers onCameraReady on the main thread, since session callbacks arrive on
     * backgroundHandler's thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AutoFitTextureView textureView;
    private TakePhotoListener takePhotoListener;
    private CameraReady cameraReady;
    private int deviceRotation;

    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;
    /**
     * Set in openCamera and read by startPreview for the texture buffer size.
     */
    private Size previewSize;
    /**
     * Degrees the sensor image turns relative to the device's natural orientation, as reported by
     * CameraCharacteristics; 0 when the camera reports nothing.
     */
    private int sensorOrientation;
    private boolean frontFacing;
    private volatile boolean wantOpen;              // false once closeCamera ran, so a late open is undone
    /**
     * Written by takePhone on the caller's thread and read by saveImage on the background thread,
     * hence volatile; each capture overwrites them, so a save uses the values of the latest
     * request.
     */
    private volatile String pendingPath;
    private volatile int pendingDegrees;

    public CameraHelper(Context context) {
        this.context = context;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public void setTextureView(AutoFitTextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public void setTakePhotoListener(TakePhotoListener listener) {
        this.takePhotoListener = listener;
    }

    @Override
    public void setCameraReady(CameraReady cameraReady) {
        this.cameraReady = cameraReady;
    }

    /** Display rotation as Surface.ROTATION_*, used for the orientation of the next photo. */
    @Override
    public void setDeviceRotation(int rotation) {
        this.deviceRotation = rotation;
    }

    @Override
    public void startBackgroundThread() {
        // Repeated calls keep the thread that is already running.
        if (backgroundThread != null) {
            return;
        }
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    @Override
    public void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely lets callbacks already queued run before the looper stops; join then waits
        // for the thread to end, so none run after this returns.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the fields are still cleared below.
            Thread.currentThread().interrupt();
        }
        backgroundThread = null;
        backgroundHandler = null;
    }

    @Override
    public String getPhotoFilePath() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal
        // fallback directory is created by saveImage when it writes.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        // The name carries the current time in milliseconds, so two calls in the same millisecond
        // give the same path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    @Override
    public boolean openCamera(CameraType cameraType) {
        // Any earlier session, device and reader are released first, so switching lenses is a
        // plain openCamera call with the other type.
        closeCamera();
        if (cameraManager == null || textureView == null) {
            Log.e(TAG, "openCamera: no camera service or no preview view");
            return false;
        }
        try {
            String cameraId = findCamera(cameraType == CameraType.FRONT
                    ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK);
            if (cameraId == null) {
                Log.e(TAG, "openCamera: this device has no " + cameraType + " camera");
                return false;
            }
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] jpegSizes = map == null ? null : map.getOutputSizes(ImageFormat.JPEG);
            if (jpegSizes == null || jpegSizes.length == 0) {
                Log.e(TAG, "openCamera: camera " + cameraId + " gives no JPEG output");
                return false;
            }
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // The orientation is stored before choosing sizes because the aspect ratio below
            // depends on it.
            sensorOrientation = orientation == null ? 0 : orientation;
            frontFacing = cameraType == CameraType.FRONT;
            // The photo size is the largest JPEG size by area; the unbounded limits filter nothing
            // out, and the list is known to be non-empty, so the result is not null.
            Size largest = largest(Arrays.asList(jpegSizes), Integer.MAX_VALUE, Integer.MAX_VALUE);
            // getOutputSizes for SurfaceTexture may give null or an empty array, in which case
            // choosePreviewSize falls back to the photo size.
            previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class), largest);
            // the sensor is landscape; on a portrait screen the preview is shown turned
            boolean turned = sensorOrientation == 90 || sensorOrientation == 270;
            // Example: with sensorOrientation 90 and a 1920x1080 preview, the view gets the ratio
            // 1080:1920, matching a portrait screen.
            textureView.setAspectRatio(turned ? previewSize.getHeight() : previewSize.getWidth(),
                    turned ? previewSize.getWidth() : previewSize.getHeight());
            // maxImages 2 lets one image wait while another is saved; saveImage uses
            // acquireLatestImage, which drops older pending images.
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            // Captured images are handled by saveImage on backgroundHandler's thread.
            imageReader.setOnImageAvailableListener(this::saveImage, backgroundHandler);
            // Must be true before the device can arrive, otherwise onOpened would close it.
            wantOpen = true;
            cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
            return true;
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "openCamera failed", e);
            // Also releases the reader created above when openCamera itself throws, e.g. a
            // SecurityException without the camera permission.
            closeCamera();
            return false;
        }
    }

    private String findCamera(int lensFacing) throws CameraAccessException {
        // Returns the first id in the manager's order with the requested facing; further cameras
        // with the same facing are never chosen.
        for (String id : cameraManager.getCameraIdList()) {
            Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == lensFacing) {
                return id;
            }
        }
        return null;
    }

    /** Largest size (by area) within the bounds, or null. */
    private static Size largest(Iterable<Size> sizes, int maxWidth, int maxHeight) {
        Size best = null;
        for (Size s : sizes) {
            // Areas are multiplied as long so large sizes cannot overflow int; on equal areas the
            // earlier size wins because the test is strictly greater.
            if (s.getWidth() <= maxWidth && s.getHeight() <= maxHeight
                    && (best == null || (long) s.getWidth() * s.getHeight() > (long) best.getWidth() * best.getHeight())) {
                best = s;
            }
        }
        return best;
    }

    /** Largest preview size up to 1920x1080, preferring the aspect ratio of the photos. */
    private static Size choosePreviewSize(Size[] choices, Size photoSize) {
        if (choices == null || choices.length == 0) {
            // Without preview sizes, the photo size is used for the preview buffer.
            return photoSize;
        }
        List<Size> sameRatio = new ArrayList<>();
        for (Size s : choices) {
            // Cross-multiplying compares ratios exactly without division: 1280x720 matches a
            // 4000x2250 photo since 1280*2250 == 720*4000.
            if ((long) s.getWidth() * photoSize.getHeight() == (long) s.getHeight() * photoSize.getWidth()) {
                sameRatio.add(s);
            }
        }
        Size best = largest(sameRatio, MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT);
        // No same-ratio size fits the bound, so the largest fitting size of any ratio is used; if
        // none fits at all, the first offered size is returned.
        if (best == null) {
            best = largest(Arrays.asList(choices), MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT);
        }
        return best != null ? best : choices[0];
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // closeCamera ran while this open was pending, so the device is not kept.
            if (!wantOpen) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            startPreview();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            camera.close();
            // Clears the field only if it still holds this device, so a newer device is not
            // dropped.
            if (cameraDevice == camera) {
                cameraDevice = null;
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.e(TAG, "camera error " + error);
            camera.close();
            if (cameraDevice == camera) {
                cameraDevice = null;
            }
        }
    };

    private void startPreview() {
        // startPreview is called only from onOpened, so an early return here leaves the preview
        // empty and onCameraReady uncalled.
        SurfaceTexture texture = textureView == null ? null : textureView.getSurfaceTexture();
        if (cameraDevice == null || texture == null || imageReader == null) {
            return;
        }
        try {
            // The texture buffer takes the chosen preview size; the ratio given to
            // AutoFitTextureView in openCamera keeps the picture undistorted on screen.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // The reader surface must be in the session now, because takePhone's still requests
            // can only target surfaces configured here.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // closeCamera may have run while the session was being configured.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                // Continuous picture autofocus is set on the repeating preview
                                // request, reusing the builder made in startPreview.
                                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                session.setRepeatingRequest(builder.build(), null, backgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Log.e(TAG, "preview failed", e);
                                return;
                            }
                            // Posted only after the repeating request started, so the listener can
                            // take a photo from then on.
                            mainHandler.post(() -> {
                                if (cameraReady != null) {
                                    cameraReady.onCameraReady();
                                }
                            });
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            Log.e(TAG, "preview session could not be configured");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    @Override
    public boolean takePhone(String path, MediaType mediaType) {
        // captureSession is set only in onConfigured, so a call before the preview runs is
        // refused.
        if (cameraDevice == null || captureSession == null || imageReader == null) {
            Log.e(TAG, "takePhone: the camera is not open");
            return false;
        }
        try {
            // Example: back camera with sensorOrientation 90 at ROTATION_90 gives displayDegrees
            // 90 and (90 - 90 + 360) % 360 = 0; the front camera with the same values gives (90 +
            // 90) % 360 = 180.
            int displayDegrees = deviceRotation * 90;             // Surface.ROTATION_0..270 are 0..3
            pendingDegrees = frontFacing ? (sensorOrientation + displayDegrees) % 360
                    : (sensorOrientation - displayDegrees + 360) % 360;
            // Stored before the capture is queued so saveImage, which runs later on the background
            // thread, finds it.
            pendingPath = path;
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.JPEG_ORIENTATION, pendingDegrees);
            // Only queues the capture; true means the request was sent, and the file arrives later
            // through saveImage and onTakePhotoFinish.
            captureSession.capture(builder.build(), null, backgroundHandler);
            return true;
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "takePhone failed", e);
            return false;
        }
    }

    /** Writes the captured JPEG to the pending path and tells the listener. */
    private void saveImage(ImageReader reader) {
        // Returns early if the reader holds no image, e.g. when the latest one was already taken.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // Read once so the write uses one path even if takePhone runs again meanwhile.
        String path = pendingPath;
        int width = image.getWidth();
        int height = image.getHeight();
        File file = null;
        try {
            if (path != null) {
                // A JPEG image has one plane holding the compressed bytes; they are copied out
                // before image.close releases the buffer.
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                file = new File(path);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "saving the photo failed", e);
            // A failed write suppresses the listener call; the image is still closed in finally.
            file = null;
        } finally {
            image.close();
        }
        // The listener is called on the background thread, with the reader's image size and the
        // rotation sent as JPEG_ORIENTATION.
        if (file != null && takePhotoListener != null) {
            takePhotoListener.onTakePhotoFinish(file, width, height, pendingDegrees);
        }
    }

    @Override
    public void closeCamera() {
        // Cleared first so an open still in flight is closed in onOpened rather than kept.
        wantOpen = false;
        // The session goes before the device and the reader last, since the session uses the
        // reader's surface.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
}
