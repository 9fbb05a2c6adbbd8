package com.alrano.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alrano.pdf.listener.OnDrawListener;
import com.alrano.pdf.listener.OnLoadCompleteListener;
import com.alrano.pdf.listener.OnPageChangeListener;

public class PDFView extends View {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fileFromLocalStorage(OnPageChangeListener pageListener, OnLoadCompleteListener loadListener,
                                     OnDrawListener drawListener, String url, String fileName) {
    }

    public void jumpTo(int page) {
    }
}
