/*
 * Shows a task's identity-card images and the card-check result, and lets the user rescan the
 * front or back of the card. onCreate binds the views and calls load, which fetches the task from
 * the server, stores it in the local database and hands it to updateUI to fill the views. Taps on
 * the front or back areas, or on the top-bar action, go through authAndOpenScanner to
 * IDCardActivity. Its result comes back in onActivityResult, which calls upload. A successful
 * upload reloads the task after a short delay, and a successful front upload goes straight on to
 * scanning the back.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.drasarel.FinalDb;
import com.drasarel.FinalHttp;
import com.drasarel.FinalKit;
import com.drasarel.http.bean.ResultCode;
import com.drasarel.util.T;
import com.drasarel.widget.TopBar;
import com.drasarel.widget.image.RoundedImageView;
import com.drasarel.widget.viewpage.BannerView;
import com.drasarel.xutils.ex.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import melvodor.facesign.ApiService;
import melvodor.facesign.App;
import melvodor.facesign.Const;
import melvodor.facesign.R;
import melvodor.facesign.adapter.CardAdapter;
import melvodor.facesign.bean.Bean;
import melvodor.facesign.bean.Task;
import melvodor.facesign.bean.User;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 证件
 */

public class CardActivity extends Activity implements TopBar.ActionClickListener {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.card_police)
    RoundedImageView mCardPolice;
    @BindView(R.id.tip_police)
    TextView mTipPolice;
    @BindView(R.id.card_front)
    BannerView mCardFront;
    @BindView(R.id.front)
    FrameLayout mFront;
    @BindView(R.id.tip_front)
    TextView mTipFront;
    @BindView(R.id.card_back)
    BannerView mCardBack;
    @BindView(R.id.back)
    FrameLayout mBack;
    @BindView(R.id.tip_back)
    TextView mTipBack;
    @BindView(R.id.button)
    CheckedTextView mButton;
    /**
     * Front-side image URLs for the banner, in order OCR image then raw image. updateUI clears and
     * refills the same list on each refresh.
     */
    List<String> mFrontList = new ArrayList<>();
    List<String> mBackList = new ArrayList<>();
    CardAdapter mFrontCardAdapter;
    CardAdapter mBackCardAdapter;
    /**
     * Opened once in onCreate and written on each successful load.
     */
    FinalDb db;
    /**
     * Null until the first successful load, so handlers that read it must check for null first.
     */
    Task task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        mTopBar.setOnActionClickListener(this);
        mTopBar.setTitle(getIntent().getStringExtra(Const.KEY_TITLE));

        // The database must exist before load runs, because its success callback saves the task
        // here.
        db = FinalDb.create(this, FinalKit.getDiskCacheDir("database"), Const.APP_DB_NAME);

        // Autoplay is turned off, so the banners only change when the user swipes.
        mCardFront.setAutoPlay(false);
        mCardBack.setAutoPlay(false);

        load(true);
    }

    /**
     * Only the first flag counts: load(true) shows a progress indicator, while load() or a null
     * array gives false and reloads quietly.
     */
    private void load(boolean... show) {
        final boolean isShowLoading = (show == null || show.length <= 0) ? false : show[0];
        final User user = App.get().getCurrentUser();
        FinalHttp.with(ApiService.class)

                .taskDetail(user.getUser_id(), user.getS_id(), "STATUS")
                .compose(FinalHttp.<Task>progress(isShowLoading))
                .subscribe(new FinalHttp.Callback<Task>() {
                    @Override
                    public void onSuccess(Task task) {
                        if (task.getResult() == ResultCode.SUCCESS) {
                            CardActivity.this.task = task;
                            try {
                                // The server reply has no login credentials, so the current user's
                                // password and mobile are copied in before the task is saved.
                                task.setPassword(user.getPassword());
                                task.setMobile(user.getMobile());
                                db.saveOrUpdate(task);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            updateUI();
                        } else {
                            T.showLong(getBaseContext(), task.getComment());
                        }
                    }
                });
    }

    /**
     * Rebuilds all card views from the task. It runs on the UI thread because the network callback
     * may arrive on another thread.
     */
    private void updateUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The police-issued card photo and its tip show only if Glide loads the image and
                // hide if the load fails. There is no separate check for a blank URL.
                Glide.with(CardActivity.this).load(App.getPath(task.getPersonIdCardUrl())).into(new GlideDrawableImageViewTarget(mCardPolice) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        mCardPolice.setVisibility(View.VISIBLE);
                        mTipPolice.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        mCardPolice.setVisibility(View.GONE);
                        mTipPolice.setVisibility(View.GONE);
                    }
                });

                //正面
                mFrontList.clear();
                if (StringUtils.isNotBlank(task.getIdcardFrontOcrUrl()))
                    mFrontList.add(task.getIdcardFrontOcrUrl());
                if (StringUtils.isNotBlank(task.getIdcardFrontUrl()))
                    mFrontList.add(task.getIdcardFrontUrl());
                // A new adapter is built over the refilled list on each refresh instead of
                // notifying the old one.
                mCardFront.setAdapter(mFrontCardAdapter = new CardAdapter(mFrontList));

                //反面
                mBackList.clear();
                if (StringUtils.isNotBlank(task.getIdcardBackOcrUrl()))
                    mBackList.add(task.getIdcardBackOcrUrl());
                if (StringUtils.isNotBlank(task.getIdcardBackUrl()))
                    mBackList.add(task.getIdcardBackUrl());
                mCardBack.setAdapter(mBackCardAdapter = new CardAdapter(mBackList));

                // A tip shows when its side has at least one image. For example, if only the front
                // OCR URL is set, the front tip shows and the back tip is hidden.
                mTipFront.setVisibility(mFrontList.size() > 0 ? View.VISIBLE : View.GONE);
                mTipBack.setVisibility(mBackList.size() > 0 ? View.VISIBLE : View.GONE);

                // The check result is a string: "1" shows a checked pass label, "0" shows an
                // unchecked fail label, and null or any other value hides the button.
                if ("1".equals(task.getIdcardVerified())) {
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setChecked(true);
                    mButton.setText("证件核验-通过");
                } else if ("0".equals(task.getIdcardVerified())) {
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setChecked(false);
                    mButton.setText("证件核验-未通过");
                } else {
                    mButton.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick({R.id.front, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.front:
            case R.id.back:
                // Front and back share one path, and the view id tells the scanner which side to
                // capture.
                authAndOpenScanner(view.getId());
            default:
                break;
        }
    }

    @Override
    public void onActionClick(View v, int position) {
        // Once the task has a final result, rescanning is refused. Before the first load the task
        // is null and a scan is allowed.
        if (task != null && StringUtils.isNotBlank(task.getFinalResult())) {
            T.showShort(getBaseContext(), "核验已完成不能重拍");
            return;
        }
        // The top-bar action always starts from the front, and the upload chain then moves on to
        // the back.
        authAndOpenScanner(R.id.front);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            String result = data.getStringExtra(Const.KEY_RESULT);

            switch (requestCode) {
                // Request codes are sent as viewId & 0xffff in authAndOpenScanner, so the case
                // labels use the same mask to match them.
                case R.id.front & 0xffff:
                    upload(result, "IDCARD_FRONT");
                    break;
                case R.id.back & 0xffff:
                    upload(result, "IDCARD_BACK");
                    break;
                default:
                    break;
            }
            // The button depends on the lists from the last updateUI, which the upload just
            // started has not yet refreshed.
            mButton.setVisibility((mFrontList.size() > 0 && mBackList.size() > 0) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 图片上传
     *
     * @param path
     */
    public void upload(final String path, final String type) {
        User user = App.get().getCurrentUser();
        // The scanner's result path is sent as a PNG body. The file is read when the request is
        // executed, not here.
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), new File(path));
        String taskId = getIntent().getStringExtra(Const.KEY_TASK_ID);
        FinalHttp.with(ApiService.class)

                .upload(user.getS_id(), user.getUser_id(), type, taskId, body)
                .compose(FinalHttp.<Bean>progress(true, "努力识别校验中…"))
                .subscribe(new FinalHttp.Callback<Bean>() {
                    @Override
                    public void onSuccess(Bean bean) {
                        if (bean.getResult() == ResultCode.SUCCESS) {
                            // The reload runs 500 ms later on the main thread without a loading
                            // indicator. map only wraps the load() call, and its null return is
                            // discarded.
                            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                                @Override
                                public Object call(Long aLong) {
                                    load();
                                    return null;
                                }
                            }).subscribe();

                            // Uploading the front opens the scanner for the back right away,
                            // before the delayed reload has run.
                            if ("IDCARD_FRONT".equals(type))
                                authAndOpenScanner(R.id.back);
                        } else {
                            T.showLong(getBaseContext(), bean.getComment());
                        }
                    }
                });
    }

    /**
     * 打开扫描
     */
    private void authAndOpenScanner(final int viewId) {
        App.get().auth("证件", new App.AuthCallback() {
            @Override
            public void onAuthState(boolean auth) {
                // Any open dialog is closed before the camera-opening dialog is shown, so the two
                // never stack.
                FinalHttp.get().closeDialog();
                FinalHttp.get().showDialog(true, "打开相机中…");
                Intent intent = new Intent();
                intent.setClass(getBaseContext(), IDCardActivity.class);
                intent.putExtra(Const.KEY_TYPE, viewId);
                // The full view id goes in the extra, but the request code is masked to 16 bits so
                // it matches the cases in onActivityResult.
                startActivityForResult(intent, viewId & 0xffff);
            }
        });
    }
}
