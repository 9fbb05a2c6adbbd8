/*
 * Builder for a PopupWindow shown over an activity's decor view. The setters only record options,
 * and show() reads them all. show() first closes any popup still open, so the static current keeps
 * at most one popup from this class open at a time.
 */
package com.drasarel.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over an activity. Its content is inflated with the activity, so android:onClick in the
 * layout reaches the activity; close() dismisses the open one and calls its OnCloseListener.
 */
public class PopupUtil {
    /**
     * Shared by every instance, and cleared by the dismiss listener of the popup it holds.
     */
    private static PopupWindow current;

    private final Activity activity;
    private int layoutId;
    /**
     * -1 asks PopupWindow for its default animation.
     */
    private int animationStyle = -1;
    /**
     * Used for both the width and the height.
     */
    private int fillType = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private OnCloseListener onCloseListener;

    private PopupUtil(Activity activity) {
        this.activity = activity;
    }

    public static PopupUtil make(Activity activity) {
        return new PopupUtil(activity);
    }

    public PopupUtil setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupUtil setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public PopupUtil setFillType(int fillType) {
        this.fillType = fillType;
        return this;
    }

    public PopupUtil setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupUtil setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
        return this;
    }

    public View show() {
        close();
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        // focusable is true, so the popup takes focus and key input.
        final PopupWindow popup = new PopupWindow(view, fillType, fillType, true);
        popup.setAnimationStyle(animationStyle);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears current only while it still holds this popup, so a late dismiss of a
                // replaced popup leaves the newer one tracked.
                if (current == popup) {
                    current = null;
                }
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
        popup.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        current = popup;
        return view;
    }

    /**
     * Does nothing when no popup is open. Otherwise the dismiss listener clears current and runs
     * the OnCloseListener.
     */
    public static void close() {
        if (current != null) {
            current.dismiss();
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
