package melvodor.facesign.util.face;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read once by initialize.
 */
public class Screen {
    public static int mWidth;
    public static int mHeight;

    public static void initialize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
    }
}
