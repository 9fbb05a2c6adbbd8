/*
 * Runs a camera screen that first confirms the user's face and then checks one liveness action,
 * uploading a captured frame after each step. Camera frames reach onPreviewFrame, which hands one
 * frame at a time to a background handler thread; there Facepp finds the face, landmarks are
 * turned into OpenGL points, and the FACE or REAL step logic decides when to upload. The GL
 * renderer draws the camera texture plus the shared PointsMatrix, redrawn on a timer message loop.
 * A successful FACE upload switches the screen to REAL mode with the action returned by the
 * server, and a successful REAL upload finishes the activity.
 */
package melvodor.facesign.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasarel.FinalHttp;
import com.drasarel.FinalKit;
import com.drasarel.http.bean.ResultCode;
import com.drasarel.util.T;
import com.drasarel.widget.TopBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.megvii.facepp.sdk.Facepp;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import melvodor.facesign.ApiService;
import melvodor.facesign.App;
import melvodor.facesign.Const;
import melvodor.facesign.R;
import melvodor.facesign.bean.Bean;
import melvodor.facesign.bean.User;
import melvodor.facesign.util.ConUtil;
import melvodor.facesign.util.DialogUtil;
import melvodor.facesign.util.MediaPlayerUtil;
import melvodor.facesign.util.face.CameraMatrix;
import melvodor.facesign.util.face.ICamera;
import melvodor.facesign.util.face.OpenGLDrawRect;
import melvodor.facesign.util.face.OpenGLUtil;
import melvodor.facesign.util.face.PointsMatrix;
import melvodor.facesign.util.face.Screen;
import melvodor.facesign.util.face.SensorEventUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class FaceActivity extends Activity implements Camera.PreviewCallback, GLSurfaceView.Renderer {
    /**
     * isSuccess is true while one preview frame is being processed, so frames arriving meanwhile
     * are dropped; isUpload blocks a second upload while one is pending; the front camera is used
     * first.
     */
    boolean isSuccess = false, isUpload = false, isBackCamera = false;
    /*时间控制*/
    private boolean isTiming = true;
    /**
     * Delay in milliseconds between timer-driven render requests, so 31 gives roughly 32 redraws
     * per second.
     */
    private int printTime = 31;
    /**
     * Handler on mHandlerThread; all face detection and step logic run on this thread, off the UI
     * thread.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread = new HandlerThread("facepp");
    /*摄像头矩阵*/
    private SurfaceTexture mSurface;
    private ICamera mICamera;        // 摄像头工具类
    private Camera mCamera;          // 摄像头
    private SensorEventUtil sensorUtil;
    /*人脸识别*/
    private int min_face_size = 200;
    /**
     * Both values can be overridden by the "faceSize" and "interval" intent extras before Facepp
     * is configured.
     */
    private int detection_interval = 25;
    private Facepp facepp;
    /**
     * Current step: FACE until the face upload succeeds, then REAL for the liveness action.
     */
    int keyType = FACE;
    private static final int FACE = 1; //人脸注册/校验
    private static final int REAL = 2; //活体检测
    int mTextureID = -1;
    /**
     * Angle is 0 when this initializer runs, so rotation starts at 0 until a frame is processed.
     */
    int Angle;
    int rotation = Angle;
    /**
     * count counts consecutive frames with the same trackID as firstFacetrackID; a different track
     * restarts it.
     */
    int firstFacetrackID = -1;
    int count = 0;
    /**
     * Guards voice so the check-and-queue in playVoice is done as one step.
     */
    Object locker = new Object();
    int voice = 0;
    /**
     * 活体检测阈值设置
     */
    float thresholdEye = 20;
    /**
     * Defaults here match the fallbacks used when onCreate reloads these from stored settings.
     */
    float thresholdMouth = 100;
    float thresholdYaw = 0.5f;
    float thresholdPitch = 0.5f;
    /**
     * Unit rectangle passed as the crop region to ConUtil.cutImage.
     */
    RectF rectF = new RectF(0, 0, 1, 1);
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.opengl_layout_surfaceview)
    GLSurfaceView mGlSurfaceView;  //opengl视图
    /**
     * Render clock on the main thread: message 0 requests a redraw and re-posts itself every
     * printTime ms, while message 1 requests a single redraw.
     */
    Handler timeHandle = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mGlSurfaceView.requestRender();
                    timeHandle.sendEmptyMessageDelayed(0, printTime);
                    break;
                case 1:
                    mGlSurfaceView.requestRender();
                    break;
                default:
                    break;
            }

        }

        ;
    };
    /**
     * mMVPMatrix is rebuilt each frame as projection times view and handed to PointsMatrix.
     */
    private final float[] mMVPMatrix = new float[16];
    private final float[] mProjMatrix = new float[16];
    private final float[] mVMatrix = new float[16];
    /**
     * Both are created in onSurfaceCreated, so the frame-processing code expects the GL surface to
     * exist before it runs.
     */
    private CameraMatrix mCameraMatrix;
    private PointsMatrix mPointsMatrix;
    private DialogUtil mDialogUtil;
    @BindView(R.id.photo_group)
    LinearLayout mPhotoGroup;
    @BindView(R.id.photo)
    SimpleDraweeView mPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is kept on only if the wake-lock permission is granted; the rest of setup
        // does not wait for the answer.
        RxPermissions.getInstance(this).request(Manifest.permission.WAKE_LOCK)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                });
        Screen.initialize(this);
        setContentView(R.layout.activity_face);
        // Binding must happen before init, which uses the bound GL view and photo group.
        ButterKnife.bind(this);
        mTopBar.setTitle(getIntent().getStringExtra(Const.KEY_TITLE));
        init();

        // Loaded before onResume opens the camera, so checkAction always sees the stored values
        // rather than the field defaults.
        thresholdEye = FinalKit.fetchFloat(Const.KEY_EYE, 20);
        thresholdMouth = FinalKit.fetchFloat(Const.KEY_MOUTH, 100);
        thresholdYaw = FinalKit.fetchFloat(Const.KEY_YAW, 0.5f);
        thresholdPitch = FinalKit.fetchFloat(Const.KEY_PITCH, 0.5f);

    }


    private void init() {
        // On that one device model, redraws are requested every 50 ms instead of 31.
        if (Build.MODEL.equals("PLK-AL10")) {
            printTime = 50;
        }
        min_face_size = getIntent().getIntExtra("faceSize", min_face_size);
        detection_interval = getIntent().getIntExtra("interval", detection_interval);

        facepp = new Facepp();
        sensorUtil = new SensorEventUtil(this);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mGlSurfaceView.setEGLContextClientVersion(2);
        mGlSurfaceView.setRenderer(this);
        // Renders only on requestRender, which comes from timeHandle.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mGlSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoFocus();
            }
        });
        mICamera = new ICamera();

        mDialogUtil = new DialogUtil(this);
        // The reference photo row stays hidden until the FACE upload succeeds.
        mPhotoGroup.setVisibility(View.GONE);
    }

    /**
     * 聚焦
     */
    private void autoFocus() {
        // Focus is driven only on the back camera; a pending focus is cancelled before switching
        // to auto mode and starting a new cycle.
        if (mCamera != null && isBackCamera) {
            mCamera.cancelAutoFocus();
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mCamera.setParameters(parameters);
            mCamera.autoFocus(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens whichever camera was last chosen.
        initCamera(isBackCamera);
    }

    /**
     * 设置Facepp
     */
    private void setConfig(int rotation) {
        // The config is pushed back only when the rotation changed, so unchanged frames skip
        // setFaceppConfig.
        Facepp.FaceppConfig faceppConfig = facepp.getFaceppConfig();
        if (faceppConfig.rotation != rotation) {
            faceppConfig.rotation = rotation;
            facepp.setFaceppConfig(faceppConfig);
        }
    }

    /**
     * 播放指定语音
     */
    private void playVoice(int res) {
        synchronized (locker) {
            // Only a sound differing from the last one queued is played, so a prompt repeated on
            // every frame is queued once.
            if (voice != res) {
                voice = res;
                MediaPlayerUtil.queue(res);
            }
        }
    }

    @Override
    public void onPreviewFrame(final byte[] imgData, Camera camera) {
        // Only one frame is handed off at a time; the flag is cleared at the end of the posted
        // task.
        if (!isSuccess) {
            isSuccess = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int width = mICamera.cameraWidth;
                    int height = mICamera.cameraHeight;
                    int orientation = sensorUtil.orientation;
                    // Maps device orientation to the Facepp rotation; with a front camera Angle of
                    // 90, orientation 0 gives 90, 1 gives 0, 2 gives 180 and 3 gives 270.
                    if (orientation == 0) {
                        rotation = Angle;
                    } else if (orientation == 1) {
                        rotation = 0;
                    } else if (orientation == 2)
                        rotation = 180;
                    else if (orientation == 3) {
                        rotation = 360 - Angle;
                    }
                    //人脸识别
                    setConfig(rotation);
                    Facepp.Face[] faces = facepp.detect(imgData, width, height, 2);
                    //检测到人脸
                    if (faces != null) {
                        ArrayList<ArrayList> pointsOpengl = new ArrayList<>();
                        // Reset per frame so zero-face and multi-face frames carry no earlier
                        // confidence.
                        confidence = 0;
                        switch (faces.length) {
                            case 0:
                                printTip("未检测到人脸");
                                // Pose is zeroed so a multi-face frame draws the base overlay with
                                // neutral angles and no stale pose.
                                pitch = yaw = roll = 0;
                                count = 0;
                                break;
                            case 1:
                                final Facepp.Face face = faces[0];
                                facepp.getLandmark(face, 81);
                                facepp.get3DPose(face);
                                pitch = face.pitch;
                                yaw = face.yaw;
                                roll = face.roll;
                                confidence = face.confidence;
                                //opengl中点的坐标，用于画点
                                if (orientation == 1 || orientation == 2) {
                                    // In orientations 1 and 2 the frame's axes are swapped, so the
                                    // divisors below are swapped to match.
                                    width = mICamera.cameraHeight;
                                    height = mICamera.cameraWidth;
                                }
                                ArrayList<FloatBuffer> triangleVBList = new ArrayList<FloatBuffer>();
                                for (int i = 0; i < face.points.length; i++) {
                                    // Pixel coordinates become OpenGL coordinates in -1..1; with
                                    // height 480 and width 640, point (240, 160) gives x = 0 and y
                                    // = 1 - 0.5 = 0.5.
                                    float x = (face.points[i].x / height) * 2 - 1;
                                    if (isBackCamera)
                                        x = -x;
                                    float y = 1 - (face.points[i].y / width) * 2;
                                    float[] pointf = {x, y, 0f};
                                    // Each later orientation rotates the point in the plane, e.g.
                                    // orientation 1 maps (x, y) to (-y, x).
                                    if (orientation == 1)
                                        pointf = new float[]{-y, x, 0f};
                                    if (orientation == 2)
                                        pointf = new float[]{y, -x, 0f};
                                    if (orientation == 3)
                                        pointf = new float[]{-x, -y, 0f};
                                    FloatBuffer fb = mCameraMatrix.floatBufferUtil(pointf);
                                    triangleVBList.add(fb);
                                }
                                pointsOpengl.add(triangleVBList);
                                switch (keyType) {
                                    case FACE:
                                        // The same track must be seen on 10 more frames in a row
                                        // before capture; once count reaches 10 it stays there, so
                                        // each later frame calls upload, which isUpload makes a
                                        // no-op while a request is pending.
                                        if (count < 10) {
                                            printTip("请凝视屏幕");
                                            if (firstFacetrackID > -1 && firstFacetrackID == face.trackID) {
                                                count++;
                                            } else {
                                                firstFacetrackID = face.trackID;
                                                count = 0;
                                            }
                                        } else if (count == 10) {
                                            //onSuccess
                                            Bitmap bitmap = ConUtil.cutImage(rectF, imgData, mICamera.mCamera, true);
                                            // The front camera image is passed through
                                            // ConUtil.convert before saving.
                                            if (!isBackCamera)
                                                bitmap = ConUtil.convert(bitmap, true);
                                            upload(ConUtil.saveBitmap(getBaseContext(), bitmap), "FACE_COMPARE");
                                            playVoice(R.raw.good);
                                        }
                                        break;
                                    case REAL:
                                        // action comes from the server after the FACE step and may
                                        // be blank, in which case the user is just asked to look
                                        // at the screen.
                                        if (StringUtils.isNotBlank(action))
                                            printTip("请" + action);
                                        else
                                            printTip("请凝视屏幕");
                                        // Voice prompts are held back while an upload is pending,
                                        // including the one-second pause after the FACE step.
                                        if (!isUpload) {
                                            if ("点头".equals(action))
                                                playVoice(R.raw.pitch);
                                            else if ("摇头".equals(action))
                                                playVoice(R.raw.yaw);
                                            else if ("眨眼".equals(action))
                                                playVoice(R.raw.eye);
                                            else if ("张嘴".equals(action))
                                                playVoice(R.raw.mouth);
                                        }
                                        //活体检测
                                        if (checkAction(action, face)) {
                                            //onSuccess
                                            Bitmap bitmap = ConUtil.cutImage(rectF, imgData, mICamera.mCamera, true);
                                            // Success uploads the captured frame as a liveness
                                            // check; playVoice keeps the praise sound from
                                            // repeating on later frames.
                                            if (!isBackCamera)
                                                bitmap = ConUtil.convert(bitmap, true);
                                            upload(ConUtil.saveBitmap(getBaseContext(), bitmap), "REAL_PERSON_CHECK");
                                            playVoice(R.raw.very_good);
                                        }
                                        break;
                                }
                                break;
                            default:
                                printTip("检测到多张人脸,请重试");
                                pitch = yaw = roll = 0;
                                count = 0;
                                break;
                        }

                        // The pose overlay is built only when at least one face was found, with
                        // yaw negated; otherwise it is cleared.
                        if (faces.length > 0) {
                            mPointsMatrix.bottomVertexBuffer =
                                    OpenGLDrawRect.drawBottomShowRect(0.15f, 0F, -0.7f, pitch, -yaw, roll, rotation);
                        } else {
                            mPointsMatrix.bottomVertexBuffer = null;
                        }
                        // The GL thread draws from mPointsMatrix, so the new list is swapped in
                        // under its lock.
                        synchronized (mPointsMatrix) {
                            mPointsMatrix.points = pointsOpengl;
                        }
                    }

                    // Releases the gate so the next preview frame is accepted.
                    isSuccess = false;
                    // When the render timer is off, each processed frame requests one redraw
                    // instead.
                    if (!isTiming) {
                        timeHandle.sendEmptyMessage(1);
                    }
                }
            });
        }
    }

    /**
     * Called from the detection thread, so the text change is posted to the UI thread.
     */
    private void printTip(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTip.setText(text);
            }
        });
    }

    @BindView(R.id.tip)
    TextView mTip;

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
        // Leaving the screen ends the whole flow, so a later return starts from a fresh activity.
        finish();
    }

    private void initCamera(boolean isBackCamera) {
        ConUtil.acquireWakeLock(this);
        // Angle converts the camera's angle to the rotation Facepp needs: a front camera angle of
        // 270 gives 90, a back camera uses it unchanged.
        mCamera = mICamera.openCamera(isBackCamera, this);
        if (mCamera != null) {
            Angle = 360 - mICamera.Angle;
            if (isBackCamera)//后置
                Angle = mICamera.Angle;
            mGlSurfaceView.setLayoutParams(mICamera.getLayoutParam());
            int width = mICamera.cameraWidth;
            int height = mICamera.cameraHeight;
            int left = 0, right = width, top = 0, bottom = height;
            // Facepp is set up again on every camera open, with the region of interest covering
            // the full preview frame, e.g. 0..640 by 0..480.
            facepp.init(this, ConUtil.getFileContent(this, R.raw.megviifacepp_0_4_1_model));
            Facepp.FaceppConfig faceppConfig = facepp.getFaceppConfig();
            faceppConfig.interval = detection_interval;
            faceppConfig.minFaceSize = min_face_size;
            faceppConfig.roi_left = left;
            faceppConfig.roi_top = top;
            faceppConfig.roi_right = right;
            faceppConfig.roi_bottom = bottom;
            faceppConfig.detectionMode = 1;
            facepp.setFaceppConfig(faceppConfig);
        } else
            mDialogUtil.showDialog("打开相机失败");
    }

    private void releaseCamera() {
        ConUtil.releaseWakeLock();
        mICamera.closeCamera();
        mCamera = null;
        // Stopping the render timer here keeps a camera switch, which re-posts it, from running
        // two timers at once.
        timeHandle.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerUtil.release();
        facepp.release();
        // Stops the detection thread after Facepp is released.
        mHandlerThread.quit();
    }

    /**
     * 切换摄像头
     */
    @OnClick(R.id.switch_camera)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_camera:
                // The order matters: close the old camera, open the new one, start its preview on
                // the existing texture, then re-register for frames and restart the timer.
                isBackCamera = !isBackCamera;
                releaseCamera();
                initCamera(isBackCamera);
                mICamera.startPreview(mSurface);
                mICamera.actionDetect(this);
                if (isTiming) {
                    timeHandle.sendEmptyMessageDelayed(0, printTime);
                }
                break;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Set the background frame color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // The camera texture and drawing helpers are created on the GL thread, then the camera
        // opened by initCamera starts previewing into it.
        mTextureID = OpenGLUtil.createTextureID();
        mSurface = new SurfaceTexture(mTextureID);
        mCameraMatrix = new CameraMatrix(mTextureID);
        mPointsMatrix = new PointsMatrix();
        mICamera.startPreview(mSurface);
        mICamera.actionDetect(this);
        if (isTiming) {
            timeHandle.sendEmptyMessageDelayed(0, printTime);
        }

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        float ratio = (float) width / height;
        // 投影固定使用 1:1 比例
        ratio = 1;
        // The aspect ratio is forced to 1, giving a square frustum from -1..1 with near plane 3
        // and far plane 7.
        Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 3, 7);

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long timeMillis = System.currentTimeMillis();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The SurfaceTexture transform maps the camera image onto the quad drawn by CameraMatrix.
        float[] mtx = new float[16];
        mSurface.getTransformMatrix(mtx);
        mCameraMatrix.draw(mtx);
        //实时获取视角变化矩阵
        // Set the camera position (View matrix)
        Matrix.setLookAtM(mVMatrix, 0, 0, 0, -3, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        //计算变换矩阵
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
        // The eye sits at z = -3 looking at the origin, which puts the landmark plane on the near
        // plane.
        mPointsMatrix.draw(mMVPMatrix);

        // Latches the newest camera frame, which the next onDrawFrame draws.
        mSurface.updateTexImage();
    }

    float confidence;
    float pitch, yaw, roll;
    Facepp.Face referFace;
    /**
     * Liveness action set from the server reply after the FACE step; read by the detection thread.
     */
    String action;

    /**
     * 人脸注册
     * 人脸校验
     * 活体检测
     *
     * @param path
     * @param action
     */
    public void upload(String path, String action) {
        // At most one upload runs at a time. The flag is cleared on a non-success result, a failed
        // request or by the delayed timer, and a successful liveness upload finishes the activity.
        if (!isUpload) {
            isUpload = true;
            User user = App.get().getCurrentUser();
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), new File(path));
            // The task id and the current user's ids travel with the image and the step name.
            String taskId = getIntent().getStringExtra(Const.KEY_TASK_ID);
            FinalHttp.with(ApiService.class).upload(user.getS_id(), user.getUser_id(), action, taskId, requestFile)
                    .compose(FinalHttp.<Bean>progress(true, "努力识别校验中…"))
                    .subscribe(new FinalHttp.Callback<Bean>() {
                        @Override
                        public void onSuccess(Bean bean) {
                            if (bean.getResult() == ResultCode.SUCCESS) {
                                // In REAL mode success ends the activity; in FACE mode it moves
                                // the screen to the liveness step.
                                if (keyType == REAL)
                                    finish();
                                else {
                                    printTip("请准备活体检测");
                                    mPhoto.setImageURI(App.getPath(bean.getFaceCompareFaceUrl()));
                                    // The server's prompt is stored without the leading "请" so it
                                    // matches the action names checked in checkAction.
                                    FaceActivity.this.action = bean.getRealPersonCheckType().replace("请", "");
                                    mSecond.setChecked(true);
                                    keyType = REAL;
                                    mPhotoGroup.setVisibility(View.VISIBLE);
                                    // isUpload stays set for one second after the switch, so REAL
                                    // frames cannot upload or prompt until it clears.
                                    Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                            .map(new Func1<Long, Object>() {
                                                @Override
                                                public Object call(Long aLong) {
                                                    isUpload = false;
                                                    return null;
                                                }
                                            })
                                            .subscribe();
                                }
                            } else {
                                // A non-success result shows the server's comment and allows the
                                // next capture to retry.
                                T.showLong(getBaseContext(), bean.getComment());
                                isUpload = false;
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            isUpload = false;
                        }
                    });
        }
    }

    @BindView(R.id.frist)
    CheckedTextView mFrist;
    @BindView(R.id.second)
    CheckedTextView mSecond;

    /**
     * 操作检测
     *
     * @param action
     */
    private boolean checkAction(String action, final Facepp.Face face) {
        // The first call only stores a reference face and returns false; the next call compares
        // against it.
        if (referFace == null) {
            referFace = face;
        } else {
            if ("眨眼".equals(action)) {
                PointF points[] = face.points;
                double left = getDistance(points[3], points[4]);
                double right = getDistance(points[12], points[13]);
                PointF referPoints[] = referFace.points;
                double referLeft = getDistance(referPoints[3], referPoints[4]);
                double referRight = getDistance(referPoints[12], referPoints[13]);
                Log.d("眨眼left", "left:" + left + ",referLeft:" + referLeft + ",result:" + Math.abs(left - referLeft));
                Log.d("眨眼right", "right:" + right + ",referRight:" + referRight + ",result:" + Math.abs(right - referRight));
                // Both landmark distances must change by more than thresholdEye relative to the
                // reference, e.g. 25 and 22 against the default 20 passes.
                if (Math.abs(left - referLeft) > thresholdEye && Math.abs(right - referRight) > thresholdEye)
                    return true;
            } else if ("张嘴".equals(action)) {
                PointF points[] = face.points;
                double distance = getDistance(points[47], points[54]);
                PointF referPoints[] = referFace.points;
                double referDistance = getDistance(referPoints[47], referPoints[54]);
                Log.d("张嘴", "distance:" + distance + ",referDistance:" + referDistance + ",result:" + Math.abs(distance - referDistance));
                if (Math.abs(distance - referDistance) > thresholdMouth)
                    return true;
            } else if ("摇头".equals(action)) {
                Log.d("摇头", "face.yaw:" + face.yaw + ",referFace.yaw:" + referFace.yaw + ",result:" + Math.abs(face.yaw - referFace.yaw));
                // Passes when yaw differs from the reference by more than the threshold: reference
                // 0.1 and current 0.7 give 0.6 > 0.5.
                if (Math.abs(face.yaw - referFace.yaw) > thresholdYaw)
                    return true;
            } else if ("点头".equals(action)) {
                Log.d("点头", "face.pitch:" + face.pitch + ",referFace.pitch:" + referFace.pitch + ",result:" + Math.abs(face.pitch - referFace.pitch));
                if (Math.abs(face.pitch - referFace.pitch) > thresholdPitch)
                    return true;
            }
            // A failed comparison drops the reference, so the next frame becomes the new reference
            // and checks run on alternating frames; a success keeps the reference.
            referFace = null;
        }
        return false;
    }

    /**
     * Straight-line distance between two points, e.g. (0,0) and (3,4) give 5.
     */
    public double getDistance(PointF p1, PointF p2) {
        double _x = Math.abs(p1.x - p2.x);
        double _y = Math.abs(p1.y - p2.y);
        return Math.sqrt(_x * _x + _y * _y);
    }
}
