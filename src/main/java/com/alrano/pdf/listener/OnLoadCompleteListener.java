/*
 * Callback PDFView calls once the document opens, passing its page count.
 */
package com.alrano.pdf.listener;

public interface OnLoadCompleteListener {
	public void loadComplete(int nbPages);
}
