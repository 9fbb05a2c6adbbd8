/*
 * Callback that draws on top of the page PDFView has just painted.
 */
package com.alrano.pdf.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
	public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
