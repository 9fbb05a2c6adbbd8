/*
 * Shows the details of one verification task and lets the user open its follow-up screens. Each
 * resume or pull-to-refresh calls load, which fetches the task for the current user, stores it in
 * the local database together with the user's mobile and password, and then calls updateUI.
 * updateUI first shows a privacy agreement popup when it has not been declined, then fills the
 * images, state labels, score bar and three action buttons from the task. onClick uses the task
 * and the selected state that updateUI set on the buttons to decide which screen to open. A
 * location client is started only after the location permissions are granted, and it is released
 * in onDestroy.
 */
package melvodor.facesign.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drasarel.FinalDb;
import com.drasarel.FinalHttp;
import com.drasarel.FinalKit;
import com.drasarel.http.bean.ResultCode;
import com.drasarel.util.PopupUtil;
import com.drasarel.util.T;
import com.drasarel.widget.TopBar;
import com.drasarel.xutils.ex.DbException;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tbruyelle.rxpermissions.RxPermissions;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import melvodor.facesign.ApiService;
import melvodor.facesign.App;
import melvodor.facesign.Const;
import melvodor.facesign.MyLocationListener;
import melvodor.facesign.R;
import melvodor.facesign.bean.Task;
import melvodor.facesign.bean.User;
import melvodor.facesign.view.MultipleProgressBar;

import org.apache.commons.lang3.StringUtils;

import rx.functions.Action1;

public class DetailActivity extends Activity implements TopBar.ActionClickListener {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.pull_view_frame)
    PtrClassicFrameLayout mPullViewFrame;
    @BindView(R.id.empty_view)
    FrameLayout mEmptyView;

    @BindView(R.id.cover)
    SimpleDraweeView mCover;

    @BindView(R.id.police)
    SimpleDraweeView mPolice;
    @BindView(R.id.police_state)
    CheckedTextView mPoliceState;

    @BindView(R.id.ocr_front)
    SimpleDraweeView mOcrFront;
    @BindView(R.id.ocr_front_state)
    CheckedTextView mOcrFrontState;
    @BindView(R.id.ocr_back)
    SimpleDraweeView mOcrBack;
    @BindView(R.id.ocr_back_state)
    CheckedTextView mOcrBackState;


    //人证核验
    @BindView(R.id.official)
    SimpleDraweeView mOfficial;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.photo)
    SimpleDraweeView mPhoto;
    @BindView(R.id.video)
    SimpleDraweeView mVideo;
    @BindView(R.id.progress_bar)
    MultipleProgressBar mProgressBar;
    @BindView(R.id.button)
    CheckedTextView mButton;

    @BindView(R.id.rb_police)
    CheckedTextView mRbPolice;
    @BindView(R.id.rb_face)
    CheckedTextView mRbFace;
    @BindView(R.id.rb_video)
    CheckedTextView mRbVideo;

    /**
     * Null until the first successful load; load replaces it, and updateUI and onClick read it.
     */
    Task task;
    FinalDb db;
    /**
     * Stays null when the location permissions are refused, which is why onDestroy checks it
     * before unregistering.
     */
    LocationClient mLocationClient = null;
    BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // The database lives in the disk cache directory and is used by load to keep the latest
        // copy of the task.
        db = FinalDb.create(this, FinalKit.getDiskCacheDir("database"), Const.APP_DB_NAME);

        // Location is only set up when the request reports granted; if it is refused, nothing else
        // on the screen changes.
        RxPermissions
                .getInstance(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) { // All permissions are granted !
                            initLocation();
                        }
                    }
                });

        // A pull gesture reloads the task; the refresh indicator is cleared in load's success
        // callback.
        mPullViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load();
            }
        });

        // The top bar's action is handled by onActionClick.
        mTopBar.setOnActionClickListener(this);
    }

    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        // 1000 ms times 60 gives one request per minute, above the 1000 ms minimum that the
        // option's own comment requires.
        int span = 1000 * 60;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要

        mLocationClient.setLocOption(option);

        mLocationClient.start();
    }

    /**
     * Has the signature of a view click handler. It closes the agreement popup and ends the
     * screen, so declining the agreement leaves the details.
     */
    public void onCancel(View v) {
        PopupUtil.close();
        finish();
    }

    /**
     * Clearing forceFinish stops the popup's close listener from finishing the screen. The
     * per-mobile key is set to false, so updateUI will not show the popup again for this user. The
     * global key takes showAgain, which is false when the box was ticked, and then the popup is
     * hidden for every user.
     */
    public void onAgree(View v) {
        forceFinish = false;
        FinalKit.putBoolean(Const.KEY_AGREEMENT, showAgain);
        FinalKit.putBoolean("key_agreement_" + task.getMobile(), false);
        PopupUtil.close();
    }

    /**
     * Requests the task detail for the current user's id and session id. On a non-success result
     * code, only the server's comment is shown as a long toast and the UI keeps its old data.
     */
    private void load() {
        User user = App.get().getCurrentUser();
        FinalHttp.with(ApiService.class)
                .taskDetail(user.getUser_id(), user.getS_id(), "STATUS")
                .compose(FinalHttp.<Task>progress(false))
                .subscribe(new FinalHttp.Callback<Task>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Task task) {
                        if (task.getResult() == ResultCode.SUCCESS) {
                            // The field is set before updateUI runs, because updateUI and later
                            // clicks read the field and not this parameter.
                            DetailActivity.this.task = task;

                            try {
                                // The mobile and password are copied onto the task before saving,
                                // so the stored row can be linked to this user; the mobile is also
                                // the key updateUI uses for the agreement flag.
                                task.setPassword(user.getPassword());
                                task.setMobile(user.getMobile());
                                db.saveOrUpdate(task);
                            } catch (DbException e) {
                                // A save failure is only printed; the screen is still updated from
                                // the fetched task.
                                e.printStackTrace();
                            }

                            updateUI();
                        } else {
                            T.showLong(getBaseContext(), task.getComment());
                        }

                        // The refresh is completed only when a pull started it, because load also
                        // runs from onResume without a pull.
                        if (mPullViewFrame.isRefreshing()) {
                            mPullViewFrame.refreshComplete();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so the details are fetched again after any screen
        // opened from here is closed.
        load();
    }

    /**
     * True while the agreement popup is open, so repeated loads from onResume or refresh do not
     * stack a second popup.
     */
    boolean isShow = false;

    /**
     * Fills the screen from the task field, so it must run only after load has set it.
     */
    private void updateUI() {
        // Both flags default to true, so a new user sees the popup until onAgree writes false to
        // the per-mobile key or to the global key.
        boolean curr = FinalKit.fetchBoolean("key_agreement_" + task.getMobile(), true);
        boolean all = FinalKit.fetchBoolean(Const.KEY_AGREEMENT, true);
        if (curr && all && !isShow) {
            isShow = true;

            View v =
                    PopupUtil
                            .make(this)
                            .setContentView(R.layout.v_agreement)
                            .setAnimationStyle(R.style.Animations_PopUpMenu_Fade)
                            .setFillType(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setGravity(Gravity.CENTER)
                            .setOnCloseListener(new PopupUtil.OnCloseListener() {
                                @Override
                                public void onClose() {
                                    isShow = false;
                                    // Closing the popup without agreeing ends the screen, because
                                    // forceFinish stays true until onAgree clears it.
                                    if (DetailActivity.this.forceFinish) {
                                        finish();
                                    }
                                }
                            }).show();

            WebView mWebView = (WebView) v.findViewById(R.id.web_view);
            mWebView.loadUrl("http://www.app-site.example/privacy.htm");
            CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);
            // The popup is only reached when all is true, so the box always starts unticked and
            // showAgain keeps its value unless the user taps it.
            cb.setChecked(!all);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Ticking the box sets showAgain to false, and onAgree then writes it to the
                    // global agreement key.
                    showAgain = !b;
                }
            });
        }

        mCover.setController(Fresco
                .newDraweeControllerBuilder()
                .setUri(App.getPath(task.getTicketUrl()))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable anim) {
                        if (imageInfo != null) {
                            mCover.setVisibility(View.VISIBLE);
                            // The width is divided by the height to keep the image's own shape;
                            // for example, an 800 by 400 cover gives a ratio of 2.0.
                            mCover.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        FLog.d(DetailActivity.class, "Intermediate image received");
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // 隐藏封面
                        mCover.setVisibility(View.GONE);
                    }
                })
                .build());

        mPolice.setController(Fresco
                .newDraweeControllerBuilder()
                .setUri(App.getPath(task.getPersonIdCardUrl()))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable anim) {
                        // A loaded card image clears the label text and shows the check icon; a
                        // failed load, below, shows a text label and no icon.
                        if (imageInfo != null) {
                            mPoliceState.setText("");
                            mPoliceState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_checked,
                                    0,
                                    0,
                                    0);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        FLog.d(DetailActivity.class, "Intermediate image received");
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        mPoliceState.setText("无");
                        mPoliceState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0);
                    }
                })
                .build());


        mOcrFront.setImageURI(App.getPath(task.getIdcardFrontOcrUrl()));
        // The same verified flag drives both card sides. "1" shows the checked icon, "0" shows the
        // normal icon, and any other value, null included, shows a text label with no icon.
        if ("1".equals(task.getIdcardVerified())) {
            mOcrFrontState.setText("");
            mOcrFrontState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_checked,
                    0,
                    0,
                    0);
        } else if ("0".equals(task.getIdcardVerified())) {
            mOcrFrontState.setText("");
            mOcrFrontState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_normal,
                    0,
                    0,
                    0);
        } else {
            mOcrFrontState.setText("未核验");
            mOcrFrontState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0);
        }

        // Uses the same three cases as the front side, so both labels always agree.
        mOcrBack.setImageURI(App.getPath(task.getIdcardBackOcrUrl()));
        if ("1".equals(task.getIdcardVerified())) {
            mOcrBackState.setText("");
            mOcrBackState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_checked,
                    0,
                    0,
                    0);
        } else if ("0".equals(task.getIdcardVerified())) {
            mOcrBackState.setText("");
            mOcrBackState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_normal,
                    0,
                    0,
                    0);
        } else {
            mOcrBackState.setText("未核验");
            mOcrBackState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0);
        }

        mOfficial.setImageURI(App.getPath(task.getPersonIdCardFaceUrl()));
        mAvatar.setImageURI(App.getPath(task.getIdcardFaceUrl()));
        mPhoto.setImageURI(App.getPath(task.getFaceCompareFaceUrl()));
        mVideo.setImageURI(App.getPath(task.getRealPersonCheckFaceUrl()));

        // The bar is shown only when a compare result exists; the three threshold values are
        // passed as marks, and the result is passed as the progress.
        if (StringUtils.isNotBlank(task.getFaceCompareResult())) {
            mProgressBar.setProgresses(new Float[]{
                    Float.valueOf(task.getFaceCompareT1000()),
                    Float.valueOf(task.getFaceCompareT10000()),
                    Float.valueOf(task.getFaceCompareT100000())});

            mProgressBar.setProgress(Float.valueOf(task.getFaceCompareResult()));

            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            // 隐藏进度条
            mProgressBar.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(task.getFinalResult())) {
            mButton.setVisibility(View.VISIBLE);
            // Only the exact string "通过" counts as passing; any other non-blank value shows the
            // failing state.
            if ("通过".equals(task.getFinalResult())) {
                // 核验通过
                mButton.setChecked(true);
                mButton.setText("实时视频核验-通过");
            } else {
                // 核验不通过
                mButton.setChecked(false);
                mButton.setText("实时视频核验-不通过");
            }
        } else {
            // 隐藏按钮
            mButton.setVisibility(View.GONE);
        }

        // updateUI runs on every reload, so the selected states are reset before the checks below.
        // mButton is always selected, and onClick therefore always lets it open the video screen.
        mRbFace.setSelected(false);
        mRbVideo.setSelected(false);
        mButton.setSelected(true);

        // The face button is made clickable only when the card status names both sides, the
        // portrait side and the emblem side.
        if (StringUtils.isNotBlank(task.getIdcardStatus())
                && task.getIdcardStatus().contains("人像面")
                && task.getIdcardStatus().contains("国徽面")) {
            mRbFace.setChecked(true);
            mRbFace.setSelected(true);
        }

        // The video button needs both a card status and a compare status to be present.
        if (StringUtils.isNotBlank(task.getIdcardStatus())
                && StringUtils.isNotBlank(task.getFaceCompareStatus())) {
            mRbVideo.setChecked(true);
            mRbVideo.setSelected(true);
        }

        // Once a final result exists, the police and face buttons are unselected, so the face flow
        // can no longer start from here; the video button keeps its state.
        if (StringUtils.isNotBlank(task.getFinalResult())) {
            mRbPolice.setSelected(false);
            mRbFace.setSelected(false);
        }

        // Server-supplied settings are applied last, so their text, colors and enabled state
        // override anything set above.
        setButton(mRbPolice, task.getBtn1());
        setButton(mRbFace, task.getBtn2());
        setButton(mRbVideo, task.getBtn3());

        // 隐藏数据为空提示
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Whether the agreement popup should keep showing for every user; the popup's checkbox sets it
     * and onAgree saves it.
     */
    private boolean showAgain = true;
    /**
     * True until the user agrees, so closing the agreement popup in any other way ends the screen.
     */
    private boolean forceFinish = true;

    // args: "text,textColor,backgroundColor,enabled"
    private void setButton(CheckedTextView btn, String args) {
        // For example, "Start,0-0-0-255,255-255-255-255,1" sets the text to Start, black text on a
        // white background, and enables the button. Fields are applied in order, so a string with
        // fewer than four fields, such as "Start", changes only the settings before the missing
        // field, and a null args changes nothing.
        try {
            String[] params = args.split(",");
            btn.setText(params[0]);

            btn.setTextColor(getColor(params[1]));
            btn.setBackgroundColor(getColor(params[2]));

            // Only "1" enables the button; any other value disables it.
            btn.setEnabled("1".equals(params[3]));
        } catch (Exception ex) {
        }
    }

    // args: "r-g-b-a"; falls back to a default color when it can't be parsed
    private int getColor(String args) {
        int result;
        try {
            // The string is split in r-g-b-a order but Color.argb takes alpha first, hence the
            // reordering. For example, "255-0-0-128" gives argb(128, 255, 0, 0), a
            // half-transparent red.
            String[] colors = args.split("-");

            result = Color.argb(Integer.valueOf(colors[3]),
                    Integer.valueOf(colors[0]),
                    Integer.valueOf(colors[1]),
                    Integer.valueOf(colors[2]));
        } catch (Exception e) {
            // Used for any string that cannot be parsed: null, fewer than four parts, or a part
            // that is not a number.
            result = Color.parseColor("#3174B6");
        }

        return result;
    }

    @OnClick(
            {
                    R.id.button,
                    R.id.rb_video,
                    R.id.police,
                    R.id.rb_police,
                    R.id.official,
                    R.id.avatar,
                    R.id.photo,
                    R.id.video,
                    R.id.ocr_front,
                    R.id.ocr_back,
                    R.id.rb_face
            })
    public void onClick(View view) {
        Intent intent = new Intent();

        // The button and face/video cases act only when updateUI has marked the view as selected.
        // The card and photo groups always open their screen.
        switch (view.getId()) {
            case R.id.button:
            case R.id.rb_video: {
                if (view.isSelected()) {
                    intent.setClass(getBaseContext(), VideoActivity.class);
                    // The title comes from the video button even when the final-result button was
                    // tapped.
                    intent.putExtra(Const.KEY_TITLE, mRbVideo.getText());
                    intent.putExtra(Const.KEY_TASK_NAME, task.getPersonName());
                    intent.putExtra(Const.KEY_TASK_ID, task.getMobile());

                    startActivity(intent);
                }
            }
            break;

            case R.id.police:
            case R.id.ocr_front:
            case R.id.ocr_back:
            case R.id.rb_police: {
                intent.setClass(getBaseContext(), CardActivity.class);
                intent.putExtra(Const.KEY_TITLE, mRbPolice.getText());
                // The id of the tapped view is passed as the type, so the card screen can tell
                // which card element it was opened from.
                intent.putExtra(Const.KEY_TYPE, view.getId());
                intent.putExtra(Const.KEY_TASK_ID, task.getMobile());
                intent.putExtra(Const.KEY_TASK, task);

                startActivity(intent);
            }
            break;

            case R.id.official:
            case R.id.avatar:
            case R.id.photo:
            case R.id.video: {
                intent.setClass(getBaseContext(), PhotoActivity.class);
                intent.putExtra(Const.KEY_TASK, task);

                startActivity(intent);
            }
            break;

            case R.id.rb_face: {
                if (view.isSelected()) {
                    // The face screen opens only when this authentication callback reports
                    // success; on failure nothing happens.
                    App.get().auth("人脸", new App.AuthCallback() {
                        @Override
                        public void onAuthState(boolean success) {
                            if (!success) {
                                return;
                            }
                            intent.setClass(getBaseContext(), FaceActivity.class);
                            intent.putExtra(Const.KEY_TITLE, mRbFace.getText());
                            // The check type and the compare face image come from the task, so
                            // they reflect the most recent load.
                            intent.putExtra(Const.KEY_ACTION, task.getRealPersonCheckType());
                            intent.putExtra(Const.KEY_TASK_ID, task.getMobile());
                            intent.putExtra(Const.KEY_FACE, task.getFaceCompareFaceUrl());

                            startActivity(intent);
                        }
                    });
                }
            }
            break;
        }
    }


    @Override
    protected void onDestroy() {
        // The client exists only when the permissions were granted; it is unregistered and stopped
        // before the superclass teardown.
        if (mLocationClient != null && myListener != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onActionClick(View v, int position) {
        startActivity(new Intent(this, SignatureActivity.class));
    }

}
