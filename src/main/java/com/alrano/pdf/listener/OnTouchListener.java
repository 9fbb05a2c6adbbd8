/*
 * Callback that takes a view and its touch event and returns a boolean.
 */
package com.alrano.pdf.listener;

import android.view.MotionEvent;
import android.view.View;

public interface OnTouchListener {
	public boolean onTouch(View view, MotionEvent event);
}
