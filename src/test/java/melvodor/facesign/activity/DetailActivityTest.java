/*
 * Logs in through Robo.login, checks that the returned intent targets DetailActivity, builds that
 * activity and waits for its task to load. The tests then read the agreement popup, the local
 * database the activity saves into, the step buttons and where their clicks lead. The
 * key_agreement flag in FinalKit preferences carries across opens: tests that set it to false see
 * no popup, and ticking the checkbox before agreeing keeps the popup away for later tasks. Native
 * graphics mode renders the drawable colours and the screenshot.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import com.drasarel.FinalDb;
import com.drasarel.FinalKit;

import java.util.List;

import melvodor.facesign.R;
import melvodor.facesign.Robo;
import melvodor.facesign.backend.StubBackend;
import melvodor.facesign.bean.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Task detail after login: the task is loaded, saved and shown, the agreement asked once, the
 * steps' buttons set from the backend, the device's location uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test edits its own copy of the task
     * data.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Robo.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private DetailActivity open(String code) throws Exception {
        Intent intent = Robo.login(code);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        final ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // Without this wait task is still null and the views still show their layout defaults.
        Robo.idleUntil(() -> detail.get().task != null);
        return detail.get();
    }

    /**
     * Returns the latest popup shown anywhere in the application, or null when none has been shown
     * during this test.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void loadsSavesAndShowsTheTask() throws Exception {
        // These values are put on the backend task before login so the loaded detail carries them;
        // the saved row below confirms that idcardStatus came through.
        backend.task("123456789012").addProperty("idcardStatus", "人像面,国徽面");
        backend.task("123456789012").addProperty("idcardVerified", "1");
        backend.task("123456789012").addProperty("faceCompareResult", "72.5");
        backend.task("123456789012").addProperty("faceCompareT1000", "62.3");
        backend.task("123456789012").addProperty("faceCompareT10000", "69.1");
        backend.task("123456789012").addProperty("faceCompareT100000", "74.0");
        DetailActivity detail = open("123456789012");
        assertTrue(popup().isShowing());
        // The agreement popup is showing on the first open; onAgree takes a null view and must
        // close it.
        detail.onAgree(null);
        assertFalse(popup().isShowing());

        // Reads the same database file the activity writes, first page of ten, to confirm the task
        // was saved with its code, mobile number and status.
        List<Task> saved = FinalDb.create(detail, FinalKit.getDiskCacheDir("database"), "facesign.db")
                .selector(Task.class).offset(0).limit(10).findAll();
        assertEquals("123456789012", saved.get(0).getTaskCode());
        assertEquals("13800000001", saved.get(0).getMobile());
        assertEquals("人像面,国徽面", saved.get(0).getIdcardStatus());

        assertEquals("证件核验", ((CheckedTextView) detail.findViewById(R.id.rb_police)).getText().toString());
        assertTrue(detail.findViewById(R.id.rb_face).isSelected());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.empty_view).getVisibility());
        // Saves a rendered image of the loaded screen, which needs the native graphics mode
        // declared on the class.
        Robo.screenshot(detail, "detail");

        Robo.click(detail.findViewById(R.id.rb_police));
        // The police button must start CardActivity, passing the task's mobile number as
        // key_task_id and the whole task as a parcelable.
        Intent card = shadowOf(detail).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("13800000001", card.getStringExtra("key_task_id"));
        assertEquals("123456789012", card.<Task>getParcelableExtra("key_task").getTaskCode());
        Robo.click(detail.findViewById(R.id.avatar));
        assertEquals(PhotoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        Robo.click(detail.findViewById(R.id.bar_action));
        assertEquals(SignatureActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finalResultShowsTheGreenMarkOnlyWhenPassed() throws Exception {
        // The agreement is turned off so no popup appears; each pass of the loop reopens the task
        // with the next finalResult.
        FinalKit.putBoolean("key_agreement", false);
        for (String result : new String[]{"通过", "不通过"}) {
            backend.task("123456789012").addProperty("finalResult", result);
            CheckedTextView button = (CheckedTextView) open("123456789012").findViewById(R.id.button);
            assertEquals("实时视频核验-" + result, button.getText().toString());
            // The check mark's current drawable is a GradientDrawable, and its colour is
            // 0xFF2E7D32 only for the passed result and 0xFF9E9E9E for the other.
            int mark = ((GradientDrawable) button.getCheckMarkDrawable().getCurrent()).getColor().getDefaultColor();
            assertEquals("通过".equals(result) ? 0xFF2E7D32 : 0xFF9E9E9E, mark);
        }
    }

    @Test
    public void agreementCancelFinishesAndTickedAgreeStopsItForEveryTask() throws Exception {
        DetailActivity detail = open("123456789012");
        detail.onCancel(null);
        // Cancelling the agreement must finish the activity.
        assertTrue(detail.isFinishing());

        detail = open("987654321098");
        ((CheckBox) popup().getContentView().findViewById(R.id.checkbox)).setChecked(true);
        // On a second task the checkbox is ticked before agreeing, and the activity must stay
        // open.
        detail.onAgree(null);
        assertFalse(detail.isFinishing());

        PopupWindow before = popup();
        open("AB12CD34E567");
        // Opening a third task leaves the latest popup unchanged, so no new agreement was shown;
        // the ticked choice covers every task.
        assertEquals(before, popup());
    }

    @Test
    public void buttonsTakeTextColoursAndStateWithFallbackColour() throws Exception {
        FinalKit.putBoolean("key_agreement", false);
        // btn1 holds comma-separated text, a colour string, a value that cannot be parsed and a
        // flag. The test expects 255-0-0-255 to become Color.RED text, "oops" to fall back to
        // #3174B6, and 1 to enable the button.
        backend.task("AB12CD34E567").addProperty("btn1", "证件核验,255-0-0-255,oops,1");
        DetailActivity detail = open("AB12CD34E567");
        assertNull(popup());
        CheckedTextView police = (CheckedTextView) detail.findViewById(R.id.rb_police);
        assertEquals(Color.RED, police.getCurrentTextColor());
        assertEquals(Color.parseColor("#3174B6"), ((ColorDrawable) police.getBackground()).getColor());
        assertTrue(police.isEnabled());
        CheckedTextView face = (CheckedTextView) detail.findViewById(R.id.rb_face);
        // rb_face has no btn entry and still gets #3174B6, since 0x31, 0x74 and 0xB6 are 49, 116
        // and 182; it is expected to be disabled.
        assertEquals(Color.argb(255, 49, 116, 182), ((ColorDrawable) face.getBackground()).getColor());
        assertFalse(face.isEnabled());
    }

    @Test
    public void deviceLocationIsUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setAccuracy(12.5f);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A last-known GPS fix is placed on the shadow LocationManager, so the activity can read
        // it without any location updates arriving.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        open("987654321098");
        // The location upload happens asynchronously after loading, so this waits for lat to
        // appear on the backend task.
        Robo.idleUntil(() -> backend.task("987654321098").has("lat"));
        assertEquals("31.23", backend.task("987654321098").get("lat").getAsString());
        assertEquals("121.47", backend.task("987654321098").get("lng").getAsString());
        // The accuracy of 12.5 is expected back as "12", without its fraction.
        assertEquals("12", backend.task("987654321098").get("accuracy").getAsString());
        assertNotNull(backend.task("987654321098").get("tm_gps"));
    }
}
