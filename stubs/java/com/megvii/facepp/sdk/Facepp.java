/*
 * Stand-in for Megvii's face SDK (not served here; a native vision engine). It works from the
 * luminance plane of the frame it is given: each separate bright region at least minFaceSize
 * across is a face; its landmarks are laid out in its box, the eyes' and mouth's from the dark
 * parts found where they sit; the pose comes from the box's place in the frame; a face keeps its
 * trackID while it stays where it was. The rotation in the config is not applied.
 */
package com.megvii.facepp.sdk;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class Facepp {
    /** Luminance above which a pixel belongs to a face, and below which to an eye or mouth. */
    static final int BRIGHT = 150;
    static final int DARK = 80;
    /** Pixels between the samples of the region search. */
    static final int STEP = 4;

    private FaceppConfig config = new FaceppConfig();
    private List<Face> last = new ArrayList<>();
    private int nextTrackId;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;

    /**
     * The SDK's id in licence requests.
     */
    public static long getApiName() {
        return 1001;
    }

    /**
     * Loads the model; the stand-in needs none. Returns the error, null when there is none.
     */
    public String init(Context context, byte[] model) {
        return model == null ? "MG_RETCODE_INVALID_ARGUMENT" : null;
    }

    public FaceppConfig getFaceppConfig() {
        return config;
    }

    public void setFaceppConfig(FaceppConfig config) {
        this.config = config;
    }

    public Face[] detect(byte[] imageData, int width, int height, int imageMode) {
        frame = imageData;
        frameWidth = width;
        frameHeight = height;
        int cols = width / STEP;
        int rows = height / STEP;
        boolean[] seen = new boolean[cols * rows];
        List<Face> faces = new ArrayList<>();
        for (int start = 0; start < seen.length; start++) {
            if (seen[start] || !bright(start % cols, start / cols)) {
                continue;
            }
            Rect box = fill(start, cols, rows, seen);
            if (box.width() >= config.minFaceSize && box.height() >= config.minFaceSize) {
                faces.add(track(box));
            }
        }
        last = faces;
        return faces.toArray(new Face[0]);
    }

    private boolean bright(int col, int row) {
        return (frame[row * STEP * frameWidth + col * STEP] & 0xff) > BRIGHT;
    }

    /** The box of the bright region that holds the start sample, eyes and mouth included. */
    private Rect fill(int start, int cols, int rows, boolean[] seen) {
        Rect box = new Rect(frameWidth, frameHeight, 0, 0);
        int[] stack = new int[cols * rows];
        int size = 0;
        stack[size++] = start;
        seen[start] = true;
        while (size > 0) {
            int cell = stack[--size];
            int col = cell % cols;
            int row = cell / cols;
            box.union(col * STEP, row * STEP, col * STEP + STEP, row * STEP + STEP);
            int[] next = {col > 0 ? cell - 1 : -1, col < cols - 1 ? cell + 1 : -1, cell - cols, cell + cols};
            for (int n : next) {
                if (n >= 0 && n < seen.length && !seen[n] && bright(n % cols, n / cols)) {
                    seen[n] = true;
                    stack[size++] = n;
                }
            }
        }
        return box;
    }

    /** A face for the box, keeping the trackID of the last frame's face whose box it hardly moved from. */
    private Face track(Rect box) {
        Face face = new Face();
        face.rect = box;
        face.trackID = -1;
        for (Face before : last) {
            if (Math.abs(before.rect.centerX() - box.centerX()) < box.width() / 2
                    && Math.abs(before.rect.centerY() - box.centerY()) < box.height() / 2) {
                face.trackID = before.trackID;
            }
        }
        if (face.trackID < 0) {
            face.trackID = nextTrackId++;
        }
        face.confidence = Math.min(1f, box.width() * box.height() / (float) (frameWidth * frameHeight) * 4);
        return face;
    }

    /**
     * Lays pointNum landmarks in the face's box: 3/4 and 12/13 the top and bottom of the left and
     * right eye, 47/54 of the mouth, the others around the box.
     */
    public void getLandmark(Face face, int pointNum) {
        Rect box = face.rect;
        PointF[] points = new PointF[pointNum];
        for (int i = 0; i < pointNum; i++) {
            double angle = 2 * Math.PI * i / pointNum;
            points[i] = new PointF(box.exactCenterX() + (float) Math.cos(angle) * box.width() / 2,
                    box.exactCenterY() + (float) Math.sin(angle) * box.height() / 2);
        }
        span(points, 3, 4, box, 0.15f, 0.45f, 0.2f, 0.5f);
        span(points, 12, 13, box, 0.55f, 0.85f, 0.2f, 0.5f);
        span(points, 47, 54, box, 0.3f, 0.7f, 0.6f, 0.95f);
        face.points = points;
    }

    /** The top and bottom of the dark part in a part of the box, both its middle when none. */
    private void span(PointF[] points, int top, int bottom, Rect box, float left, float right, float upper, float lower) {
        int x0 = box.left + (int) (box.width() * left);
        int x1 = box.left + (int) (box.width() * right);
        int y0 = box.top + (int) (box.height() * upper);
        int y1 = box.top + (int) (box.height() * lower);
        int first = -1;
        int end = -1;
        for (int y = y0; y < y1 && y < frameHeight; y++) {
            for (int x = x0; x < x1 && x < frameWidth; x++) {
                if ((frame[y * frameWidth + x] & 0xff) < DARK) {
                    first = first < 0 ? y : first;
                    end = y;
                    break;
                }
            }
        }
        float cx = (x0 + x1) / 2f;
        points[top] = new PointF(cx, first < 0 ? (y0 + y1) / 2f : first);
        points[bottom] = new PointF(cx, first < 0 ? (y0 + y1) / 2f : end);
    }

    /**
     * The pose from the box's place: yaw and pitch grow from -1 to 1 as it moves across and down
     * the frame; roll is 0.
     */
    public void get3DPose(Face face) {
        face.yaw = 2f * face.rect.centerX() / frameWidth - 1;
        face.pitch = 2f * face.rect.centerY() / frameHeight - 1;
        face.roll = 0;
    }

    public void release() {
        last = new ArrayList<>();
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
        Rect rect;
    }
}
