/*
 * Declares the app's Retrofit endpoints, each returning an RxJava Observable, so no request is
 * sent until something subscribes, as App.auth and MyLocationListener do through
 * FinalHttp.with(ApiService.class). Relative paths resolve against the base URL that App.onCreate
 * reads from preferences. authIDCard names an absolute URL instead, so it reaches the external
 * licensing host whatever that setting is, and sends its key, secret and message as query
 * parameters. Five calls share the task_person path and differ only in the fields they send,
 * including the action string each caller passes. The upload part name embeds a quoted filename,
 * so the multipart Content-Disposition header carries filename 1.png alongside field f.
 */
package melvodor.facesign;

import melvodor.facesign.bean.Bean;
import melvodor.facesign.bean.Task;
import melvodor.facesign.bean.User;
import melvodor.facesign.bean.Video;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网络接口.
 */
public interface ApiService {

    /**
     * 权限验证
     */
    @FormUrlEncoded
    @POST("task")
    Observable<Bean> auth(@Field("s_id") String s_id,
                          @Field("user_id") String user_id,
                          @Field("action") String action,
                          @Field("devMac") String devMac,
                          @Field("devOs") String devOs,
                          @Field("devType") String devType,
                          @Field("reqType") String reqType,
                          @Field("reqDay") int reqDay,
                          @Field("reqCode") String reqCode);

    /**
     * 获取ID授权码
     */
    @POST("https://api.megvii.com/megviicloud/v1/sdk/auth")
    Observable<String> authIDCard(@Query("api_key") String api_key,
                                  @Query("api_secret") String api_secret,
                                  @Query("auth_msg") String auth_msg);

    /**
     * Form-encoded login that posts the user id, the password and a caller-chosen action string.
     * The response is converted to User, the type App keeps and persists as the current user.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<User> login(@Field("user_id") String user_id,
                           @Field("password") String password,
                           @Field("action") String action);

    /**
     * 任务详情
     */
    @FormUrlEncoded
    @POST("task_person")
    Observable<Task> taskDetail(@Field("user_id") String user_id,
                                @Field("s_id") String s_id,
                                @Field("action") String action);

    /**
     * 上传GPS
     */
    @FormUrlEncoded
    @POST("task_person")
    Observable<Bean> gps(@Field("s_id") String s_id,
                         @Field("user_id") String user_id,
                         @Field("action") String action,
                         @Field("id") String id,
                         @Field("lat") String lat,
                         @Field("lng") String lng,
                         @Field("accuracy") String accuracy,
                         @Field("tm_gps") String tm_gps);

    /**
     * 上传
     */
    @FormUrlEncoded
    @POST("task_person")
    Observable<Video> video(@Field("s_id") String s_id,
                            @Field("user_id") String user_id,
                            @Field("action") String action,
                            @Field("id") String id);

    /**
     * 上传
     */
    @FormUrlEncoded
    @POST("task_person")
    Observable<Bean> videoIsFinish(@Field("s_id") String s_id,
                                   @Field("user_id") String user_id,
                                   @Field("action") String action,
                                   @Field("id") String id);

    /**
     * 上传
     */
    @Multipart
    @POST("task_person")
    Observable<Bean> upload(@Part("s_id") String s_id,
                            @Part("user_id") String user_id,
                            @Part("action") String action,
                            @Part("id") String id,
                            @Part("f\"; filename=\"1.png") RequestBody file);

}
