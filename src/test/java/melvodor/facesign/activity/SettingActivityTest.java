/*
 * Covers SettingActivity in two tests. The first checks that with nothing stored, the server field
 * and App.getPath default to https addresses. It then checks that, after Robo.startBackend and a
 * stored yaw, the field, seek bar and label show those values, and that saving the host and eye
 * threshold sends MainActivity's next login to the second backend. The second test captures the
 * MediaPlayer shadow made for a prompt and checks that the saved speaker value becomes its volume.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasarel.FinalKit;

import java.util.concurrent.atomic.AtomicReference;

import melvodor.facesign.App;
import melvodor.facesign.R;
import melvodor.facesign.Robo;
import melvodor.facesign.backend.StubBackend;
import melvodor.facesign.util.MediaPlayerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the stored host and thresholds show, save, and the next request goes to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void savedHostAndThresholdsAreShownAndUsed() throws Exception {
        // This activity is built before any backend starts, so what it shows is the default host
        // rather than one set by Robo.startBackend.
        SettingActivity fresh = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((EditText) fresh.findViewById(R.id.server)).getText().toString().startsWith("https://"));
        assertTrue(App.getPath("files/a.png").startsWith("https://"));
        StubBackend first = Robo.startBackend();
        // Port 0 lets the system pick a free port. The app only reaches this backend once its
        // url() is saved as the host.
        StubBackend second = new StubBackend(0);
        FinalKit.putFloat("key_yaw", 0.35f);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(first.url(), ((EditText) setting.findViewById(R.id.server)).getText().toString());
        // Yaw is stored as a fraction: 0.35 shows as progress 35 and label "0.35".
        assertEquals(35, ((SeekBar) setting.findViewById(R.id.yaw)).getProgress());
        assertEquals("0.35", ((TextView) setting.findViewById(R.id.label_yaw)).getText().toString());

        ((EditText) setting.findViewById(R.id.server)).setText(second.url());
        ((SeekBar) setting.findViewById(R.id.eye)).setProgress(42);
        Robo.click(setting.findViewById(R.id.submit));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // Eye, unlike yaw, is saved as the raw progress: 42 becomes 42f, not 0.42.
        assertEquals(42f, FinalKit.fetchFloat("key_eye", 0), 0);
        // The first backend is stopped before the login. The refusal toast below can then only
        // come from the second backend, which proves the saved host is used.
        first.stop();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.one)).setText("9999");
        ((EditText) main.findViewById(R.id.two)).setText("9999");
        ((EditText) main.findViewById(R.id.three)).setText("9999");
        // Called directly with a null view. StubBackend knows no task for the code 9999 9999 9999,
        // so it answers with the refusal comment.
        main.onSubmit(null);
        Robo.idleUntil(() -> "任务码不存在或口令错误".equals(ShadowToast.getTextOfLatestToast()));
        second.stop();
    }

    @Test
    public void volumeIsShownSavedAndGivenToTheNextPrompt() {
        // The create listener keeps the shadow of the next player created, so the prompt player's
        // volume can be read later.
        final AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player.set(shadow));
        // Every data source gets media info (300 ms long, no preparation delay). The shadow player
        // needs this to accept a source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView label = (TextView) setting.findViewById(R.id.label_speaker);
        assertEquals("128", label.getText().toString());
        ((SeekBar) setting.findViewById(R.id.speaker)).setProgress(51);
        assertEquals("51", label.getText().toString());
        Robo.click(setting.findViewById(R.id.submit));

        // Calling release before queue means the player caught by the listener is created after
        // the save.
        MediaPlayerUtil.release();
        MediaPlayerUtil.queue(R.raw.good);
        // The expected 0.2 is the saved progress over 255: 51 / 255 = 0.2.
        assertEquals(0.2f, player.get().getLeftVolume(), 0.001f);
        MediaPlayerUtil.release();
    }
}
