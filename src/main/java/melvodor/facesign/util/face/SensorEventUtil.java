package melvodor.facesign.util.face;

import android.content.Context;

public class SensorEventUtil {
    public int orientation;

    public SensorEventUtil(Context context) {
    }
}
