package melvodor.facesign.util.face;

import java.nio.FloatBuffer;

public class OpenGLDrawRect {
    public static FloatBuffer drawBottomShowRect(float size, float x, float y, float pitch, float yaw, float roll, int rotation) {
        return null;
    }
}
