package melvodor.facesign.util.idcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IDCardIndicator extends View {
    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
