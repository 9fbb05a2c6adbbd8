/*
 * Fills the title and task name from intent extras, then requests the task's video through
 * ApiService.video with a progress dialog. On success it plays the returned address in the
 * VideoView; otherwise it shows the response's comment. The finish button posts a completion
 * request for the same task id, and only when that succeeds does it stop playback and close the
 * screen.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.drasarel.FinalHttp;
import com.drasarel.http.bean.ResultCode;
import com.drasarel.util.T;
import com.drasarel.widget.TopBar;

import melvodor.facesign.ApiService;
import melvodor.facesign.App;
import melvodor.facesign.Const;
import melvodor.facesign.R;
import melvodor.facesign.bean.Bean;
import melvodor.facesign.bean.User;
import melvodor.facesign.bean.Video;

/**
 * 视频核验. Asks the backend for the task's video session and plays it; finish records its end.
 */
public class VideoActivity extends Activity implements View.OnClickListener {
    VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ((TopBar) findViewById(R.id.top_bar)).setTitle(getIntent().getStringExtra(Const.KEY_TITLE));
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra(Const.KEY_TASK_NAME));
        mVideoView = (VideoView) findViewById(R.id.video_view);
        findViewById(R.id.finish).setOnClickListener(this);

        // The current user is dereferenced right away, so this screen needs a signed-in user at
        // creation time.
        User user = App.get().getCurrentUser();
        FinalHttp.with(ApiService.class)
                .video(user.getS_id(), user.getUser_id(), "VIDEO", getIntent().getStringExtra(Const.KEY_TASK_ID))
                .compose(FinalHttp.<Video>progress(true))
                .subscribe(new FinalHttp.Callback<Video>() {
                    @Override
                    public void onSuccess(Video video) {
                        if (video.getResult() == ResultCode.SUCCESS) {
                            // The returned URL passes through App.getPath before parsing.
                            // Uri.parse does no validation, so a bad value only shows up when
                            // playback fails.
                            mVideoView.setVideoURI(Uri.parse(App.getPath(video.getVideoUrl())));
                            mVideoView.start();
                        } else {
                            T.showLong(getBaseContext(), video.getComment());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The user is read again at click time rather than kept from onCreate.
        User user = App.get().getCurrentUser();
        FinalHttp.with(ApiService.class)
                .videoIsFinish(user.getS_id(), user.getUser_id(), "VIDEO_FINISH", getIntent().getStringExtra(Const.KEY_TASK_ID))
                .compose(FinalHttp.<Bean>progress(true))
                .subscribe(new FinalHttp.Callback<Bean>() {
                    @Override
                    public void onSuccess(Bean bean) {
                        if (bean.getResult() == ResultCode.SUCCESS) {
                            // stopPlayback releases the VideoView's player before the activity
                            // finishes.
                            mVideoView.stopPlayback();
                            finish();
                        } else {
                            T.showLong(getBaseContext(), bean.getComment());
                        }
                    }
                });
    }
}
