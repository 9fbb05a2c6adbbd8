/*
 * Butter Knife binding. The constructor looks up three views in source by id and stores them in
 * the target's fields. unbind clears those fields and forgets the target.
 */
package melvodor.facesign.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import melvodor.facesign.R;

/**
 * Butter Knife binding for MultipleProgressBar's indicator, labels and bars.
 */
public class MultipleProgressBar_ViewBinding<T extends MultipleProgressBar> implements Unbinder {
  protected T target;

  @UiThread
  public MultipleProgressBar_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", LinearLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;
    target.mLabel = null;
    target.mRoot = null;


    this.target = null;
  }
}
