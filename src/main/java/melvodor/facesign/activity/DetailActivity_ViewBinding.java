/*
 * Butter Knife binder for DetailActivity. The constructor looks up each view in source by id and
 * stores it in the activity's field. For the clickable views it also sets a debouncing listener
 * that calls the activity's onClick with the clicked view. unbind() nulls every field it set,
 * removes each listener through the views kept here, then clears target so that a second unbind
 * throws. Every lookup is required, so a layout that lacks any of these ids fails at bind time.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasarel.widget.TopBar;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import melvodor.facesign.view.MultipleProgressBar;

import melvodor.facesign.R;

/**
 * Butter Knife binding for DetailActivity: the task's views, and the clicks that open each step.
 */
public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a repeated unbind is caught.
   */
  protected T target;

  /**
   * Each of these private fields keeps one clickable view only so that unbind can remove its
   * listener; views without a click handler are not kept.
   */
  private View policeView;

  private View ocrFrontView;

  private View ocrBackView;

  private View officialView;

  private View avatarView;

  private View photoView;

  private View videoView;

  private View buttonView;

  private View rbPoliceView;

  private View rbFaceView;

  private View rbVideoView;

  @UiThread
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: found once, cast for the field, kept, then given its
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so binding fails at once and no field is left null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mPullViewFrame = Utils.findRequiredViewAsType(source, R.id.pull_view_frame, "field 'mPullViewFrame'", PtrClassicFrameLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", FrameLayout.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", SimpleDraweeView.class);
    // findRequiredView and castView split the lookup, so the same View object can be stored in the
    // field and also given the listener. The description string names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.police, "field 'mPolice' and method 'onClick'");
    target.mPolice = Utils.castView(view, R.id.police, "field 'mPolice'", SimpleDraweeView.class);
    policeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable it posts after the previous click. That flag is shared by all such listeners, so a
    // quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven handlers call this same onClick, passing the clicked view.
        target.onClick(p0);
      }
    });
    // State views, like the top bar, cover and progress bar, are only looked up; they get no
    // listener and no private field.
    target.mPoliceState = Utils.findRequiredViewAsType(source, R.id.police_state, "field 'mPoliceState'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.ocr_front, "field 'mOcrFront' and method 'onClick'");
    target.mOcrFront = Utils.castView(view, R.id.ocr_front, "field 'mOcrFront'", SimpleDraweeView.class);
    ocrFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOcrFrontState = Utils.findRequiredViewAsType(source, R.id.ocr_front_state, "field 'mOcrFrontState'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.ocr_back, "field 'mOcrBack' and method 'onClick'");
    target.mOcrBack = Utils.castView(view, R.id.ocr_back, "field 'mOcrBack'", SimpleDraweeView.class);
    ocrBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOcrBackState = Utils.findRequiredViewAsType(source, R.id.ocr_back_state, "field 'mOcrBackState'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.official, "field 'mOfficial' and method 'onClick'");
    target.mOfficial = Utils.castView(view, R.id.official, "field 'mOfficial'", SimpleDraweeView.class);
    officialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", SimpleDraweeView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'mVideo' and method 'onClick'");
    target.mVideo = Utils.castView(view, R.id.video, "field 'mVideo'", SimpleDraweeView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", MultipleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", CheckedTextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_police, "field 'mRbPolice' and method 'onClick'");
    target.mRbPolice = Utils.castView(view, R.id.rb_police, "field 'mRbPolice'", CheckedTextView.class);
    rbPoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_face, "field 'mRbFace' and method 'onClick'");
    target.mRbFace = Utils.castView(view, R.id.rb_face, "field 'mRbFace'", CheckedTextView.class);
    rbFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_video, "field 'mRbVideo' and method 'onClick'");
    target.mRbVideo = Utils.castView(view, R.id.rb_video, "field 'mRbVideo'", CheckedTextView.class);
    rbVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, not later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references so its views are not held after unbind.
    target.mTopBar = null;
    target.mPullViewFrame = null;
    target.mEmptyView = null;
    target.mCover = null;
    target.mPolice = null;
    target.mPoliceState = null;
    target.mOcrFront = null;
    target.mOcrFrontState = null;
    target.mOcrBack = null;
    target.mOcrBackState = null;
    target.mOfficial = null;
    target.mAvatar = null;
    target.mPhoto = null;
    target.mVideo = null;
    target.mProgressBar = null;
    target.mButton = null;
    target.mRbPolice = null;
    target.mRbFace = null;
    target.mRbVideo = null;

    // Each anonymous listener holds target, so removing them stops a view that outlives the unbind
    // from calling into the activity.
    policeView.setOnClickListener(null);
    policeView = null;
    ocrFrontView.setOnClickListener(null);
    ocrFrontView = null;
    ocrBackView.setOnClickListener(null);
    ocrBackView = null;
    officialView.setOnClickListener(null);
    officialView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    rbPoliceView.setOnClickListener(null);
    rbPoliceView = null;
    rbFaceView.setOnClickListener(null);
    rbFaceView = null;
    rbVideoView.setOnClickListener(null);
    rbVideoView = null;

    // Cleared last, so the check at the top catches any later unbind.
    this.target = null;
  }
}
