/*
 * Binds AnnexActivity's two grid fields to the views with matching ids in the source view and
 * clears them on unbind. Unbinding drops the target reference, so a second unbind throws
 * IllegalStateException.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import melvodor.facesign.R;

public class AnnexActivity_ViewBinding<T extends AnnexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnnexActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, rather than leaving
    // the field null.
    target.grid_video = Utils.findRequiredViewAsType(source, R.id.grid_video, "field 'grid_video'", GridView.class);
    target.grid_photo = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'grid_photo'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grid_video = null;
    target.grid_photo = null;

    this.target = null;
  }
}
