package melvodor.facesign;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.drasarel.FinalKit;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import melvodor.facesign.activity.MainActivity;
import melvodor.facesign.activity.SettingActivity;
import melvodor.facesign.backend.StubBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helpers: the backend stand-in, the host set through SettingActivity as a user does, and
 * the main looper idled while requests run on their io threads.
 */
public final class Robo {
    private Robo() {
    }

    public static StubBackend startBackend() throws Exception {
        StubBackend backend = new StubBackend(0);
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        ((EditText) setting.get().findViewById(R.id.server)).setText(backend.url());
        click(setting.get().findViewById(R.id.submit));
        setting.pause().stop().destroy();
        return backend;
    }

    /** Logs in with the task code through MainActivity's fields and returns the screen it opens. */
    public static Intent login(String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // one list for every activity
        FinalKit.putBoolean("key_frist", false);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.one)).setText(code.substring(0, 4));
        ((EditText) main.findViewById(R.id.two)).setText(code.substring(4, 8));
        ((EditText) main.findViewById(R.id.three)).setText(code.substring(8));
        main.onSubmit(null);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        shadowOf(main).getNextStartedActivityForResult(); // Robolectric lists every start there too
        return shadowOf(main).getNextStartedActivity();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on, 50 ms at a time, until the condition holds; twenty seconds at most. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
        }
        fail("condition not met in time");
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
