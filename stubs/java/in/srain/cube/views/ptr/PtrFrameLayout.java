/*
 * Stand-in for ultra-ptr's pull-to-refresh (the fork with load-more is not served here). A frame
 * around one content view: pulled down past a distance while the content is at its top, it calls
 * onRefreshBegin; pulled up while the content is at its bottom, a PtrDefaultHandler2's
 * onLoadMoreBegin. autoRefresh() shows the refreshing state until refreshComplete().
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Slides the content by half the drag and only sets a refreshing flag; autoRefresh() also just
 * sets that flag and never calls onRefreshBegin, unlike ultra-ptr, whose autoRefresh scrolls the
 * header into view and calls the handler's onRefreshBegin.
 */
public class PtrFrameLayout extends FrameLayout {
    private final int touchSlop;
    private final float trigger;
    private PtrHandler handler;
    private boolean refreshing;
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        refreshing = true;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    private View content() {
        return getChildAt(0);
    }

    private boolean canPull(float dy) {
        if (refreshing || handler == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        return dy > 0 ? !content().canScrollVertically(-1)
                : handler instanceof PtrDefaultHandler2 && !content().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content().setTranslationY(canPull(dy) ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                content().setTranslationY(0);
                if (canPull(dy) && Math.abs(dy) >= trigger) {
                    refreshing = true;
                    if (dy > 0) {
                        handler.onRefreshBegin(this);
                    } else {
                        ((PtrDefaultHandler2) handler).onLoadMoreBegin(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                content().setTranslationY(0);
                break;
            default:
                break;
        }
        return true;
    }
}
