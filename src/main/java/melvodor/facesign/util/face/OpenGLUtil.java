/*
 * OpenGL ES 2 helpers. Every method except floatBuffer calls GL, so it needs a current context on
 * the calling thread. createProgram returns the program handle after linking, without reading the
 * compile or link status.
 */
package melvodor.facesign.util.face;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * OpenGL ES 2 helpers.
 */
public class OpenGLUtil {

    /**
     * A new external (OES) texture for the camera's preview.
     */
    public static int createTextureID() {
        // One texture name is generated and bound, so the parameter calls below apply to it.
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // External OES textures accept only clamp-to-edge wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texture[0];
    }

    /**
     * The values in a direct buffer in native order, as OpenGL reads them.
     */
    public static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float. GLES20 pointer calls that take a Buffer need a direct one, in the
        // device's byte order.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put moves the position to the end. It is reset to 0 because GL reads from the buffer's
        // current position.
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * A linked program of the two shaders.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        // Each call creates a new program and two new shaders.
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
