package melvodor.facesign.util.face;

import java.nio.FloatBuffer;

public class CameraMatrix {
    public CameraMatrix(int textureId) {
    }

    public void draw(float[] texMatrix) {
    }

    public FloatBuffer floatBufferUtil(float[] arr) {
        return FloatBuffer.wrap(arr);
    }
}
