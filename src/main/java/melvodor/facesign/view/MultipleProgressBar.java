/*
 * Draws a horizontal bar made of several overlapping filled segments, with a text indicator above
 * it that slides along. Each progress value becomes one layer in a FrameLayout: a coloured view
 * and an empty view, weighted so the coloured part fills p/max of the width. The values are sorted
 * in descending order first, so the longest segment is added first and shorter ones stack on top
 * of it, staying visible. The root and label are inset by half the indicator's width, so the
 * indicator's centre can line up with both ends of the bar.
 */
package melvodor.facesign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;

import melvodor.facesign.R;

public class MultipleProgressBar extends LinearLayout implements Comparator<Float>{
    @BindView(R.id.indicator)
    TextView mIndicator;
    @BindView(R.id.label)
    LinearLayout mLabel;
    @BindView(R.id.root)
    FrameLayout mRoot;

    public MultipleProgressBar(Context context) {
        super(context);
        init();
    }

    public MultipleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultipleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MultipleProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Formats with three decimals and no forced leading zero, so 0.5 prints as ".500".
     */
    DecimalFormat df = new DecimalFormat("#.000");
    int max = 100;

    public void setMax(int max) {
        this.max = max;
    }

    Float[] progresses = {80f, 50f, 30f};
    Float progress = 0f;
    /**
     * Colours follow the sorted position: the largest value is green, the next yellow and the
     * smallest red. A fourth value would cycle back to green.
     */
    int[] drawables = {
            R.drawable.bg_progressbar_green_light,
            R.drawable.bg_progressbar_yellow,
            R.drawable.bg_progressbar_red
    };

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.v_progress_bar, this, true);
        ButterKnife.bind(this, this);

        // Posted so the indicator has been laid out and getWidth returns its measured size rather
        // than 0.
        mLabel.post(new Runnable() {
            @Override
            public void run() {
                int margin = mIndicator.getWidth() / 2;

                LayoutParams lp1 = (LayoutParams) mRoot.getLayoutParams();
                lp1.leftMargin = margin;
                lp1.rightMargin = margin;
                mRoot.setLayoutParams(lp1);

                LayoutParams lp2 = (LayoutParams) mLabel.getLayoutParams();
                lp2.leftMargin = margin;
                lp2.rightMargin = margin;
                mLabel.setLayoutParams(lp2);
            }
        });

        // Builds the default layers 80, 50 and 30 against the default max of 100.
        setProgresses(progresses);
    }

    /**
     * 使用前须先调用setMax，默认为100
     */
    public void setProgresses(Float[] p) {
        progresses = p;
        // The descending sort matters because FrameLayout draws later children on top. If a
        // smaller bar were drawn first, a longer one would cover it.
        Arrays.sort(progresses, this);
        mRoot.removeAllViews();
        for (int i = 0; i < progresses.length; i++) {
            LinearLayout ll = new LinearLayout(getContext());
            ll.setOrientation(HORIZONTAL);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mRoot.addView(ll, lp);

            View left = new View(getContext());
            LayoutParams llp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            // The two weights add up to max. With p = 80 and max = 100, the filled view gets 80
            // and the empty view 20, so it covers 80% of the width.
            llp.weight = progresses[i];
            ll.addView(left, llp);
            left.setBackgroundResource(drawables[i % drawables.length]);

            View right = new View(getContext());
            LayoutParams rlp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            rlp.weight = max - progresses[i];
            ll.addView(right, rlp);

        }
    }

    @Override
    public int compare(Float f1, Float f2) {
        // Sorts larger values first. It never returns 0, so equal values are simply ordered either
        // way.
        return f1 > f2 ? -1 : 1;
    }

    public void setProgress(Float p) {
        progress = p;

        // Shows progress as a percentage of max. For example, 45 with max 100 shows "相似度45.000%".
        mIndicator.setText("相似度" + df.format(progress * 100 / max) + "%");

        mIndicator.post(new Runnable() {
            @Override
            public void run() {
                // The indicator can travel over the view width minus its own width. With a width
                // of 500, an indicator of 100, progress 50 and max 100, the left margin is 400 ×
                // 0.5 = 200.
                int margin = (int) ((getWidth() - mIndicator.getWidth()) * progress / max);
                LayoutParams lp2 = (LayoutParams) mIndicator.getLayoutParams();
                lp2.leftMargin = margin;
                mIndicator.setLayoutParams(lp2);
            }
        });
    }
}
