/*
 * Fills the shared database with twelve saved tasks, then drives HistoryActivity's list with
 * synthetic drags on its pull frame. A drag up with the last row selected loads the second page, a
 * drag down at the top reloads the first, a tap on a row leads through the backend login to
 * DetailActivity, and the top-bar action empties both the list and the table.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.FinalDb;
import com.drasarel.FinalKit;

import melvodor.facesign.R;
import melvodor.facesign.Robo;
import melvodor.facesign.backend.StubBackend;
import melvodor.facesign.bean.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * History: saved tasks ten a page, pull up for the next page, pull down for the first again, a
 * tap logs in with the saved code, the top-bar action deletes them all.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static void pull(View frame, float fromY, float toY) {
        // A down, two moves and an up, 50 ms apart at x 100, form a single drag from fromY to toY:
        // 400 to 100 pulls up, and 100 to 400 pulls down.
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pagesTapsAndDeletes() throws Exception {
        StubBackend backend = Robo.startBackend();
        FinalDb db = FinalDb.create(null, FinalKit.getDiskCacheDir("database"), "facesign.db");
        // %012d gives the codes 000000000000 to 000000000010; with 987654321098 added that makes
        // twelve rows, so the first page holds ten and the second holds the other two.
        for (int i = 0; i < 11; i++) {
            Task task = new Task();
            task.setTaskCode(String.format("%012d", i));
            db.saveOrUpdate(task);
        }
        Task saved = new Task();
        saved.setTaskCode("987654321098");
        saved.setPassword("");
        db.saveOrUpdate(saved);

        final HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.list_view);
        Robo.idleUntil(() -> list.getAdapter().getCount() == 10);
        // The upward pull is made with row 9, the last of the first page, selected; the downward
        // pull is made with row 0 selected.
        list.setSelection(9);
        Robo.idle();
        pull(history.findViewById(R.id.pull_view_frame), 400, 100);
        Robo.idleUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("987654321098", ((Task) list.getAdapter().getItem(11)).getTaskCode());
        list.setSelection(0);
        Robo.idle();
        pull(history.findViewById(R.id.pull_view_frame), 100, 400);
        Robo.idleUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("000000000000", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.code)).getText().toString());

        list.setSelection(9);
        Robo.idle();
        pull(history.findViewById(R.id.pull_view_frame), 400, 100);
        Robo.idleUntil(() -> list.getAdapter().getCount() == 12);
        // Row 11 is 987654321098; tapping it logs in with the saved code, and DetailActivity
        // starts only after the backend answers.
        list.performItemClick(null, 11, 11);
        Robo.idleUntil(() -> shadowOf(history).peekNextStartedActivity() != null);
        assertEquals(DetailActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        Robo.click(history.findViewById(R.id.bar_action));
        // The bar action must empty the adapter at once and the database table too, which is
        // checked on its first page.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, db.selector(Task.class).offset(0).limit(10).findAll().size());
        backend.stop();
    }
}
