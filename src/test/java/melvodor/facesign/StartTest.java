/*
 * Robolectric test drawing with native graphics. setUp starts the backend through Robo, which also
 * stores its address through SettingActivity, and tearDown stops it. The single test resolves the
 * manifest's launch intent and starts MainActivity from it twice. It checks that HelpActivity
 * opens on the first start but not the second, then draws the screen to a file.
 */
package melvodor.facesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import melvodor.facesign.activity.HelpActivity;
import melvodor.facesign.activity.MainActivity;
import melvodor.facesign.backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the backend stand-in runs, the host is set in SettingActivity, and the manifest's
 * launcher activity opens; help shows on the first start only. Writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Robo.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launcherShowsMainAndHelpOnFirstStartOnly() throws Exception {
        // The launch intent is read from the manifest, so this checks which activity the launcher
        // would open.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Returns the oldest started intent not yet taken, here the one MainActivity sent on
        // creation.
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // HelpActivity is run from that intent before the second start.
        Robolectric.buildActivity(HelpActivity.class, help).setup();

        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Null means the second start opened no other activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Drawn at 480x800 into target/start.png. A non-zero length shows the PNG was written.
        assertTrue(Robo.screenshot(main, "start").length() > 0);
    }
}
