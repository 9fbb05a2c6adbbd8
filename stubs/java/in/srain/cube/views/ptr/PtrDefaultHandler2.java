/*
 * Stand-in for ultra-ptr's pull-to-refresh (the fork with load-more is not served here): a
 * handler that also loads more when the content is pulled up at its bottom.
 */
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {
    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
