package melvodor.facesign.activity;

import android.app.Activity;
import android.os.Bundle;

import melvodor.facesign.R;

public class VideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
    }
}
