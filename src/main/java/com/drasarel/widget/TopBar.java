/*
 * Inflates its layout into itself, wires the two clicks, then reads the barBack, barTitle and
 * barAction XML attributes. setTitle and setAction can change the text later. The action click
 * goes to the listener set with setOnActionClickListener. The back click finishes the activity
 * only when the view's context is itself an Activity.
 */
package com.drasarel.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import melvodor.facesign.R;

/**
 * Title bar: a back view (bar_back, its text from barBack) that finishes its activity until the activity binds its own
 * click, the title, and an action view shown when it has text.
 */
public class TopBar extends FrameLayout {
    private final TextView mTitle;
    private final TextView mAction;
    private ActionClickListener mActionClickListener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views inside this FrameLayout, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.v_top_bar, this, true);
        setBackgroundResource(R.color.primary);
        mTitle = (TextView) findViewById(R.id.bar_title);
        mAction = (TextView) findViewById(R.id.bar_action);
        findViewById(R.id.bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionClickListener != null) {
                    // Position is 0 on every call; a click before a listener is set does nothing.
                    mActionClickListener.onActionClick(v, 0);
                }
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        // Only a given barBack replaces the layout's own back text. Title and action are set even
        // when absent, so a missing barAction hides the action view.
        if (a.hasValue(R.styleable.TopBar_barBack)) {
            ((TextView) findViewById(R.id.bar_back)).setText(a.getString(R.styleable.TopBar_barBack));
        }
        setTitle(a.getString(R.styleable.TopBar_barTitle));
        setAction(a.getString(R.styleable.TopBar_barAction));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setAction(CharSequence action) {
        mAction.setText(action);
        // Null or empty text hides the action with GONE, so it takes no space in the bar.
        mAction.setVisibility(TextUtils.isEmpty(action) ? GONE : VISIBLE);
    }

    public void setOnActionClickListener(ActionClickListener listener) {
        mActionClickListener = listener;
    }

    public interface ActionClickListener {
        void onActionClick(View v, int position);
    }
}
