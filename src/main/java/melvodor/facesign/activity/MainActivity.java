/*
 * Collects a twelve-character task code in three four-character fields through an on-screen
 * keypad, then logs in with it and opens DetailActivity on success. Key clicks append to the first
 * field with room, and the back key deletes from the last non-empty field. setFocus then moves the
 * cursor to the field the next key will fill, while the system soft keyboard is suppressed on all
 * three fields. A code can also come from a scanned QR result, which is split into the fields and
 * submitted at once.
 */
package melvodor.facesign.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.drasarel.FinalHttp;
import com.drasarel.FinalKit;
import com.drasarel.http.bean.ResultCode;
import com.drasarel.util.PopupUtil;
import com.drasarel.util.T;
import com.drasarel.widget.TopBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Method;

import melvodor.facesign.ApiService;
import melvodor.facesign.App;
import melvodor.facesign.Const;
import melvodor.facesign.R;
import melvodor.facesign.bean.User;
import melvodor.facesign.zbar.CaptureActivity;

import org.apache.commons.lang3.StringUtils;

import rx.functions.Action1;

public class MainActivity extends Activity implements TopBar.ActionClickListener {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.one)
    EditText mOne;
    @BindView(R.id.two)
    EditText mTwo;
    @BindView(R.id.three)
    EditText mThree;
    /**
     * All four start empty. password is never assigned in this class, so every login from this
     * screen sends an empty password.
     */
    String one = "";
    String two = "";
    String three = "";
    String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Help opens on every create while the stored KEY_FRIST flag is missing or true.
        if (FinalKit.fetchBoolean(Const.KEY_FRIST, true)) {
            startActivity(new Intent(this, HelpActivity.class));
        }
        mTopBar.setOnActionClickListener(this);

        hideSoftInputMethod(mOne);
        hideSoftInputMethod(mTwo);
        hideSoftInputMethod(mThree);

        mOne.setText(one);
        mTwo.setText(two);
        mThree.setText(three);

    }

    // Keeps the soft keyboard hidden while the field still takes focus and shows its cursor.
    public void hideSoftInputMethod(EditText et) {
        // On API 10 and older, TYPE_NULL stops the keyboard. Newer versions hide it for the window
        // and call setShowSoftInputOnFocus(false) by reflection, so the field keeps its cursor.
        // Any reflection failure is only printed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onActionClick(View v, int position) {
        // The scanner opens only when both camera and vibrate are granted; a refusal does nothing.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.VIBRATE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    // Request code 0, which onActivityResult does not check.
                    startActivityForResult(new Intent(getBaseContext(), CaptureActivity.class), 0);
                }
            }
        });
    }

    @OnLongClick(R.id.back)
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                mOne.setText("");
                mTwo.setText("");
                mThree.setText("");
                break;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        setFocus();
    }

    private void setFocus() {
        // Focus follows the total length: 0 to 3 characters focuses the first field, 4 to 7 the
        // second, 8 or more the third. For example, "1234" plus "5" is 5 characters, so the cursor
        // goes to the end of mTwo.
        String code = mOne.getText().toString() + mTwo.getText().toString() + mThree.getText().toString();
        int length = code.length();
        if (length < 4) {
            mOne.requestFocus();
            mOne.setSelection(mOne.getText().length());
        } else if (length < 8) {
            mTwo.requestFocus();
            mTwo.setSelection(mTwo.getText().length());
        } else {
            mThree.requestFocus();
            mThree.setSelection(mThree.getText().length());
        }
    }

    @OnClick({R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7,
            R.id.key_8, R.id.key_9, R.id.key_a, R.id.key_b, R.id.key_c, R.id.key_d, R.id.key_e, R.id.history,
            R.id.back, R.id.enter, R.id.bar_back})
    public void onClick(View view) {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // A 3 ms buzz as feedback on every bound key, including enter and history.
        vibrator.vibrate(3);

        switch (view.getId()) {
            case R.id.enter: {
                onSubmit(view);
                break;
            }
            case R.id.back: {
                // Deletes from the last field that has text. Example: "1234", "12", "" drops the
                // "2" from mTwo.
                if (mThree.getText().length() > 0) {
                    String text = mThree.getText().toString();
                    mThree.setText(StringUtils.substring(text, 0, text.length() - 1));
                } else if (mTwo.getText().length() > 0) {
                    String text = mTwo.getText().toString();
                    mTwo.setText(StringUtils.substring(text, 0, text.length() - 1));
                } else if (mOne.getText().length() > 0) {
                    String text = mOne.getText().toString();
                    mOne.setText(StringUtils.substring(text, 0, text.length() - 1));
                }
                setFocus();
                break;
            }
            case R.id.history: {
                startActivity(new Intent(getBaseContext(), HistoryActivity.class));
                break;
            }
            case R.id.bar_back: {
                startActivity(new Intent(this, HelpActivity.class));
                break;
            }
            default: {
                // Every remaining bound id is a keypad key, and its label text is the character
                // appended.
                TextView textView = (TextView) view;
                String number = textView.getText().toString();

                // Appends to the first field holding fewer than four characters. Once all three
                // are full, further keys are ignored.
                if (mOne.getText().length() < 4) {
                    mOne.setText(mOne.getText().toString() + number);
                } else if (mTwo.getText().length() < 4) {
                    mTwo.setText(mTwo.getText().toString() + number);
                } else if (mThree.getText().length() < 4) {
                    mThree.setText(mThree.getText().toString() + number);
                }
                setFocus();
            }
        }
    }

    public void onSubmit(View view) {
        PopupUtil.close();
        String one = mOne.getText().toString().trim();
        String two = mTwo.getText().toString().trim();
        String three = mThree.getText().toString().trim();

        // Each part must have four characters after trimming; otherwise a "task code error" toast
        // is shown and nothing is sent.
        if (one.length() < 4 || two.length() < 4 || three.length() < 4) {
            T.showLong(getBaseContext(), "任务码错误!");
            return;
        }

        // Sends "[CODE]" followed by the twelve characters as the login name, together with the
        // empty password and "LOGIN".
        FinalHttp.with(ApiService.class)
                .login("[CODE]" + one + two + three, password, "LOGIN")
                .compose(FinalHttp.<User>progress(true))
                .subscribe(new FinalHttp.Callback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user.getResult() == ResultCode.SUCCESS) {
                            // The password sent is copied onto the returned user before that user
                            // is handed to App.
                            user.setPassword(password);
                            App.get().setUser(user);
                            startActivity(new Intent(getBaseContext(), DetailActivity.class));
                        } else {
                            T.showLong(getBaseContext(), user.getComment());
                        }
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result without data is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra("codedContent");
            // The "codedContent" extra must be non-blank and at least 12 characters long, or a "QR
            // code error" toast shows the content.
            if (StringUtils.isBlank(code) || code.length() < 12) {
                T.showLong(getBaseContext(), "二维码错误:" + code);
                return;
            }
            // Only the first 12 characters are used. Example: "ABCD1234EF56XY" fills ABCD, 1234
            // and EF56, and the trailing "XY" is dropped.
            mOne.setText(code.substring(0, 4));
            mTwo.setText(code.substring(4, 8));
            mThree.setText(code.substring(8, 12));
            // Submits at once; onSubmit ignores its view argument, so null is accepted.
            onSubmit(null);
        }
    }
}
