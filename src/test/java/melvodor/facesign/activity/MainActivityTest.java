/*
 * Starts MainActivity with key_frist set to false and types codes by clicking its on-screen keys.
 * A twelve-character code is split four at a time across three fields. Enter sends a full code to
 * the backend and, on success, stores the current user and opens DetailActivity. A short code gets
 * a local toast, and an unknown code gets the backend's comment as a toast.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.drasarel.FinalKit;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Task-code login on the keypad.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubBackend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Robo.startBackend();
        // Set before the activity is built, so the value is already in place when onCreate reads
        // it.
        FinalKit.putBoolean("key_frist", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            // Digit keys are found at id 2131689702 plus the digit, and letter keys at 2131689712
            // plus the letter's offset from A; '3' clicks 2131689705 and 'C' clicks 2131689714.
            int id = Character.isDigit(key) ? 2131689702 + key - '0' : 2131689712 + key - 'A';
            Robo.click(main.findViewById(id));
        }
    }

    private String field(int id) {
        return ((EditText) main.findViewById(id)).getText().toString();
    }

    @Test
    public void fullCodeLogsInAndOpensDetail() throws Exception {
        type("AB12CD34E567");
        // The twelve characters fill one, two and three, four at a time.
        assertEquals("AB12", field(R.id.one));
        assertEquals("CD34", field(R.id.two));
        assertEquals("E567", field(R.id.three));

        Robo.click(main.findViewById(R.id.enter));
        Robo.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The stored user id is the code prefixed with [CODE], and the mobile number comes from
        // the backend's answer.
        assertEquals("[CODE]AB12CD34E567", App.get().getCurrentUser().getUser_id());
        assertEquals("13800000002", App.get().getCurrentUser().getMobile());
    }

    @Test
    public void backDeletesTheLastCharacterAndLongPressClearsAll() {
        type("12345");
        Robo.click(main.findViewById(R.id.back));
        // Five characters put 1234 in the first field and 5 in the second; back removes the 5 and
        // leaves the second field empty.
        assertEquals("1234", field(R.id.one));
        assertEquals("", field(R.id.two));
        type("56");
        // A long press on back must empty all three fields.
        main.findViewById(R.id.back).performLongClick();
        assertEquals("", field(R.id.one) + field(R.id.two) + field(R.id.three));
    }

    @Test
    public void shortCodeIsRefusedWithoutRequest() {
        // Eleven characters are one short of the twelve needed, so enter must only toast, with no
        // request and no started activity.
        type("12345678901");
        Robo.click(main.findViewById(R.id.enter));
        assertEquals("任务码错误!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unknownCodeToastsTheBackendsComment() throws Exception {
        type("111122223333");
        Robo.click(main.findViewById(R.id.enter));
        Robo.idleUntil(() -> "任务码不存在或口令错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
