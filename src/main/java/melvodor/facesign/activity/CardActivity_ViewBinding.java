/*
 * Connects CardActivity's annotated fields to the views in a given root view, and sends clicks on
 * the front and back frames to the activity's onClick. Every view is required, so a missing id or
 * wrong type fails while binding. unbind undoes all of this once and throws if called again.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasarel.widget.TopBar;
import com.drasarel.widget.image.RoundedImageView;
import com.drasarel.widget.viewpage.BannerView;

import melvodor.facesign.R;

public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  /**
   * The front and back views are kept here so unbind can remove the click listeners it set.
   */
  private View frontView;

  private View backView;

  @UiThread
  public CardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mCardPolice = Utils.findRequiredViewAsType(source, R.id.card_police, "field 'mCardPolice'", RoundedImageView.class);
    target.mTipPolice = Utils.findRequiredViewAsType(source, R.id.tip_police, "field 'mTipPolice'", TextView.class);
    target.mCardFront = Utils.findRequiredViewAsType(source, R.id.card_front, "field 'mCardFront'", BannerView.class);
    // A view used for both a field and a click method is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.front, "field 'mFront' and method 'onClick'");
    target.mFront = Utils.castView(view, R.id.front, "field 'mFront'", FrameLayout.class);
    frontView = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not open the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTipFront = Utils.findRequiredViewAsType(source, R.id.tip_front, "field 'mTipFront'", TextView.class);
    target.mCardBack = Utils.findRequiredViewAsType(source, R.id.card_back, "field 'mCardBack'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", FrameLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTipBack = Utils.findRequiredViewAsType(source, R.id.tip_back, "field 'mTipBack'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mCardPolice = null;
    target.mTipPolice = null;
    target.mCardFront = null;
    target.mFront = null;
    target.mTipFront = null;
    target.mCardBack = null;
    target.mBack = null;
    target.mTipBack = null;
    target.mButton = null;

    // Click listeners are removed from the views so they no longer point to the activity.
    frontView.setOnClickListener(null);
    frontView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
