package melvodor.facesign.util.idcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The card outline over the camera preview, the outside dimmed; getCardRect() gives the card's
 * place in the view for cutting.
 */
public class IDCardIndicator extends View {
    private final Paint dim = new Paint();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0x99000000);
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * An ID card's 85.6 x 54 mm shape, as large as fits in 80% of the view, centred.
     */
    public RectF getCardRect() {
        float width = Math.min(getWidth() * 0.8f, getHeight() * 0.8f * 85.6f / 54f);
        float height = width * 54f / 85.6f;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF card = getCardRect();
        canvas.drawRect(0, 0, getWidth(), card.top, dim);
        canvas.drawRect(0, card.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, card.top, card.left, card.bottom, dim);
        canvas.drawRect(card.right, card.top, getWidth(), card.bottom, dim);
        canvas.drawRoundRect(card, 12, 12, line);
    }
}
