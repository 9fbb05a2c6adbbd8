/*
 * Checks embedded login against a StubBackend that the test starts first and stops last. An intent
 * with a twelve-digit "code" extra makes OtherEmbeddedActivity finish during setup and, after the
 * login answer, start DetailActivity. The same intent with an unknown code must end in the
 * backend's refusal toast.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import melvodor.facesign.App;
import melvodor.facesign.Robo;
import melvodor.facesign.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Embedded login: another app starts OtherEmbeddedActivity with a task code.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherEmbeddedActivityTest {

    @Test
    public void codeLogsInAndUnknownCodeToastsTheComment() throws Exception {
        StubBackend backend = Robo.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherEmbeddedActivity.class).putExtra("code", "987654321098");
        final OtherEmbeddedActivity embedded = Robolectric.buildActivity(OtherEmbeddedActivity.class, intent).setup().get();
        // Finishing is asserted straight after setup, but the DetailActivity launch follows an
        // HTTP login, so it has to be awaited by idling.
        assertTrue(embedded.isFinishing());
        Robo.idleUntil(() -> shadowOf(embedded).peekNextStartedActivity() != null);
        assertEquals(DetailActivity.class.getName(), shadowOf(embedded).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", App.get().getCurrentUser().getPassword());

        // The intent is reused with only the extra changed. StubBackend.login finds no task for
        // this code and answers 404 with the comment the toast must show.
        intent.putExtra("code", "000000000000");
        Robolectric.buildActivity(OtherEmbeddedActivity.class, intent).setup();
        Robo.idleUntil(() -> "任务码不存在或口令错误".equals(ShadowToast.getTextOfLatestToast()));
        backend.stop();
    }
}
