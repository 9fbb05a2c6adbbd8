/*
 * Shows and saves the app's settings: a server address plus values keyed eye, mouth, yaw, pitch
 * and speaker. onCreate binds the views and registers itself as listener on every seek bar and the
 * top bar, then restores each control from FinalKit using the defaults written there.
 * onProgressChanged mirrors each bar into its label. onClick runs from the submit button or any
 * top-bar action; it writes every value back and points FinalHttp at the entered server.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasarel.FinalHttp;
import com.drasarel.FinalKit;
import com.drasarel.util.T;
import com.drasarel.widget.TopBar;

import melvodor.facesign.Const;
import melvodor.facesign.R;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 系统设置
 */
public class SettingActivity extends Activity implements SeekBar.OnSeekBarChangeListener, TopBar.ActionClickListener {

    /**
     * These fields are package-private and are filled by SettingActivity_ViewBinding during
     * ButterKnife.bind, so they are null before onCreate binds them.
     */
    @BindView(R.id.server)
    EditText mServer;
    @BindView(R.id.label_eye)
    TextView mLabelEye;
    @BindView(R.id.eye)
    SeekBar mEye;
    @BindView(R.id.label_mouth)
    TextView mLabelMouth;
    @BindView(R.id.mouth)
    SeekBar mMouth;
    @BindView(R.id.label_yaw)
    TextView mLabelYaw;
    @BindView(R.id.yaw)
    SeekBar mYaw;
    @BindView(R.id.label_pitch)
    TextView mLabelPitch;
    @BindView(R.id.pitch)
    SeekBar mPitch;
    @BindView(R.id.label_speaker)
    TextView mLabelSpeaker;
    @BindView(R.id.speaker)
    SeekBar mSpeaker;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.versionNo)
    TextView versionNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mTopBar.setOnActionClickListener(this);
        // Listeners are attached before the stored values are applied below, so each setProgress
        // that moves a bar fires onProgressChanged and fills its label; a value equal to the bar's
        // current progress fires no callback.
        mEye.setOnSeekBarChangeListener(this);
        mMouth.setOnSeekBarChangeListener(this);
        mYaw.setOnSeekBarChangeListener(this);
        mPitch.setOnSeekBarChangeListener(this);
        mSpeaker.setOnSeekBarChangeListener(this);
        mServer.setText(FinalKit.fetchString(Const.KEY_HOST, "https://loan-server.example:8888/"));
        // Eye and mouth are stored as floats but shown as whole bar positions; intValue drops any
        // fraction, so a stored 20.7 appears as 20.
        mEye.setProgress(FinalKit.fetchFloat(Const.KEY_EYE, 20.0F).intValue());
        mMouth.setProgress(FinalKit.fetchFloat(Const.KEY_MOUTH, 100.0F).intValue());
        // Yaw and pitch are kept on the bar in hundredths: the default 0.2 becomes progress 20,
        // and onProgressChanged and onClick divide by 100 to get 0.2 back.
        mYaw.setProgress((int) (FinalKit.fetchFloat(Const.KEY_YAW, 0.2f) * 100));
        mPitch.setProgress((int) (FinalKit.fetchFloat(Const.KEY_PITCH, 0.2f) * 100));
        mSpeaker.setProgress(FinalKit.fetchInt(Const.KEY_SPEAKER, 128));
        // getAppInfo returns the version name with two leading spaces, or null, which string
        // concatenation renders as the text null.
        versionNo.setText("版本号"+ getAppInfo());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dispatches on the bar's view id. Yaw and pitch labels show the position divided by 100,
        // so progress 35 shows 0.35; the other bars show the raw integer. Ids not listed are
        // ignored.
        switch (seekBar.getId()) {
            case R.id.eye:
                FinalKit.fill(mLabelEye, mEye.getProgress());
                break;
            case R.id.mouth:
                FinalKit.fill(mLabelMouth, mMouth.getProgress());
                break;
            case R.id.yaw:
                FinalKit.fill(mLabelYaw, mYaw.getProgress()/100f);
                break;
            case R.id.pitch:
                FinalKit.fill(mLabelPitch, mPitch.getProgress()/100f);
                break;
            case R.id.speaker:
                FinalKit.fill(mLabelSpeaker, mSpeaker.getProgress());
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    /**
     * Writes every control back under the same keys and with the same scaling that onCreate reads,
     * so reopening the screen shows what was saved.
     */
    @OnClick(R.id.submit)
    public void onClick() {
        FinalKit.putString(Const.KEY_HOST, mServer.getText().toString());
        // The base URL is read from the key just written, so it follows the entered text. Header
        // logging is switched on at every save.
        FinalHttp.setBaseUrl(FinalKit.fetchString(Const.KEY_HOST, "https://loan-server.example:8888/"));
        FinalHttp.setDebug(HttpLoggingInterceptor.Level.HEADERS);
        FinalKit.putFloat(Const.KEY_EYE, mEye.getProgress());
        FinalKit.putFloat(Const.KEY_MOUTH, mMouth.getProgress());
        FinalKit.putFloat(Const.KEY_YAW, mYaw.getProgress()/100f);
        FinalKit.putFloat(Const.KEY_PITCH, mPitch.getProgress()/100f);
        FinalKit.putInt(Const.KEY_SPEAKER, mSpeaker.getProgress());
        T.showShort(getBaseContext(),"保存成功!");
    }

    /**
     * Every top-bar action, whatever its position, saves exactly as the submit button does.
     */
    @Override
    public void onActionClick(View v, int position) {
        onClick();
    }

    /**
     * Any exception from the package lookup is swallowed, and the method then returns null.
     */
    private String getAppInfo() {
        try {
            String pkName = getPackageName();
            String versionName = getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return "  "+versionName;
        } catch (Exception e) {
        }
        return null;
    }
}
