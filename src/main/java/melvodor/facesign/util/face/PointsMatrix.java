/*
 * Draws face landmarks as green 6-pixel points, then the pose rectangle as an orange outline, both
 * through the caller's MVP matrix. Another thread can fill points and bottomVertexBuffer. draw
 * iterates points while holding this object's lock, so writers should change the list under the
 * same lock.
 */
package melvodor.facesign.util.face;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Draws each face's landmarks as points, and the pose rectangle as a line loop.
 */
public class PointsMatrix {
    private static final String VERTEX = "uniform mat4 uMVPMatrix; attribute vec4 vPosition;"
            + " void main() { gl_Position = uMVPMatrix * vPosition; gl_PointSize = 6.0; }";
    private static final String FRAGMENT = "precision mediump float; uniform vec4 vColor;"
            + " void main() { gl_FragColor = vColor; }";
    /**
     * Built when the object is created, so construction needs a current GL context.
     */
    private final int program = OpenGLUtil.createProgram(VERTEX, FRAGMENT);
    /**
     * One inner list per face. Each element is a FloatBuffer holding one x,y,z point.
     */
    public ArrayList<ArrayList> points = new ArrayList<>();
    /**
     * Four x,y,z vertices drawn as a closed loop; null draws no rectangle.
     */
    public FloatBuffer bottomVertexBuffer;

    public void draw(float[] mvpMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "vPosition");
        int color = GLES20.glGetUniformLocation(program, "vColor");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glUniform4f(color, 0.2f, 0.8f, 0.2f, 1f);
        synchronized (this) {
            for (ArrayList face : points) {
                for (Object point : face) {
                    // One draw call per point; the stride of 12 bytes is three floats.
                    GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 12, (FloatBuffer) point);
                    GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1);
                }
            }
        }
        // Read once into a local, so a buffer swapped by another thread between the check and the
        // draw is not mixed in.
        FloatBuffer rect = bottomVertexBuffer;
        if (rect != null) {
            GLES20.glUniform4f(color, 1f, 0.6f, 0f, 1f);
            GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 12, rect);
            GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
        }
        GLES20.glDisableVertexAttribArray(position);
    }
}
