/*
 * Callback interface whose single method, onPaintDone, receives an untyped Object argument.
 */
package melvodor.facesign.listener;

public interface WriteDialogListener {
    void onPaintDone(Object user);
}
