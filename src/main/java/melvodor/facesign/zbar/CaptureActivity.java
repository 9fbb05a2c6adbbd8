package melvodor.facesign.zbar;

import android.app.Activity;
import android.os.Bundle;

import melvodor.facesign.R;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
    }
}
