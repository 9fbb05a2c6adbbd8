/*
 * Opens the first camera facing the requested way and sets its preview size to the supported size
 * whose pixel count is closest to 640x480. It also records that size and the angle for the current
 * display rotation. openCamera must succeed first: startPreview and actionDetect need mCamera, and
 * getLayoutParam needs the recorded size. closeCamera returns to the no-camera state.
 */
package melvodor.facesign.util.face;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The front or back camera with a preview size near 640 x 480, the angle its frames are turned
 * by on screen, and the preview's layout for the screen.
 */
public class ICamera {
    public Camera mCamera;
    public int cameraWidth;
    public int cameraHeight;
    /**
     * Degrees the frames are turned by for the current display rotation. For a back camera this is
     * also the display orientation.
     */
    public int Angle;

    /**
     * Opens the chosen camera, or returns null when it cannot be had.
     */
    public Camera openCamera(boolean isBackCamera, Activity activity) {
        int facing = isBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the first camera with the wanted facing is tried. If opening it fails, null is
        // returned without trying others.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != facing) {
                continue;
            }
            try {
                mCamera = Camera.open(id);
                Camera.Parameters parameters = mCamera.getParameters();
                Camera.Size best = parameters.getPreviewSize();
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    // Pixel count is compared, not shape. With the 307200 target, 640x360 (off by
                    // 76800) beats 800x600 (off by 172800). The comparison is strict, so a tie
                    // keeps the earlier size, starting from the current one.
                    if (Math.abs(size.width * size.height - 640 * 480) < Math.abs(best.width * best.height - 640 * 480)) {
                        best = size;
                    }
                }
                cameraWidth = best.width;
                cameraHeight = best.height;
                parameters.setPreviewSize(cameraWidth, cameraHeight);
                mCamera.setParameters(parameters);
                // getRotation returns 0 to 3, for 0, 90, 180 and 270 degrees.
                int degrees = 90 * activity.getWindowManager().getDefaultDisplay().getRotation();
                // Example: a back camera mounted at 90 with the display at 0 gives 90. A front
                // camera mounted at 270 with the display at 90 gives (270 + 90) % 360 = 0.
                Angle = isBackCamera ? (info.orientation - degrees + 360) % 360 : (info.orientation + degrees) % 360;
                // The front camera's preview is mirrored, so its display orientation is the
                // complement. For example, Angle 270 becomes 90.
                mCamera.setDisplayOrientation(isBackCamera ? Angle : (360 - Angle) % 360);
                return mCamera;
            } catch (RuntimeException e) {
                closeCamera();
                return null;
            }
        }
        return null;
    }

    /**
     * The screen's width, and the height that keeps the upright preview's shape.
     */
    public FrameLayout.LayoutParams getLayoutParam() {
        // Ratio of the long side to the short side. For 640x480 this is 1.333, so a screen 1080
        // wide gets a preview 1440 high. Screen.initialize must have run first, or the width is 0.
        float scale = (float) Math.max(cameraWidth, cameraHeight) / Math.min(cameraWidth, cameraHeight);
        return new FrameLayout.LayoutParams(Screen.mWidth, (int) (Screen.mWidth * scale));
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewTexture(surfaceTexture);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void actionDetect(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            // Replaces any earlier callback; each later frame goes to this one.
            mCamera.setPreviewCallback(callback);
        }
    }

    public void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
