package melvodor.facesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import melvodor.facesign.R;
import melvodor.facesign.util.idcard.IDCardIndicator;

public class IDCardActivity extends Activity {
    @BindView(R.id.surface)
    TextureView mSurface;
    @BindView(R.id.indicator)
    IDCardIndicator mIndicator;
    @BindView(R.id.warm_text)
    TextView mWarmText;
    @BindView(R.id.loading)
    ProgressBar mLoading;
    @BindView(R.id.mask)
    ImageView mMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
