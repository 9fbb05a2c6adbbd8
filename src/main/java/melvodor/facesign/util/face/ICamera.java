package melvodor.facesign.util.face;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.widget.RelativeLayout;

public class ICamera {
    public Camera mCamera;
    public int cameraWidth;
    public int cameraHeight;
    public int Angle;

    public Camera openCamera(boolean isBackCamera, Activity activity) {
        return null;
    }

    public RelativeLayout.LayoutParams getLayoutParam() {
        return null;
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
    }

    public void actionDetect(Camera.PreviewCallback callback) {
    }

    public void closeCamera() {
    }
}
