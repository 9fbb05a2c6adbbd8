/*
 * Stand-in for ultra-ptr's pull-to-refresh (the fork with load-more is not served here): the
 * handler screens extend for pull-down refresh.
 */
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler implements PtrHandler {
}
