/*
 * Stand-in for Megvii's face SDK (not served here; a native vision engine).
 */
package com.megvii.facepp.sdk;

import android.content.Context;
import android.graphics.PointF;

public class Facepp {
    private FaceppConfig config = new FaceppConfig();

    /**
     * The SDK's id in licence requests.
     */
    public static long getApiName() {
        return 1001;
    }

    public String init(Context context, byte[] model) {
        return null;
    }

    public FaceppConfig getFaceppConfig() {
        return config;
    }

    public void setFaceppConfig(FaceppConfig config) {
        this.config = config;
    }

    public Face[] detect(byte[] imageData, int width, int height, int imageMode) {
        return new Face[0];
    }

    public void getLandmark(Face face, int pointNum) {
    }

    public void get3DPose(Face face) {
    }

    public void release() {
    }

    public static class FaceppConfig {
        public int rotation;
        public int interval;
        public int minFaceSize;
        public int roi_left;
        public int roi_top;
        public int roi_right;
        public int roi_bottom;
        public int detectionMode;
    }

    public static class Face {
        public int trackID;
        public float confidence;
        public float pitch;
        public float yaw;
        public float roll;
        public PointF[] points;
    }
}
