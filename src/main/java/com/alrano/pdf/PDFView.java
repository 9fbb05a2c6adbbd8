/*
 * Downloads a PDF once into the app's files directory, opens it with PDFBox off the main thread
 * and shows one rendered page at a time. fileFromLocalStorage must come first: it stores both
 * listeners, and its posted main-thread step sets renderer and pageCount, reports the count and
 * calls jumpTo(1). jumpTo renders a page into pageBitmap and invalidates the view. onDraw then
 * scales that bitmap to the view's width and hands the canvas to the draw listener.
 */
package com.alrano.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.alrano.pdf.listener.OnDrawListener;
import com.alrano.pdf.listener.OnLoadCompleteListener;
import com.alrano.pdf.listener.OnPageChangeListener;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows a PDF a page at a time, pages numbered from 1, each drawn to the view's width; the draw
 * listener paints over the page after it.
 */
public class PDFView extends View {
    private OnPageChangeListener pageListener;
    private OnDrawListener drawListener;
    private PDFRenderer renderer;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Opens fileName from the app's files, downloading it there from url first when it is
     * missing; then reports the page count and shows page 1.
     */
    public void fileFromLocalStorage(OnPageChangeListener pageListener, final OnLoadCompleteListener loadListener,
                                     OnDrawListener drawListener, final String url, final String fileName) {
        this.pageListener = pageListener;
        this.drawListener = drawListener;
        // PDFBox-Android needs its resources initialised before any document is loaded.
        PDFBoxResourceLoader.init(getContext().getApplicationContext());
        final File file = new File(getContext().getFilesDir(), fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An existing file is reused as it is, so each file name is fetched only once.
                    if (!file.exists()) {
                        download(url, file);
                    }
                    final PDDocument document = PDDocument.load(file);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            renderer = new PDFRenderer(document);
                            pageCount = document.getNumberOfPages();
                            loadListener.loadComplete(pageCount);
                            jumpTo(1);
                        }
                    });
                } catch (IOException e) {
                    Log.e("PDFView", "cannot open " + fileName, e);
                }
            }
        }).start();
    }

    private static void download(String url, File file) throws IOException {
        // Bytes go to a .part file that is renamed into place only after the whole stream is
        // copied. An interrupted download therefore leaves nothing under fileName, and the next
        // open fetches it again.
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot keep " + file);
        }
    }

    /**
     * Shows the page, 1 to the page count.
     */
    public void jumpTo(int page) {
        if (renderer == null || page < 1 || page > pageCount) {
            return;
        }
        try {
            // PDFBox counts pages from 0. Scale 1.5 renders at 1.5 times 72 dpi, so an A4 page of
            // 595×842 points becomes about 893×1263 pixels. Rendering runs on the calling thread.
            pageBitmap = renderer.renderImage(page - 1, 1.5f);
        } catch (IOException e) {
            Log.e("PDFView", "cannot draw page " + page, e);
        }
        currentPage = page;
        invalidate();
        // pageListener and drawListener are called without a null check, so both must be given to
        // fileFromLocalStorage.
        pageListener.onPageChanged(page, pageCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap == null) {
            return;
        }
        float width = getWidth();
        // Keeps the page's aspect ratio at full view width: an 893×1263 bitmap in a
        // 1080-pixel-wide view is drawn 1080×1527.5, even when that is taller than the view.
        float height = width * pageBitmap.getHeight() / pageBitmap.getWidth();
        canvas.drawBitmap(pageBitmap, null, new RectF(0, 0, width, height), null);
        drawListener.onLayerDrawn(canvas, width, height, currentPage);
    }
}
