/*
 * Before each test a StubBackend starts, camera and vibrate permissions are granted, and a login
 * is made. Clicking MainActivity's top-bar action must then start CaptureActivity for a result,
 * whose request is kept in scan. One test paints a QR code into a blank preview frame, feeds it to
 * the shadow camera and checks that the scanner ends with RESULT_OK. Passing that result back must
 * fill the three fields and open DetailActivity. The other hands MainActivity results directly,
 * checking that a short code is refused and a long one is cut to twelve characters.
 */
package melvodor.facesign.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import melvodor.facesign.R;
import melvodor.facesign.Robo;
import melvodor.facesign.activity.DetailActivity;
import melvodor.facesign.activity.MainActivity;
import melvodor.facesign.backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * QR-code login: MainActivity's top-bar action opens the scanner, whose code fills the fields and
 * logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private StubBackend backend;
    private MainActivity main;
    private ShadowActivity.IntentForResult scan;

    @Before
    public void setUp() throws Exception {
        backend = Robo.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        Robo.login("123456789012");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.click(main.findViewById(R.id.bar_action));
        // Robolectric records a launch for result both as a result request, kept in scan for
        // receiveResult, and as a plain started activity, read next to check its class.
        scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Joins the three fields with slashes, so empty fields give "//" and a filled code reads like
     * "9876/5432/1098".
     */
    private String fields() {
        return ((EditText) main.findViewById(R.id.one)).getText() + "/" + ((EditText) main.findViewById(R.id.two)).getText()
                + "/" + ((EditText) main.findViewById(R.id.three)).getText();
    }

    @Test
    public void scannedCodeFillsTheFieldsAndLogsIn() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The frame is sized for NV21: a full-size luma plane plus a half-size chroma plane, width
        // × height × 3 / 2 bytes.
        Camera.Size size = capture.mPreview.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling every byte with 255 makes the luma plane white, leaving a blank area around the
        // code.
        Arrays.fill(frame, (byte) 255);
        // QRCodeWriter returns a 240 × 240 matrix that includes its own margin. Each matrix cell
        // becomes one luma byte.
        BitMatrix code = new QRCodeWriter().encode("987654321098", BarcodeFormat.QR_CODE, 240, 240);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // The code is drawn into the luma plane only, 200 px right and 100 px down. For
                // example, with a width of 640, cell (0, 0) is byte 100 × 640 + 200 = 64200. To
                // stay inside the luma plane, the preview must be at least 440 wide and 340 tall.
                // Dark cells are 0 and light cells are 255.
                frame[(y + 100) * size.width + x + 200] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // A single preview callback must be enough: the scanner is checked for finishing right
        // after it, with no idling.
        shadowOf(capture.mPreview.camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        // receiveResult passes MainActivity the request kept in scan together with the scanner's
        // result intent.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        // The twelve characters are split four to a field.
        assertEquals("9876/5432/1098", fields());
        Robo.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortCodeIsRefusedAndCharactersPastTwelveDropped() {
        // A result can be injected without the scanner by setting the "codedContent" extra. Five
        // characters are fewer than twelve, so the content is toasted and no field is filled.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "12345"));
        assertEquals("二维码错误:12345", ShadowToast.getTextOfLatestToast());
        assertEquals("//", fields());
        // A fresh result request is started for the second injected result.
        Robo.click(main.findViewById(R.id.bar_action));
        scan = shadowOf(main).getNextStartedActivityForResult();
        // Of these fifteen characters, the first twelve, AB12CD34E567, fill the fields and XYZ is
        // dropped. Letters are accepted as well as digits.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "AB12CD34E567XYZ"));
        assertEquals("AB12/CD34/E567", fields());
    }
}
