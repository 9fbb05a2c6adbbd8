/*
 * Before each test a StubBackend starts, key_agreement is stored as false, and task 987654321098
 * is given both ID-card sides and a face-compare status. After each test the backend stops.
 * fromDetail logs in, waits for DetailActivity's task, clicks the video step and returns the
 * intent that DetailActivity started; both tests feed it to VideoActivity. One test checks that
 * the served video plays and that its start and end are stamped on the task. The other makes the
 * backend refuse both requests and checks the toasts and that the screen stays open.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.drasarel.FinalKit;
import com.google.common.io.Resources;

import java.net.URL;

import melvodor.facesign.R;
import melvodor.facesign.Robo;
import melvodor.facesign.backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Video check: from the detail's video step, the backend's video plays and finish records its end.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Robo.startBackend();
        FinalKit.putBoolean("key_agreement", false);
        // task returns the backend's own object, and the STATUS answer is a copy of it, so
        // properties added here appear in DetailActivity's next load.
        backend.task("987654321098").addProperty("idcardStatus", "人像面,国徽面");
        backend.task("987654321098").addProperty("faceCompareStatus", "已比对");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent fromDetail() throws Exception {
        final ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, Robo.login("987654321098")).setup();
        // The click waits until DetailActivity's task field has been set by its asynchronous load.
        Robo.idleUntil(() -> detail.get().task != null);
        Robo.click(detail.get().findViewById(R.id.rb_video));
        return shadowOf(detail.get()).getNextStartedActivity();
    }

    @Test
    public void videoPlaysAndFinishRecordsTheEnd() throws Exception {
        final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, fromDetail()).setup().get();
        assertEquals("视频核验", ((TextView) video.findViewById(R.id.bar_title)).getText().toString());
        assertEquals("王五", ((TextView) video.findViewById(R.id.name)).getText().toString());
        final VideoView view = (VideoView) video.findViewById(R.id.video_view);
        // The VIDEO answer carries videoUrl, so the URI appears only after that request returns.
        Robo.idleUntil(() -> shadowOf(view).getVideoURIString() != null);
        // The played URI must load the same bytes as the test resource video.mp4, which
        // StubBackend serves under files/video.mp4.
        assertArrayEquals(Resources.toByteArray(Resources.getResource("video.mp4")),
                Resources.toByteArray(new URL(shadowOf(view).getVideoURIString())));
        // StubBackend stamps videoStartTime when it handles the VIDEO action.
        assertTrue(backend.task("987654321098").has("videoStartTime"));

        Robo.click(video.findViewById(R.id.finish));
        // The finish button sends VIDEO_FINISH. StubBackend then stamps videoEndTime, and the
        // activity is expected to close.
        Robo.idleUntil(video::isFinishing);
        assertTrue(backend.task("987654321098").has("videoEndTime"));
    }

    @Test
    public void refusedRequestToastsItsComment() throws Exception {
        Intent intent = fromDetail();
        // For VIDEO and VIDEO_FINISH, StubBackend compares the request's "id" with the task's
        // mobile. Changing the mobile here makes both actions answer 404 with the comment awaited
        // below.
        backend.task("987654321098").addProperty("mobile", "13900000000");
        final VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        Robo.idleUntil(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast means the next wait can only be met by the finish request's own
        // toast.
        ShadowToast.reset();
        Robo.click(video.findViewById(R.id.finish));
        Robo.idleUntil(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused finish the screen must stay open.
        assertFalse(video.isFinishing());
    }
}
