/*
 * Binds IDCardActivity's preview surface, indicator, text, progress bar and mask fields from the
 * source view. Clicks on the flashlight and back views go through debouncing listeners to the
 * activity's single onClick. unbind nulls the fields, removes both listeners and clears the
 * target, so a second call throws IllegalStateException.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melvodor.facesign.R;
import melvodor.facesign.util.idcard.IDCardIndicator;

public class IDCardActivity_ViewBinding<T extends IDCardActivity> implements Unbinder {
  protected T target;

  /**
   * Both click views are held only so that unbind can remove their listeners.
   */
  private View flashlightView;

  private View backView;

  @UiThread
  public IDCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type.
    target.mSurface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'mSurface'", TextureView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", IDCardIndicator.class);
    target.mWarmText = Utils.findRequiredViewAsType(source, R.id.warm_text, "field 'mWarmText'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flashlight, "method 'onClick'");
    flashlightView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same view variable is reused, so backView must be captured here before the next lookup
    // would replace it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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

    target.mSurface = null;
    target.mIndicator = null;
    target.mWarmText = null;
    target.mLoading = null;
    target.mMask = null;

    flashlightView.setOnClickListener(null);
    flashlightView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
