/*
 * Stand-in for ultra-ptr's pull-to-refresh (the fork with load-more is not served here): what a
 * PtrFrameLayout calls when its content is pulled down at the top.
 */
package in.srain.cube.views.ptr;

public interface PtrHandler {
    void onRefreshBegin(PtrFrameLayout frame);
}
