/*
 * Static helpers around the camera flow: turning NV21 preview frames into bitmaps and PNG files,
 * keeping one id per install, and holding a screen wake lock. The wake lock lives in one static
 * field shared by every caller, so each acquireWakeLock is meant to be paired with a
 * releaseWakeLock.
 */
package melvodor.facesign.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.PowerManager;

import com.drasarel.FinalKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Camera, image and device helpers.
 */
public class ConUtil {
    /**
     * Null whenever no lock is held. While it is set, a further acquireWakeLock does nothing, so
     * one release ends it however many acquires came before.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * One id for this install, made on first use and kept.
     */
    public static String getUUIDString(Context context) {
        String uuid = FinalKit.fetchString("key_uuid", null);
        // Only the first call on an install finds no stored value; every later call returns the
        // stored id.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            FinalKit.putString("key_uuid", uuid);
        }
        return uuid;
    }

    /**
     * Cuts a rectangle out of a camera's NV21 preview frame. The rectangle is in fractions of the
     * frame when relative is set, else in pixels.
     */
    public static Bitmap cutImage(RectF rect, byte[] data, Camera camera, boolean relative) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        // With relative set, fractions become pixels. For example, left 0.25 on a 640-wide frame
        // gives 160. Otherwise the factor is 1 and the rectangle is used as it stands.
        float sx = relative ? width : 1;
        float sy = relative ? height : 1;
        // Each edge is clamped to the frame, so a rectangle overhanging the frame is cut to the
        // part inside it.
        int left = Math.max(0, (int) (rect.left * sx));
        int top = Math.max(0, (int) (rect.top * sy));
        int right = Math.min(width, (int) (rect.right * sx));
        int bottom = Math.min(height, (int) (rect.bottom * sy));
        int[] pixels = new int[(right - left) * (bottom - top)];
        for (int y = top, i = 0; y < bottom; y++) {
            for (int x = left; x < right; x++, i++) {
                int luma = data[y * width + x] & 0xff;
                // NV21 holds width*height luma bytes, then V,U byte pairs at half resolution in
                // both directions. Each chroma row is width bytes long, and each pair covers two
                // columns. For 640x480 and pixel (3,5), uv = 307200 + 2*640 + 2 = 308482.
                int uv = width * height + (y >> 1) * width + (x & ~1);
                // NV21 stores V before U in each pair, so V is read at uv and U at uv + 1, both
                // centred on zero.
                int v = (data[uv] & 0xff) - 128;
                int u = (data[uv + 1] & 0xff) - 128;
                // These are the BT.601 YUV-to-RGB coefficients. Each channel is clamped to 0..255
                // before shifting, so a result over 255 cannot spill into the next channel's bits.
                pixels[i] = 0xff000000 | clamp(luma + 1.402f * v) << 16
                        | clamp(luma - 0.344f * u - 0.714f * v) << 8 | clamp(luma + 1.772f * u);
            }
        }
        return Bitmap.createBitmap(pixels, right - left, bottom - top, Bitmap.Config.ARGB_8888);
    }

    /**
     * Truncates toward zero, then bounds the value: -3.7 becomes 0 and 300.2 becomes 255.
     */
    private static int clamp(float value) {
        return Math.max(0, Math.min(255, (int) value));
    }

    /**
     * Saves the bitmap as a PNG in the app's files and returns its path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Named by the current millisecond, so two saves in the same millisecond write to the same
        // file.
        File file = new File(context.getFilesDir(), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned whether or not the write succeeded.
        return file.getAbsolutePath();
    }

    /**
     * The bitmap mirrored left to right when mirror is set.
     */
    public static Bitmap convert(Bitmap bitmap, boolean mirror) {
        Matrix matrix = new Matrix();
        // A -1 x scale flips the image. createBitmap places the result back at the origin, so its
        // width and height stay the same.
        matrix.postScale(mirror ? -1 : 1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // A screen-dim lock keeps the screen on, dimmed, for as long as it is held.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "facesign:camera");
            wakeLock.acquire();
        }
    }

    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * The bytes of a raw resource, or null when it cannot be read.
     */
    public static byte[] getFileContent(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
