package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasarel.FinalKit;

import melvodor.facesign.R;
import melvodor.facesign.Robo;
import melvodor.facesign.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the stored host and thresholds show, save, and the next request goes to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void savedHostAndThresholdsAreShownAndUsed() throws Exception {
        StubBackend first = Robo.startBackend();
        StubBackend second = new StubBackend(0);
        FinalKit.putFloat("key_yaw", 0.35f);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(first.url(), ((EditText) setting.findViewById(R.id.server)).getText().toString());
        assertEquals(35, ((SeekBar) setting.findViewById(R.id.yaw)).getProgress());
        assertEquals("0.35", ((TextView) setting.findViewById(R.id.label_yaw)).getText().toString());

        ((EditText) setting.findViewById(R.id.server)).setText(second.url());
        ((SeekBar) setting.findViewById(R.id.eye)).setProgress(42);
        Robo.click(setting.findViewById(R.id.submit));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(42f, FinalKit.fetchFloat("key_eye", 0), 0);
        first.stop();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.one)).setText("9999");
        ((EditText) main.findViewById(R.id.two)).setText("9999");
        ((EditText) main.findViewById(R.id.three)).setText("9999");
        main.onSubmit(null);
        Robo.idleUntil(() -> "任务码不存在或口令错误".equals(ShadowToast.getTextOfLatestToast()));
        second.stop();
    }
}
