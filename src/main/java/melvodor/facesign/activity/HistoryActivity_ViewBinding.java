/*
 * Looks up HistoryActivity's top bar, pull frame and list in the source view, stores them in the
 * activity's fields, and routes list row taps to the activity's onItemClick. unbind undoes all of
 * it and may run only once.
 */
package melvodor.facesign.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasarel.widget.TopBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import melvodor.facesign.R;

/**
 * Butter Knife binding for HistoryActivity: the top bar, the pull frame and the list, whose row taps go to onItemClick.
 */
public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still detach the item listener after it has cleared the activity's
   * mListView field.
   */
  private View listViewView;

  @UiThread
  public HistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mPullViewFrame = Utils.findRequiredViewAsType(source, R.id.pull_view_frame, "field 'mPullViewFrame'", PtrClassicFrameLayout.class);
    // The list is fetched once as a plain View, so the same object serves both the typed field and
    // the listener registration.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.list_view, "field 'mListView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mPullViewFrame = null;
    target.mListView = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;

    this.target = null;
  }
}
