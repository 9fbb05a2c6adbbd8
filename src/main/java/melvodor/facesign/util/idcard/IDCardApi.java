/*
 * Declares JNI entry points into the IDCardWrapper native library, which is loaded when the class
 * is initialised. nativeInit returns a long handle. That handle is passed to the data and quality
 * calls and is freed with nativeRelease.
 */
package melvodor.facesign.util.idcard;

import android.content.Context;

public class IDCardApi {
    static{
        System.loadLibrary("IDCardWrapper");
    }
    public native long nativeInit (Context context, byte[] model, int modelLen, int cameraWidth, int cameraHeight,
                                   int previewDegree, int detectDegree);

    public native void nativeRelease (long ptr);

    public native float[] nativeGetData (long ptr, byte[] imageDate, int imageWidth, int imageHeight);

    public native float[] nativeCalculateQuality(long ptr);
}
