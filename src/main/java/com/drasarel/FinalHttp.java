/*
 * Builds Retrofit services from one lazily created Retrofit and runs their Observables with an
 * optional progress dialog. setBaseUrl and setDebug only drop the cached Retrofit, so with()
 * rebuilds it from the new values on its next call. progress() opens the dialog when a request is
 * subscribed. Closing the dialog depends on the subscriber being a Callback, which closes it on
 * completion or error.
 */
package com.drasarel;

import android.app.Activity;
import android.app.ProgressDialog;

import com.drasarel.base.BaseApplication;
import com.drasarel.util.GsonUtil;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Retrofit services against the stored base address, the progress dialog of the current activity
 * and the subscriber that answers the screens.
 */
public class FinalHttp {
    private static final FinalHttp INSTANCE = new FinalHttp();
    private static String baseUrl;
    private static HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
    private static Retrofit retrofit;
    /**
     * At most one dialog is held; showDialog closes the previous one before replacing it.
     */
    private ProgressDialog dialog;

    public static FinalHttp get() {
        return INSTANCE;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
    }

    public static void setDebug(HttpLoggingInterceptor.Level debugLevel) {
        level = debugLevel;
        retrofit = null;
    }

    /**
     * synchronized so that concurrent callers build only one Retrofit between them.
     */
    public static synchronized <S> S with(Class<S> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(level))
                    .build();
            // Converter factories are tried in the order they are added. The scalars factory takes
            // String and primitive bodies as plain text, and Gson, with the app's adapters, takes
            // the rest.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtil.get()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public static <R> Observable.Transformer<R, R> progress(boolean show) {
        return progress(show, "加载中…");
    }

    /**
     * Runs the request on the io scheduler and answers on the main thread; with show, a progress
     * dialog with the message stands while it runs.
     */
    public static <R> Observable.Transformer<R, R> progress(final boolean show, final String message) {
        return new Observable.Transformer<R, R>() {
            @Override
            public Observable<R> call(Observable<R> observable) {
                // doOnSubscribe sits below subscribeOn, so the dialog is shown on the thread that
                // subscribes, not on io. When show is true, subscribe from the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (show) {
                                    get().showDialog(true, message);
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void showDialog(boolean cancelable, String message) {
        // Uses whichever activity BaseApplication last saw created or resumed; with none, or with
        // one that is finishing, no dialog is shown.
        Activity activity = BaseApplication.get().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        closeDialog();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // its window went with its activity
            }
            dialog = null;
        }
    }

    /**
     * onNext hands the answer to onSuccess; a failure closes the dialog and toasts it.
     */
    public abstract static class Callback<T> extends Subscriber<T> {

        public abstract void onSuccess(T t);

        @Override
        public void onNext(T t) {
            onSuccess(t);
        }

        @Override
        public void onError(Throwable throwable) {
            get().closeDialog();
            // Closes the dialog first; the toast then uses the application context, not an
            // activity.
            com.drasarel.util.T.showLong(FinalKit.getContext(), "网络请求失败:" + throwable.getMessage());
        }

        /**
         * Runs after onNext, so the dialog stays up until onSuccess has returned.
         */
        @Override
        public void onCompleted() {
            get().closeDialog();
        }
    }
}
