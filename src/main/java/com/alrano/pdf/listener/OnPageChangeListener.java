/*
 * Callback PDFView calls after each page it shows, passing the page count.
 */
package com.alrano.pdf.listener;

public interface OnPageChangeListener {
	public void onPageChanged(int page, int pageCount);
}
