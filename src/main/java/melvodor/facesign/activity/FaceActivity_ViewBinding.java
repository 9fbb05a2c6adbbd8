/*
 * Binds a FaceActivity's views to its fields when it is constructed, and clears them again in
 * unbind. The constructor looks up each required view in the source view by id and stores it on
 * the target. Clicks on the switch-camera view go through a debouncing listener to the target's
 * onClick. unbind undoes this: it nulls every bound field, detaches the click listener and drops
 * the target, so a second call throws IllegalStateException.
 */
package melvodor.facesign.activity;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasarel.widget.TopBar;
import com.facebook.drawee.view.SimpleDraweeView;

import melvodor.facesign.R;

public class FaceActivity_ViewBinding<T extends FaceActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener it installed.
   */
  private View switchCameraView;

  @UiThread
  public FaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type. The
    // layout must therefore contain all seven of these views plus switch_camera.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.opengl_layout_surfaceview, "field 'mGlSurfaceView'", GLSurfaceView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", SimpleDraweeView.class);
    target.mPhotoGroup = Utils.findRequiredViewAsType(source, R.id.photo_group, "field 'mPhotoGroup'", LinearLayout.class);
    target.mFrist = Utils.findRequiredViewAsType(source, R.id.frist, "field 'mFrist'", CheckedTextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecond'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.switch_camera, "method 'onClick'");
    switchCameraView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches the target's
    // onClick once.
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
    // The target reference also serves as the bound flag, because the first unbind sets it to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mGlSurfaceView = null;
    target.mTip = null;
    target.mPhoto = null;
    target.mPhotoGroup = null;
    target.mFrist = null;
    target.mSecond = null;

    switchCameraView.setOnClickListener(null);
    switchCameraView = null;

    this.target = null;
  }
}
