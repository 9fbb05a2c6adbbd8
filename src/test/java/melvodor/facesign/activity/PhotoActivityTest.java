/*
 * Opens PhotoActivity on a Task passed as the "key_task" extra and reads its views. With a front
 * ID-card URL and face-compare figures set, the banner holds three pages, and clicking the video
 * and avatar views selects pages 2 and 0. The similarity bar is visible, with the result shown to
 * three decimals. A Task with no result hides the bar.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drasarel.widget.viewpage.BannerView;

import melvodor.facesign.R;
import melvodor.facesign.Robo;
import melvodor.facesign.bean.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Photos of a task: three banner pages that the thumbnails jump to, and the similarity bar only
 * when a result is present.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * Each call builds a new activity through the whole setup lifecycle, so views are laid out
     * before the test reads them.
     */
    private static PhotoActivity open(Task task) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("key_task", task);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    @Test
    public void thumbnailsJumpAndBarShowsScore() {
        Task task = new Task();
        task.setIdcardFrontUrl("/files/front.png");
        // These figures match what StubBackend writes after FACE_COMPARE: a result plus the same
        // three fixed T-values.
        task.setFaceCompareResult("72.5");
        task.setFaceCompareT1000("62.3");
        task.setFaceCompareT10000("69.1");
        task.setFaceCompareT100000("74.0");
        PhotoActivity photo = open(task);
        BannerView banner = (BannerView) photo.findViewById(R.id.photos);
        // The count is three even though only the front image URL is set.
        assertEquals(3, banner.getAdapter().getCount());
        Robo.click(photo.findViewById(R.id.video));
        assertEquals(2, banner.getCurrentItem());
        Robo.click(photo.findViewById(R.id.avatar));
        assertEquals(0, banner.getCurrentItem());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.progress_bar).getVisibility());
        // A result of "72.5" is shown as 72.500 with three decimals, followed by a percent sign.
        assertEquals("相似度72.500%", ((TextView) photo.findViewById(R.id.indicator)).getText().toString());

        // A task without a comparison result must remove the bar (GONE), not just hide it.
        assertEquals(View.GONE, open(new Task()).findViewById(R.id.progress_bar).getVisibility());
    }
}
