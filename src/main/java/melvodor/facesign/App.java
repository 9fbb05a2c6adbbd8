/*
 * Application subclass that keeps the logged-in user, expands relative resource URLs and runs
 * device licensing for the ID-card and face SDKs. The user lives in a field mirrored as JSON in
 * FinalKit storage under KEY_USER, so getCurrentUser can rebuild it lazily after a restart.
 * onCreate points FinalHttp at the host saved in preferences, or at Const.HOST if none is saved.
 * auth asks for camera and phone-state permissions, then either reports a still-valid license at
 * once or fetches one from the server and installs it.
 */
package melvodor.facesign;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.drasarel.FinalHttp;
import com.drasarel.FinalKit;
import com.drasarel.base.BaseApplication;
import com.drasarel.util.GsonUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.megvii.facepp.sdk.Facepp;
import com.megvii.idcard.sdk.IDCard;
import com.megvii.licencemanage.sdk.LicenseManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import melvodor.facesign.bean.Bean;
import melvodor.facesign.bean.User;
import melvodor.facesign.util.ConUtil;

import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang3.StringUtils;

import rx.functions.Action1;

/**
 * 应用程序根类.
 */
public class App extends BaseApplication {
    private User user;

    /**
     * 获取当前用户.
     *
     * @return User
     */
    public User getCurrentUser() {
        // With nothing stored, the default "{}" parses to a User whose fields are unset, so
        // callers get an object rather than null.
        if (null == user) {
            String json = FinalKit.fetchString(Const.KEY_USER, "{}");
            user = GsonUtil.get().fromJson(json, User.class);
        }
        return user;
    }

    /**
     * 设置当前用户.
     *
     * @param user User
     */
    public void setUser(User user) {
        // The field and the stored JSON are updated together, so the user survives restarts.
        this.user = user;
        FinalKit.putString(Const.KEY_USER, GsonUtil.get().toJson(user));
    }

    /**
     * 获取实例.
     *
     * @return App
     */
    public static App get() {
        return (App) BaseApplication.get();
    }

    /**
     * 取图片全地址
     *
     * @param url String URL 相对地址
     * @return String URL全路径
     */
    public static String getPath(String url) {
        if (StringUtils.isBlank(url)) {
            return null;
        }
        StringBuilder path = new StringBuilder(url);
        if (!url.toLowerCase().startsWith("http") && !url.toLowerCase().startsWith("file:")) {
            if (!url.startsWith("/")) {
                path.insert(0, "/");
            }
            path.insert(0, FinalKit.fetchString(Const.KEY_HOST, Const.HOST));
        }
        return path.toString();
    }

    /**
     * 应用程序入口方法.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        // A host saved under KEY_HOST in the package-named preferences overrides the default base
        // URL.
        String url = getBaseContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)
                .getString(Const.KEY_HOST, Const.HOST);
        FinalHttp.setBaseUrl(url);
        FinalHttp.setDebug(HttpLoggingInterceptor.Level.HEADERS);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets startup code reach classes in secondary
        // dex files.
        MultiDex.install(this);
    }

    /**
     * 授权
     */
    public void auth(final String regType, final AuthCallback callback) {
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Only a grant of both permissions goes on; on denial the callback is
                        // never invoked.
                        if (aBoolean) {
                            final LicenseManager licenseManager = new LicenseManager(App.this.getCurrentActivity());
                            long time = IDCard.getApiExpication(App.this.getCurrentActivity()) * 1000L;
                            licenseManager.setAuthTime(time);
                            String uuid = ConUtil.getUUIDString(App.this.getBaseContext());
                            long[] versionIDs = new long[]{IDCard.getApiName(), Facepp.getApiName()};
                            // The request content is built from the device UUID, the value 30 and
                            // both SDK API names; the same 30 is sent as reqDay.
                            String content = licenseManager.getContent(uuid, 30, versionIDs);
                            // A still-valid authorization skips the server. Otherwise the content
                            // is sent with the user's ids, IMEI and model, the license text in the
                            // reply's comment is installed, and setLicense's result goes to the
                            // callback.
                            if (licenseManager.authTime()) {
                                callback.onAuthState(true);
                            } else {
                                User user = App.get().getCurrentUser();
                                FinalHttp.with(ApiService.class)
                                        .auth(user.getS_id(), user.getUser_id(), "AUTH_DEV",
                                                FinalKit.getIMEI(), "Android", Build.MODEL, regType, 30, content)
                                        .compose(FinalHttp.progress(false))
                                        .subscribe(new FinalHttp.Callback<Bean>() {
                                            @Override
                                            public void onSuccess(Bean bean) {
                                                callback.onAuthState(licenseManager.setLicense(bean.getComment()));
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                // A failed request reports false after the base
                                                // Callback has handled the error.
                                                super.onError(throwable);
                                                callback.onAuthState(false);
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    /**
     * 授权回调.
     */
    public interface AuthCallback {
        /**
         * 授权状态
         * true 成功
         * false 失败
         *
         * @param isAuth auth
         */
        void onAuthState(boolean isAuth);
    }

}
