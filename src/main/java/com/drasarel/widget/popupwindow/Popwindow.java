package com.drasarel.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import melvodor.facesign.R;

/**
 * A popup of three actions (record a video, take a photo, pick a photo), each tagged with the
 * caller's value and answered by its listener; viewflag shows the video button.
 */
public class Popwindow extends PopupWindow {

    public Popwindow(Activity activity, final View.OnClickListener listener, boolean viewflag, int value) {
        super(LayoutInflater.from(activity).inflate(R.layout.v_popwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.btn_view_photo).setVisibility(viewflag ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.btn_view_photo, R.id.btn_take_photo, R.id.btn_pick_photo}) {
            View button = getContentView().findViewById(id);
            button.setTag(value);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onClick(v);
                }
            });
        }
    }
}
