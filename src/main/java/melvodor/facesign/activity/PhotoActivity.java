/*
 * Shows a task's identity-check images and face-compare scores. It reads the Task from the Intent,
 * then loads three thumbnails and a three-page banner through App.getPath. The multi-threshold
 * progress bar appears only when a compare result exists. Tapping a thumbnail moves the banner to
 * the matching page.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasarel.widget.TopBar;
import com.drasarel.widget.viewpage.BannerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;

import melvodor.facesign.App;
import melvodor.facesign.Const;
import melvodor.facesign.R;
import melvodor.facesign.adapter.PhotoAdapter;
import melvodor.facesign.bean.Task;
import melvodor.facesign.view.MultipleProgressBar;

import org.apache.commons.lang3.StringUtils;

public class PhotoActivity extends Activity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.progress_bar)
    MultipleProgressBar mProgressBar;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.photo)
    SimpleDraweeView mPhoto;
    @BindView(R.id.video)
    SimpleDraweeView mVideo;
    @BindView(R.id.photos)
    BannerView mPhotos;
    @BindView(R.id.title)
    TextView mTitle;

    Task task;

    PhotoAdapter<String> mPhotoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);

        // The Intent must carry a Task under Const.KEY_TASK, because every line below dereferences
        // it.
        task = getIntent().getParcelableExtra(Const.KEY_TASK);

        mAvatar.setImageURI(App.getPath(task.getIdcardFaceUrl()));
        mPhoto.setImageURI(App.getPath(task.getFaceCompareFaceUrl()));
        mVideo.setImageURI(App.getPath(task.getRealPersonCheckFaceUrl()));

        // With auto-play off, the banner stays on a page until it is moved.
        mPhotos.setAutoPlay(false);
        // Pages follow the thumbnail order (ID card front, compare photo, real-person check), so
        // indices 0, 1 and 2 in onViewClicked line up with avatar, photo and video.
        mPhotos.setAdapter(this.mPhotoAdapter = new PhotoAdapter<>(Lists.newArrayList(
                App.getPath(task.getIdcardFrontUrl()),
                App.getPath(task.getFaceComparePhotoUrl()),
                App.getPath(task.getRealPersonCheckUrl())
        )));

        // Only the result string is checked for blank before it is parsed with Float.valueOf. A
        // non-numeric result would throw NumberFormatException.
        if (StringUtils.isNotBlank(task.getFaceCompareResult())) {
            mProgressBar.setProgresses(new Float[]{
                    Float.valueOf(task.getFaceCompareT1000()),
                    Float.valueOf(task.getFaceCompareT10000()),
                    Float.valueOf(task.getFaceCompareT100000())
            });
            mProgressBar.setProgress(Float.valueOf(task.getFaceCompareResult()));
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the bar takes no layout space when there is no score.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.avatar, R.id.photo, R.id.video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                // Example: tapping the avatar thumbnail shows page 0, the ID card front image.
                mPhotos.curr(0);
                break;
            case R.id.photo:
                mPhotos.curr(1);
                break;
            case R.id.video:
                mPhotos.curr(2);
                break;
        }
    }
}
