/*
 * Runs an ID card capture screen. onCreate reads the card side from the intent, onResume opens the
 * camera through PreviewCamera and onPause releases it, and each preview frame reaches
 * onPreviewFrame as the Camera.PreviewCallback. That method maps the indicator's card rectangle
 * into preview pixels, asks IDCard for a verdict and updates the hint, until a good frame is
 * cropped, saved and returned.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasarel.FinalHttp;
import com.drasarel.util.T;
import com.megvii.idcard.sdk.IDCard;

import melvodor.facesign.Const;
import melvodor.facesign.R;
import melvodor.facesign.util.ConUtil;
import melvodor.facesign.util.PreviewCamera;
import melvodor.facesign.util.idcard.IDCardIndicator;

/**
 * 身份证扫描. Opens the back camera and judges each preview frame; once a good card stands in the
 * indicator, its rectangle is cut out, saved as PNG and the path returned as "key_result".
 */
public class IDCardActivity extends Activity implements Camera.PreviewCallback {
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

    private final IDCard idCard = new IDCard();
    PreviewCamera mPreview;
    /**
     * Once true, onPreviewFrame ignores every later frame, so only one crop is saved while the
     * screen finishes.
     */
    private boolean saving;
    /**
     * The torch state last requested; it starts off and flips on each flashlight click.
     */
    private boolean torch;
    private String side;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        ButterKnife.bind(this);
        // Any type other than R.id.back, including a missing extra, falls back to the portrait
        // side.
        side = getIntent().getIntExtra(Const.KEY_TYPE, R.id.front) == R.id.back ? "国徽面" : "人像面";
        mPreview = new PreviewCamera(mSurface);
        idCard.init(this);
        mWarmText.setText("请将身份证" + side + "放入框内");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mPreview.open(this)) {
            T.showLong(getBaseContext(), "打开相机失败");
            finish();
        }
        FinalHttp.get().closeDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPreview.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A zero width means the indicator has not been laid out yet, and its size is the divisor
        // for the scale factors below.
        if (saving || mIndicator.getWidth() == 0) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        RectF view = mIndicator.getCardRect();
        // Maps view pixels to preview pixels. With a 1280x720 preview and a 640x360 indicator, sx
        // = sy = 2, so a card rect of (40, 30, 600, 330) becomes (80, 60, 1200, 660).
        float sx = (float) size.width / mIndicator.getWidth();
        float sy = (float) size.height / mIndicator.getHeight();
        Rect card = new Rect((int) (view.left * sx), (int) (view.top * sy), (int) (view.right * sx), (int) (view.bottom * sy));
        IDCard.IDCardQuality quality = idCard.getQuality(data, size.width, size.height, card);
        if (!quality.isCard) {
            mWarmText.setText("请将身份证" + side + "放入框内");
        } else if (!quality.isGood()) {
            mWarmText.setText("请保持稳定,并保证光线充足");
        } else {
            saving = true;
            mWarmText.setText("识别成功,正在保存…");
            mLoading.setVisibility(View.VISIBLE);
            mMask.setVisibility(View.VISIBLE);
            // The crop uses the same preview-space rectangle that passed the quality check.
            String path = ConUtil.saveBitmap(this, ConUtil.cutImage(new RectF(card), data, camera, false));
            setResult(RESULT_OK, new Intent().putExtra(Const.KEY_RESULT, path));
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flashlight:
                // Skipped when no camera is held, and torch is then left unchanged.
                if (mPreview.camera != null) {
                    torch = !torch;
                    Camera.Parameters parameters = mPreview.camera.getParameters();
                    parameters.setFlashMode(torch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    mPreview.camera.setParameters(parameters);
                }
                break;
            case R.id.back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }
}
