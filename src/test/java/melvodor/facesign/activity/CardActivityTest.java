/*
 * Exercises CardActivity against a backend that is started for each test, with a task code already
 * logged in. openCard builds the activity with title and task-id extras and waits until its task
 * has loaded. scan plays the IDCardActivity that CardActivity started for a result: it feeds
 * frames through the shadow camera and hands the scanner's result back. The tests cover both sides
 * being scanned and verified, the permission request made before the scanner opens, a refused
 * upload, the re-shoot block on a finished task, and a licence check that answers false.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.common.io.Resources;

import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import melvodor.facesign.App;
import melvodor.facesign.R;
import melvodor.facesign.Robo;
import melvodor.facesign.backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * ID-card check: each side scanned in IDCardActivity, uploaded and verified; and the device
 * licence, which the stand-ins always refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so task properties changed in one test do not
     * reach the next.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Robo.startBackend();
        // Camera and phone-state permissions are granted before login so taps reach the scanner
        // directly; the permission test denies them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE);
        Robo.login("123456789012");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private CardActivity openCard(String taskId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardActivity.class)
                .putExtra("key_title", "证件核验").putExtra("key_task_id", taskId);
        final CardActivity card = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // The detail request completes off the main thread; the tests read card.task, so the
        // helper loops until it is set.
        Robo.idleUntil(() -> card.task != null);
        return card;
    }

    /** Runs the scanner CardActivity opened on a blank frame, then on a card, and hands back its result. */
    private void scan(CardActivity card) throws Exception {
        // The scanner may be started after a background step, so this waits for a queued
        // started-for-result intent before taking it.
        Robo.idleUntil(() -> shadowOf(card).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(card).getNextStartedActivityForResult();
        ActivityController<IDCardActivity> controller = Robolectric.buildActivity(IDCardActivity.class, request.intent).setup();
        IDCardActivity scanner = controller.get();
        Camera.Size size = scanner.mPreview.camera.getParameters().getPreviewSize();
        // NV21 holds a full luma plane plus half as many chroma bytes; for a 640 x 480 preview
        // that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // Chroma is set to a neutral 128 and luma to a flat dark 30, so the first frame has no
        // card and the scanner must stay open.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 30);
        shadowOf(scanner.mPreview.camera).invokePreviewCallback(frame);
        assertFalse(scanner.isFinishing());

        RectF view = scanner.mIndicator.getCardRect();
        // The card rectangle is in indicator-view pixels, and sx and sy scale it to preview
        // pixels; a 1280-wide preview behind a 640-wide view gives sx = 2.
        float sx = (float) size.width / scanner.mIndicator.getWidth();
        float sy = (float) size.height / scanner.mIndicator.getHeight();
        for (int y = (int) (view.top * sy); y < (int) (view.bottom * sy); y++) {
            for (int x = (int) (view.left * sx); x < (int) (view.right * sx); x++) {
                // Stripes four pixels wide alternate between luma 120 and 220 inside the card area
                // (x 0-3 get 120, x 4-7 get 220), which gives the scanner strong edges where it
                // expects a card.
                frame[y * size.width + x] = (byte) (x / 4 % 2 == 0 ? 120 : 220);
            }
        }
        shadowOf(scanner.mPreview.camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        // The scanner's result code and data are delivered to CardActivity as if the started
        // activity had returned.
        shadowOf(card).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void bothSidesAreScannedUploadedAndVerified() throws Exception {
        final CardActivity card = openCard("13800000001");
        // A single tap on the front button is followed by two scans; the status expected below
        // names both sides, so the second scan runs without another tap.
        Robo.click(card.findViewById(R.id.front));
        scan(card);
        scan(card);
        Robo.idleUntil(() -> "证件核验-通过".equals(((TextView) card.findViewById(R.id.button)).getText().toString()));
        assertEquals("人像面,国徽面", card.task.getIdcardStatus());
        assertTrue(card.task.getIdcardFrontUrl().startsWith("files/idcard_front"));
        assertTrue(card.task.getIdcardBackUrl().startsWith("files/idcard_back"));
        // App.getPath turns the stored relative URL into one the backend serves; in a PNG file,
        // bytes 1 to 3 are the ASCII letters PNG, after the leading signature byte.
        byte[] image = Resources.toByteArray(new URL(App.getPath(card.task.getIdcardFrontUrl())));
        assertEquals("PNG", new String(image, 1, 3, "US-ASCII"));
    }

    @Test
    public void tapAsksForPermissionsFromTheAppThenOpensTheScanner() throws Exception {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
        // With both permissions denied, the first tap must request them, which goes through the
        // platform's request-permissions activity instead of the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        final CardActivity card = openCard("13800000001");
        Robo.click(card.findViewById(R.id.front));
        assertArrayEquals(permissions, shadowOf(card).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(card).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // After the grant, the same tap must start IDCardActivity.
        Robo.click(card.findViewById(R.id.front));
        Robo.idleUntil(() -> shadowOf(card).peekNextStartedActivityForResult() != null);
        assertEquals(IDCardActivity.class.getName(),
                shadowOf(card).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void refusedUploadToastsAndFinalTaskRefusesReShoot() throws Exception {
        CardActivity card = openCard("00000000000");
        // The task id 00000000000 makes the backend refuse the upload; the package code path is
        // used only as a path to a file that exists.
        card.upload(RuntimeEnvironment.getApplication().getPackageCodePath(), "IDCARD_FRONT");
        Robo.idleUntil(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Setting finalResult on the logged-in task marks the check as finished, so the top-bar
        // action must only toast and start nothing.
        backend.task("123456789012").addProperty("finalResult", "通过");
        card = openCard("13800000001");
        Robo.click(card.findViewById(R.id.bar_action));
        assertEquals("核验已完成不能重拍", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(card).getNextStartedActivity());

        backend.stop(); // the detail never loads: the top bar still opens the scanner
        // Rebuilt from the same intent while the backend is down, the activity keeps task null,
        // and the bar action is still expected to request the scanner.
        final CardActivity unloaded = Robolectric.buildActivity(CardActivity.class, card.getIntent()).setup().get();
        Robo.click(unloaded.findViewById(R.id.bar_action));
        Robo.idleUntil(() -> shadowOf(unloaded).peekNextStartedActivityForResult() != null);
        assertEquals(null, unloaded.task);
    }

    @Test
    public void deviceLicenceIsRefused() throws Exception {
        final AtomicReference<Boolean> state = new AtomicReference<>();
        Robolectric.buildActivity(Activity.class).setup();
        // auth answers through the callback asynchronously; the reference stays null until it
        // fires, so the wait accepts any answer before asserting it is false.
        App.get().auth("人脸", state::set);
        Robo.idleUntil(() -> state.get() != null);
        assertFalse(state.get());
    }
}
