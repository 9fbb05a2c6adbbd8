/*
 * Binds PhotoActivity's top bar, progress bar, title, banner and three drawee thumbnails to its
 * fields, and sends taps on the avatar, photo and video thumbnails to onViewClicked. Those three
 * views are also kept here so unbind can remove their listeners after clearing the activity's
 * fields. unbind throws if run twice.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasarel.widget.TopBar;
import com.drasarel.widget.viewpage.BannerView;
import com.facebook.drawee.view.SimpleDraweeView;

import melvodor.facesign.view.MultipleProgressBar;

import melvodor.facesign.R;

/**
 * Butter Knife binding for PhotoActivity: the thumbnails' clicks go to onViewClicked.
 */
public class PhotoActivity_ViewBinding<T extends PhotoActivity> implements Unbinder {
  protected T target;

  /**
   * avatarView, photoView and videoView are the same objects as mAvatar, mPhoto and mVideo. These
   * copies are still available after unbind has nulled the activity's fields.
   */
  private View avatarView;

  private View photoView;

  private View videoView;

  @UiThread
  public PhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", MultipleProgressBar.class);
    // Found first as a plain View; castView then checks that it is a SimpleDraweeView and throws,
    // naming the field, if it is not, so swapping the view type in the layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onViewClicked'");
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    avatarView = view;
    // All three thumbnails share onViewClicked, so the activity must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onViewClicked'");
    target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", SimpleDraweeView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'mVideo' and method 'onViewClicked'");
    target.mVideo = Utils.castView(view, R.id.video, "field 'mVideo'", SimpleDraweeView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mPhotos and mTitle have no listeners, so no extra field is kept for them.
    target.mPhotos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'mPhotos'", BannerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mProgressBar = null;
    target.mAvatar = null;
    target.mPhoto = null;
    target.mVideo = null;
    target.mPhotos = null;
    target.mTitle = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    videoView.setOnClickListener(null);
    videoView = null;

    this.target = null;
  }
}
