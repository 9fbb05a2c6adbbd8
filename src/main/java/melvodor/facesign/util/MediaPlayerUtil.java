/*
 * Plays raw sound resources one after another on a single shared MediaPlayer, with all state kept
 * in static fields. The first call to queue creates the player, the id list and a completion
 * listener. Each completion pulls the next id through playAndSetData, which takes the head of the
 * list, reloads the player from an android.resource URI and starts it at the stored speaker
 * volume. release tears all of this down, and the next call to queue builds it again.
 */
package melvodor.facesign.util;

import android.media.MediaPlayer;
import android.net.Uri;

import com.drasarel.FinalKit;

import java.util.ArrayList;

import melvodor.facesign.Const;

public class MediaPlayerUtil {

    private static MediaPlayer player;

    /**
     * 准备播放的资源id
     */
    private static ArrayList<Integer> resources;
    private static int lastMedia;
    private static MyOnCompletionListener myOnCompletionListener;

    private static class MyOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playAndSetData();
        }
    }

    public static void release() {
        if (player != null) {
            // The listener is detached before stop and release, so a completion callback cannot
            // reach playAndSetData while the list is being cleared.
            player.setOnCompletionListener(null);
            if (player.isPlaying())
                player.stop();
            player.release();
            player = null;
            myOnCompletionListener = null;
            resources.clear();
            resources = null;
        }
    }

    public static void queue(int resource) {
        if (player == null)
            init();
        // The id is dropped only when it is the one already playing. For example, while id A
        // plays, queue(A) is ignored and queue(B) is appended. While the player is idle, every id
        // is added.
        if ((!player.isPlaying()) || lastMedia != resource) {
            resources.add(resource);
            readyPlayer();
        }
    }

    private static void init() {
        if (player == null) {
            player = new MediaPlayer();
            resources = new ArrayList<>();
            myOnCompletionListener = new MyOnCompletionListener();
            player.setOnCompletionListener(myOnCompletionListener);
        }
    }

    private static void readyPlayer() {
        // While a sound plays, the new id waits in the list until the completion listener picks it
        // up.
        if (!player.isPlaying())
            playAndSetData();
    }

    private static void playAndSetData() {
        try {
            // When the list is empty, the completion chain stops here and lastMedia is set to 0,
            // so no id counts as current.
            if (resources.size() == 0)
                lastMedia = 0;
            else {
                // The id leaves the queue before it is tried, so one that fails doesn't block the
                // rest. The player has to be reset before it can take a new data source after a
                // previous playback.
                lastMedia = resources.get(0);
                resources.remove(0);
                player.reset();
                player.setDataSource(FinalKit.getContext(), Uri.parse("android.resource://" + FinalKit.getPackageName() + "/" + lastMedia));
                player.prepare();
                // The stored level is scaled into MediaPlayer's 0 to 1 range: 255 gives full
                // volume, and the default of 128 gives about 0.50.
                float volume = FinalKit.fetchInt(Const.KEY_SPEAKER, 128) / 255f;
                player.setVolume(volume, volume);
                player.start();

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Tries the next queued id after a failure. The null check stops this after release,
            // which sets the list to null.
            if (resources != null)
                playAndSetData();
        }
    }
}
