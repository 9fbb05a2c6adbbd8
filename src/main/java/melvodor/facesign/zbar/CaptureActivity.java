/*
 * 扫一扫 screen. The camera is opened in onResume and released in onPause, so it is held only while
 * the screen is in front. Each preview frame is decoded over its whole area. The first success
 * stops frame delivery, vibrates, hands the text back as "codedContent" and finishes. Back returns
 * a cancelled result.
 */
package melvodor.facesign.zbar;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.TextureView;

import com.drasarel.util.T;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import melvodor.facesign.R;
import melvodor.facesign.util.PreviewCamera;

/**
 * 扫一扫. Reads each preview frame of the back camera for a code; the first one read is returned
 * as "codedContent".
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {
    /**
     * One reader is reused for every frame and reset after each attempt, so nothing from one frame
     * carries into the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    PreviewCamera mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mPreview = new PreviewCamera((TextureView) findViewById(R.id.surface));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the camera cannot be opened, the screen shows a notice and closes.
        if (!mPreview.open(this)) {
            T.showLong(getBaseContext(), "打开相机失败");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPreview.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The NV21 frame's first width*height bytes are its luma plane, which this source reads.
        // The crop is the full frame, and false means no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Stops further frames reaching this method, so the result is set only once.
            camera.setPreviewCallback(null);
            ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE)).vibrate(200);
            setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
            finish();
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs on both success and failure, leaving the reader ready for the next frame.
            reader.reset();
        }
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_CANCELED and no "codedContent" extra.
        setResult(RESULT_CANCELED);
        finish();
    }
}
