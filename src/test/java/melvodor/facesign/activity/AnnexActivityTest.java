/*
 * Drives AnnexActivity under Robolectric. It checks that the activity asks for storage and camera
 * both when storage is already granted and when it is denied, and that each of its two grids holds
 * five items. Tapping a video-grid item opens a popup whose buttons start capture intents and
 * toast the button name joined to the item's position. The tap helper clicks a cell and then reads
 * the latest popup the shadow application recorded, so each tap must come before its popup is
 * read.
 */
package melvodor.facesign.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import melvodor.facesign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Attachments: storage and camera asked for; five items a grid; a video-grid tap opens the capture
 * popup for that item.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnexActivityTest {

    private static PopupWindow tap(GridView grid, int position) {
        // performItemClick needs a real item view, so the cell is built from the adapter; the
        // position is also passed as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void asksForStorageAndCameraAndGridsOpenThePopupsCaptures() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Storage is granted before the first build, yet the assertion still expects the full pair
        // of permissions in the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertArrayEquals(permissions, shadowOf(Robolectric.buildActivity(AnnexActivity.class).setup().get())
                .getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built again with storage denied; this instance is the one the rest of the test taps, and
        // it must request the same pair.
        AnnexActivity annex = Robolectric.buildActivity(AnnexActivity.class).setup().get();
        assertArrayEquals(permissions, shadowOf(annex).getLastRequestedPermission().requestedPermissions);
        GridView video = (GridView) annex.findViewById(R.id.grid_video);
        GridView photo = (GridView) annex.findViewById(R.id.grid_photo);
        assertEquals(5, video.getAdapter().getCount());
        assertEquals(5, photo.getAdapter().getCount());

        PopupWindow popup = tap(video, 1);
        // Item 1's popup hides the view-photo button; its take-photo button must start an image
        // capture and toast "btn_take_photo" + 1.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.btn_view_photo).getVisibility());
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(annex).getNextStartedActivity().getAction());
        assertEquals("btn_take_photo1", ShadowToast.getTextOfLatestToast());

        popup = tap(video, 3);
        // For item 3 the view-photo button is the one clicked, and it must start a video capture
        // rather than an image capture.
        popup.getContentView().findViewById(R.id.btn_view_photo).performClick();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(annex).getNextStartedActivity().getAction());
        assertEquals("btn_view_photo3", ShadowToast.getTextOfLatestToast());
        tap(video, 4).getContentView().findViewById(R.id.btn_pick_photo).performClick();
        assertEquals("btn_pick_photo4", ShadowToast.getTextOfLatestToast());

        // The photo grid is checked without a popup: a click with a null view only has to toast
        // the position, here "2".
        photo.performItemClick(null, 2, 2);
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }
}
