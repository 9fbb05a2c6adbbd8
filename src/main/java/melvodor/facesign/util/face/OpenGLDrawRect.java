package melvodor.facesign.util.face;

import java.nio.FloatBuffer;

/**
 * The pose rectangle: a square of half-side size around (x, y), turned by the face's pitch, yaw
 * and roll (radians) and by the frame's rotation (degrees).
 */
public class OpenGLDrawRect {

    public static FloatBuffer drawBottomShowRect(float size, float x, float y, float pitch, float yaw, float roll, int rotation) {
        float[] corners = {-size, -size, size, -size, size, size, -size, size};
        double r = roll + Math.toRadians(rotation);
        float[] vertices = new float[12];
        for (int i = 0; i < 4; i++) {
            // pitch turns about the x axis, yaw about the y axis, roll and rotation about the z axis
            double cx = corners[2 * i];
            double cy = corners[2 * i + 1] * Math.cos(pitch);
            double cz = corners[2 * i + 1] * Math.sin(pitch);
            double tx = cx * Math.cos(yaw) + cz * Math.sin(yaw);
            double tz = -cx * Math.sin(yaw) + cz * Math.cos(yaw);
            vertices[3 * i] = (float) (tx * Math.cos(r) - cy * Math.sin(r) + x);
            vertices[3 * i + 1] = (float) (tx * Math.sin(r) + cy * Math.cos(r) + y);
            vertices[3 * i + 2] = (float) tz;
        }
        return OpenGLUtil.floatBuffer(vertices);
    }
}
