/*
 * Contract between the take-picture screen and its camera implementation: setters supply the
 * preview view, listeners and display rotation, the background thread brackets the camera's use,
 * and openCamera, takePhone and closeCamera run the capture cycle.
 */
package com.jalvolin.xsh.view.camera;

import java.io.File;

/**
 * Camera2 photo capture as the take-picture screen drives it (implemented by CameraHelper), with the
 * callbacks that screen implements.
 */
public interface ICamera2 {

    /** Which lens to open. */
    enum CameraType {
        /**
         * CameraHelper maps these to the LENS_FACING_FRONT and LENS_FACING_BACK values it searches
         * for.
         */
        FRONT, BACK
    }

    /** Output format of a capture. */
    enum MediaType {
        JPEG
    }

    /** Told when a photo has been written to its file, with its size and the rotation applied. */
    interface TakePhotoListener {
        void onTakePhotoFinish(File file, int width, int height, int degrees);
    }

    /** Told once the preview runs and a photo can be taken. */
    interface CameraReady {
        void onCameraReady();
    }

    void setTextureView(AutoFitTextureView textureView);

    void setTakePhotoListener(TakePhotoListener listener);

    void setCameraReady(CameraReady cameraReady);

    /**
     * Expects a Surface.ROTATION_* constant; CameraHelper multiplies it by 90 to get degrees.
     */
    void setDeviceRotation(int rotation);

    void startBackgroundThread();

    void stopBackgroundThread();

    /** Opens the lens; if there is none or it cannot be opened, the preview simply stays empty. */
    boolean openCamera(CameraType cameraType);

    void closeCamera();

    /** A fresh file path for the next photo. */
    String getPhotoFilePath();

    /** Takes a photo into path; false if no camera is open. */
    boolean takePhone(String path, MediaType mediaType);
}
