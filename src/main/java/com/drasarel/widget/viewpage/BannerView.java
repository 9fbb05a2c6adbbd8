/*
 * Auto-advances a ViewPager with a posted Runnable. schedule() keeps at most one Runnable pending,
 * and next posts itself again each time it runs while autoPlay is on.
 */
package com.drasarel.widget.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager of banners that, while auto-play is on, moves to the next page every few seconds.
 */
public class BannerView extends ViewPager {
    private static final long INTERVAL = 3000;
    private boolean autoPlay = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && getAdapter() != null && getAdapter().getCount() > 1) {
                // Wraps around: with 4 pages, page 3 goes to 0. With one page or no adapter, it
                // just waits for the next tick.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            schedule();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        schedule();
    }

    private void schedule() {
        // Removing first keeps only one Runnable pending. With autoPlay off nothing is posted,
        // which stops the cycle.
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, INTERVAL);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void curr(int position) {
        setCurrentItem(position);
    }
}
