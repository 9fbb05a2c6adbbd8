package melvodor.facesign.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.Camera;

/**
 * Camera, image and device helpers.
 */
public class ConUtil {

    public static String getUUIDString(Context context) {
        return null;
    }

    public static Bitmap cutImage(RectF rect, byte[] data, Camera camera, boolean isCut) {
        return null;
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        return null;
    }

    public static Bitmap convert(Bitmap bitmap, boolean mirror) {
        return bitmap;
    }

    public static void acquireWakeLock(Context context) {
    }

    public static void releaseWakeLock() {
    }

    public static byte[] getFileContent(Context context, int rawId) {
        return null;
    }
}
