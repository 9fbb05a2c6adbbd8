/*
 * Opens the default camera, feeds its preview into a TextureView and passes each frame to the
 * caller's callback. The view's texture may appear before or after open. open attaches it if it is
 * already available, otherwise onSurfaceTextureAvailable attaches it when it arrives. release
 * undoes open and does nothing when no camera is held.
 */
package melvodor.facesign.util;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;

/**
 * The back camera previewing onto a TextureView, each frame handed to a callback.
 */
public class PreviewCamera implements TextureView.SurfaceTextureListener {
    private final TextureView view;
    /**
     * Null while no camera is held, both before open and after release.
     */
    public Camera camera;

    public PreviewCamera(TextureView view) {
        this.view = view;
        view.setSurfaceTextureListener(this);
    }

    /**
     * Opens the camera and starts its preview; false when the camera cannot be had.
     */
    public boolean open(Camera.PreviewCallback callback) {
        try {
            // Camera.open() with no id opens the first back-facing camera. It returns null when
            // there is none, which makes the next calls fail into the catch.
            camera = Camera.open();
            if (view.isAvailable()) {
                camera.setPreviewTexture(view.getSurfaceTexture());
            }
            camera.setPreviewCallback(callback);
            camera.startPreview();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    public void release() {
        if (camera != null) {
            // The callback is cleared before the preview stops, so no frame reaches it after
            // release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // The surface can arrive while no camera is open. Its texture is then picked up by
            // open through view.isAvailable().
            if (camera != null) {
                camera.setPreviewTexture(surface);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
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
}
