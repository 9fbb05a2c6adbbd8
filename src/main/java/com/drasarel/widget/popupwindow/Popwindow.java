package com.drasarel.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class Popwindow extends PopupWindow {
    public Popwindow(Activity activity, View.OnClickListener listener, boolean viewflag, int value) {
        super(activity);
    }
}
