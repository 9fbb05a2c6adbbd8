package melvodor.facesign.util.face;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class PointsMatrix {
    public ArrayList<ArrayList> points = new ArrayList<>();
    public FloatBuffer bottomVertexBuffer;

    public void draw(float[] mvpMatrix) {
    }
}
