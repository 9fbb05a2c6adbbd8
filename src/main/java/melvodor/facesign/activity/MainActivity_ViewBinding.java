/*
 * Connects MainActivity to its inflated layout. The top bar and three EditTexts go into the
 * activity's fields, and nineteen views get click listeners that all forward to the single
 * onClick; the back view also forwards long presses to onLongClick. Each view with a listener is
 * kept in its own field so unbind can detach it. unbind then clears the activity's fields and this
 * object's target, and a second call throws.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasarel.widget.TopBar;

import melvodor.facesign.R;

/**
 * Butter Knife binding for MainActivity: the top bar, the three code fields, the keypad's clicks
 * and the long press on back.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The fields from here to barBackView hold only views that received listeners. They are private
   * to this binding and exist so unbind can reach the same objects again.
   */
  private View key0View;

  private View key1View;

  private View key2View;

  private View key3View;

  private View key4View;

  private View key5View;

  private View key6View;

  private View key7View;

  private View key8View;

  private View key9View;

  private View keyAView;

  private View keyBView;

  private View keyCView;

  private View keyDView;

  private View keyEView;

  private View historyView;

  private View backView;

  private View enterView;

  private View barBackView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", EditText.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", EditText.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", EditText.class);
    // The numeric id is passed as it stands. findRequiredView throws if source holds no view with
    // it, so a layout that lacks the view fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, 2131689702, "method 'onClick'");
    key0View = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted and run on the main thread. That flag is shared by all such listeners, so
    // near-simultaneous taps on two keys produce a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the tapped view itself, so onClick has to tell the keys apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689703, "method 'onClick'");
    key1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689704, "method 'onClick'");
    key2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689705, "method 'onClick'");
    key3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689706, "method 'onClick'");
    key4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689707, "method 'onClick'");
    key5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689708, "method 'onClick'");
    key6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689709, "method 'onClick'");
    key7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689710, "method 'onClick'");
    key8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689711, "method 'onClick'");
    key9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689712, "method 'onClick'");
    keyAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689713, "method 'onClick'");
    keyBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689714, "method 'onClick'");
    keyCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689715, "method 'onClick'");
    keyDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689716, "method 'onClick'");
    keyEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689717, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is the only view here that is bound to two methods, with both listeners on one view.
    view = Utils.findRequiredView(source, R.id.back, "methods 'onClick' and 'onLongClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener is not debounced. The boolean from onLongClick goes back to the framework, and
    // true marks the press as consumed, so no normal click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // Like the keys, enter and the bar's back view get no activity field; only their listeners
    // link them to MainActivity.
    view = Utils.findRequiredView(source, 2131689718, "method 'onClick'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689806, "method 'onClick'");
    barBackView = view;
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
    // Guards against a second unbind, when every field below has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This drops the activity's references to the layout's views, so activity code that runs after
    // unbind will see null fields.
    target.mTopBar = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;

    // Each listener is removed before its field is nulled, because that field is the only way left
    // to reach the view.
    key0View.setOnClickListener(null);
    key0View = null;
    key1View.setOnClickListener(null);
    key1View = null;
    key2View.setOnClickListener(null);
    key2View = null;
    key3View.setOnClickListener(null);
    key3View = null;
    key4View.setOnClickListener(null);
    key4View = null;
    key5View.setOnClickListener(null);
    key5View = null;
    key6View.setOnClickListener(null);
    key6View = null;
    key7View.setOnClickListener(null);
    key7View = null;
    key8View.setOnClickListener(null);
    key8View = null;
    key9View.setOnClickListener(null);
    key9View = null;
    keyAView.setOnClickListener(null);
    keyAView = null;
    keyBView.setOnClickListener(null);
    keyBView = null;
    keyCView.setOnClickListener(null);
    keyCView = null;
    keyDView.setOnClickListener(null);
    keyDView = null;
    keyEView.setOnClickListener(null);
    keyEView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    // Back needs both its click and its long-click listener removed.
    backView.setOnClickListener(null);
    backView.setOnLongClickListener(null);
    backView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;

    // Cleared last so that the guard above makes a repeated call fail.
    this.target = null;
  }
}
