/*
 * Builds FaceActivity after login, registering a front camera when asked, and calls the GL surface
 * callbacks itself. Detection is driven by passing NV21 frames to onPreviewFrame. frame draws
 * bright rectangles as faces, with dark bars for eyes and mouth, so blinks, an opening mouth and
 * head moves come from changing bar heights and face centres between frames. feed waits while
 * isSuccess is set and then idles, so each frame is handled before the next; keyType, action,
 * isUpload and the tip text are read between frames.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.drasarel.FinalKit;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Face comparison and liveness check. The test stands for the host: it calls the renderer's
 * callbacks and hands preview frames (640 x 480 NV21) to onPreviewFrame as the camera would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceActivityTest {
    private static final int W = 640;
    /**
     * Every frame is W x H; its luma plane is the first W * H bytes and the chroma follows.
     */
    private static final int H = 480;
    private StubBackend backend;
    private ActivityController<FaceActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Robo.startBackend();
        // Any media source reports a 300 ms duration and no preparation delay, so playback can
        // complete inside the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Robo.login("123456789012");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private FaceActivity open(boolean withCameras) {
        // Without registered camera info, opening the camera fails and the failure dialog shows;
        // missingCameraShowsTheFailureDialog relies on this.
        if (withCameras) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = 270;
            ShadowCamera.addCameraInfo(0, info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class)
                .putExtra("key_title", "人证核验").putExtra("key_action", "请眨眼").putExtra("key_task_id", "13800000001");
        controller = Robolectric.buildActivity(FaceActivity.class, intent).setup();
        FaceActivity face = controller.get();
        face.onSurfaceCreated(null, null);
        // Called in place of a GL host; the 480 x 640 surface is the portrait form of the 640 x
        // 480 preview.
        face.onSurfaceChanged(null, 480, 640);
        return face;
    }

    /** A dark frame with bright 240 x 280 faces centred at (x, y), their eyes and mouth this tall. */
    private static byte[] frame(int eyes, int mouth, int... centres) {
        byte[] frame = new byte[W * H * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // Neutral chroma and a luma of 30 give a dark background that contains no face.
        Arrays.fill(frame, 0, W * H, (byte) 30);
        for (int c = 0; c < centres.length; c += 2) {
            // For a centre of (320, 240) the face spans x 200-439 and y 100-379; the eye bars
            // start at x 260 and 360, centred on y 196, and the mouth starts at x 305, centred on
            // y 318.
            int left = centres[c] - 120;
            int top = centres[c + 1] - 140;
            fill(frame, left, top, 240, 280, 200);
            fill(frame, left + 60, top + 96 - eyes / 2, 30, eyes, 20);
            fill(frame, left + 160, top + 96 - eyes / 2, 30, eyes, 20);
            fill(frame, left + 105, top + 218 - mouth / 2, 30, mouth, 20);
        }
        return frame;
    }

    private static void fill(byte[] frame, int left, int top, int width, int height, int luma) {
        // Rows and columns are clipped to the frame, so a rectangle that runs off an edge neither
        // wraps into the next row nor writes past the array.
        for (int y = Math.max(0, top); y < Math.min(H, top + height); y++) {
            Arrays.fill(frame, y * W + Math.max(0, left), y * W + Math.min(W, left + width), (byte) luma);
        }
    }

    private static void feed(final FaceActivity face, byte[] frame) throws Exception {
        // There is no camera object to pass; the wait lasts while isSuccess is true, and the extra
        // idle runs whatever the result posted to the main looper.
        face.onPreviewFrame(frame, null);
        Robo.idleUntil(() -> !face.isSuccess);
        Robo.idle();
    }

    private static String tip(FaceActivity face) {
        return ((TextView) face.findViewById(R.id.tip)).getText().toString();
    }

    @Test
    public void faceIsComparedThenBlinkPassesTheLivenessCheck() throws Exception {
        BufferedImage card = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        card.getGraphics().setColor(new java.awt.Color(200, 200, 200));
        card.getGraphics().fillRect(200, 100, 240, 280);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(card, "png", png);
        // A 240 x 280 rectangle image is stored on the backend and set as the task's
        // idcardFrontUrl, which is the picture the face comparison fetches.
        backend.task("123456789012").addProperty("idcardFrontUrl", backend.file("card.png", png.toByteArray()));

        final FaceActivity face = open(true);
        // Twelve frames of one centred face with open eyes complete the capture; the comparison
        // then moves keyType to 2 and checks the second step.
        for (int i = 0; i < 12; i++) {
            feed(face, frame(40, 10, 320, 240));
        }
        Robo.idleUntil(() -> face.keyType == 2);
        assertTrue(((CheckedTextView) face.findViewById(R.id.second)).isChecked());
        assertEquals(View.VISIBLE, face.findViewById(R.id.photo_group).getVisibility());
        assertTrue(backend.task("123456789012").has("faceCompareResult"));

        feed(face, frame(40, 10, 320, 240));
        // Open eyes then closed eyes: no realPersonCheckUrl is uploaded yet, and the tip still
        // shows the action.
        feed(face, frame(4, 10, 320, 240));
        assertFalse(backend.task("123456789012").has("realPersonCheckUrl"));
        assertEquals("请眨眼", tip(face));

        // Waits until the pending upload flag clears, so the next closed-eye frame is not dropped
        // as busy.
        Robo.idleUntil(() -> !face.isUpload);
        feed(face, frame(4, 10, 320, 240)); // the open eyes above stay the reference

        Robo.idleUntil(face::isFinishing);
        // Passing the liveness check must set finalResult on the backend task and finish the
        // activity.
        assertEquals("通过", backend.task("123456789012").get("finalResult").getAsString());
    }

    @Test
    public void captureWaitsForTwelveFramesOfOneTrack() throws Exception {
        FaceActivity face = open(true);
        for (int i = 0; i < 12; i++) {
            // i % 6 < 5 places the face at 320 for five frames and at 160 on every sixth (i = 5
            // and 11), so twelve frames of one track never accumulate and capture does not start.
            feed(face, frame(40, 10, i % 6 < 5 ? 320 : 160, 240));
        }
        Robo.idle();
        assertEquals("请凝视屏幕", tip(face));
        assertFalse(face.isUpload);
        // A frame with no centres draws no face; the next frame's two centres draw two faces.
        feed(face, frame(40, 10));
        assertEquals("未检测到人脸", tip(face));
        feed(face, frame(40, 10, 150, 240, 490, 240));
        assertEquals("检测到多张人脸,请重试", tip(face));
    }

    @Test
    public void eachActionPassesOnlyPastItsStoredThreshold() throws Exception {
        // The activity reads these thresholds from FinalKit preferences: 50 for the mouth, and 0.2
        // for both yaw and pitch.
        FinalKit.putFloat("key_mouth", 50);
        FinalKit.putFloat("key_yaw", 0.2f);
        FinalKit.putFloat("key_pitch", 0.2f);
        String[] actions = {"张嘴", "摇头", "点头"};
        // Each row lists mouth height and centre for two frames. The small moves open the mouth
        // from 10 to 50 or shift the face 48 px in x or 36 px in y; the large ones reach 70, 96 px
        // and 72 px. Only the large moves must set isUpload.
        int[][] small = {{10, 320, 240, 50, 320, 240}, {10, 320, 240, 10, 368, 240}, {10, 320, 240, 10, 320, 276}};
        int[][] large = {{10, 320, 240, 70, 320, 240}, {10, 320, 240, 10, 416, 240}, {10, 320, 240, 10, 320, 312}};
        for (int a = 0; a < actions.length; a++) {
            // Camera info is added only on the first pass; later passes rely on it still being
            // registered within this test.
            FaceActivity face = open(a == 0);
            face.keyType = 2;
            // Jumps straight to the liveness step with the chosen action, skipping capture and
            // comparison.
            face.action = actions[a];
            feed(face, frame(40, small[a][0], small[a][1], small[a][2]));
            feed(face, frame(40, small[a][3], small[a][4], small[a][5]));
            assertFalse(actions[a], face.isUpload);
            feed(face, frame(40, large[a][0], large[a][1], large[a][2]));
            feed(face, frame(40, large[a][3], large[a][4], large[a][5]));
            assertTrue(actions[a], face.isUpload);
        }
    }

    @Test
    public void failedUploadLetsTheNextTryAndLeavingEndsTheDetectionThread() throws Exception {
        final FaceActivity face = open(true);
        backend.stop();
        // With the backend stopped, upload sets isUpload at once and must clear it when the
        // request fails, so a later frame can try again.
        face.upload(RuntimeEnvironment.getApplication().getPackageCodePath(), "FACE_COMPARE");
        assertTrue(face.isUpload);
        Robo.idleUntil(() -> !face.isUpload);

        // The detection thread is read through reflection; after pause, stop and destroy it must
        // end within the five-second join.
        HandlerThread detection = ReflectionHelpers.getField(face, "mHandlerThread");
        controller.pause().stop().destroy();
        detection.join(5000);
        assertFalse(detection.isAlive());
    }

    @Test
    public void missingCameraShowsTheFailureDialog() {
        open(false);
        // The latest dialog must carry the camera-failure title text.
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("打开相机失败", title.getText().toString());
    }
}
