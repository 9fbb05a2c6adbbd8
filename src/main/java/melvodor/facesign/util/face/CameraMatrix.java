/*
 * Draws the camera's external (OES) texture as one quad over the whole viewport. Each texture
 * coordinate is first passed through the caller's texMatrix. The constructor compiles the shader
 * program, and draw issues GL calls, so both must run on a thread with a current GL context.
 */
package melvodor.facesign.util.face;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws the camera's external texture over the whole view.
 */
public class CameraMatrix {
    private static final String VERTEX = "attribute vec4 vPosition; attribute vec4 vTexCoord; uniform mat4 uTexMatrix;"
            + " varying vec2 texCoord; void main() { gl_Position = vPosition; texCoord = (uTexMatrix * vTexCoord).xy; }";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float; varying vec2 texCoord; uniform samplerExternalOES sTexture;"
            + " void main() { gl_FragColor = texture2D(sTexture, texCoord); }";
    /**
     * Clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right).
     * The two triangles cover the whole viewport.
     */
    private final FloatBuffer vertices = OpenGLUtil.floatBuffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    /**
     * Texture coordinates paired with the corners above in the same order. The shader transforms
     * them by texMatrix before sampling.
     */
    private final FloatBuffer texCoords = OpenGLUtil.floatBuffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});
    private final int program;
    private final int textureId;

    public CameraMatrix(int textureId) {
        this.textureId = textureId;
        program = OpenGLUtil.createProgram(VERTEX, FRAGMENT);
    }

    public void draw(float[] texMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        int position = GLES20.glGetAttribLocation(program, "vPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "vTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        // Two floats per vertex, so the stride is 8 bytes. The same applies to the texture
        // coordinates below.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        // texMatrix must hold at least 16 floats, read column-major from index 0.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The arrays are disabled again, so later draws with other programs do not read these
        // pointers.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    /**
     * Delegates to OpenGLUtil.floatBuffer; nothing here keeps the result.
     */
    public FloatBuffer floatBufferUtil(float[] arr) {
        return OpenGLUtil.floatBuffer(arr);
    }
}
