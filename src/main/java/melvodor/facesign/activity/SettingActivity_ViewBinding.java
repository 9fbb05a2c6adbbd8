/*
 * Connects SettingActivity's annotated fields to the views of its layout and wires the submit
 * button; ButterKnife.bind creates it with the activity as target. The constructor looks up each
 * view by id and assigns it into the activity's package-private fields, then installs the click
 * handler. unbind reverses this and can succeed once only, because it clears target and a second
 * call throws.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasarel.widget.TopBar;

import melvodor.facesign.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View submitView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mServer = Utils.findRequiredViewAsType(source, R.id.server, "field 'mServer'", EditText.class);
    target.mLabelEye = Utils.findRequiredViewAsType(source, R.id.label_eye, "field 'mLabelEye'", TextView.class);
    target.mEye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'mEye'", SeekBar.class);
    target.mLabelMouth = Utils.findRequiredViewAsType(source, R.id.label_mouth, "field 'mLabelMouth'", TextView.class);
    target.mMouth = Utils.findRequiredViewAsType(source, R.id.mouth, "field 'mMouth'", SeekBar.class);
    target.mLabelYaw = Utils.findRequiredViewAsType(source, R.id.label_yaw, "field 'mLabelYaw'", TextView.class);
    target.mYaw = Utils.findRequiredViewAsType(source, R.id.yaw, "field 'mYaw'", SeekBar.class);
    target.mLabelPitch = Utils.findRequiredViewAsType(source, R.id.label_pitch, "field 'mLabelPitch'", TextView.class);
    target.mPitch = Utils.findRequiredViewAsType(source, R.id.pitch, "field 'mPitch'", SeekBar.class);
    target.mLabelSpeaker = Utils.findRequiredViewAsType(source, R.id.label_speaker, "field 'mLabelSpeaker'", TextView.class);
    target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'mSpeaker'", SeekBar.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.versionNo = Utils.findRequiredViewAsType(source, R.id.versionNo, "field 'versionNo'", TextView.class);
    // The submit button has no field. Its click is routed to onClick through ButterKnife's
    // debouncing listener, which ignores repeat clicks that arrive before the first has been
    // handled.
    submitView = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the views be released; any code that touches them after
    // unbind gets null.
    target.mServer = null;
    target.mLabelEye = null;
    target.mEye = null;
    target.mLabelMouth = null;
    target.mMouth = null;
    target.mLabelYaw = null;
    target.mYaw = null;
    target.mLabelPitch = null;
    target.mPitch = null;
    target.mLabelSpeaker = null;
    target.mSpeaker = null;
    target.mTopBar = null;
    target.versionNo = null;

    // Detaching the listener stops the button from holding this binding, and through the anonymous
    // class the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
