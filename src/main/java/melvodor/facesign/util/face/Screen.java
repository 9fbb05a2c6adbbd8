package melvodor.facesign.util.face;

import android.content.Context;

public class Screen {
    public static void initialize(Context context) {
    }
}
