/*
 * Stand-in for ultra-ptr's pull-to-refresh (the fork with load-more is not served here): the
 * frame as the layouts name it.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
