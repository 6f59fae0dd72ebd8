/*
 * Declares the login endpoints, resolved against the user base URL when ApiClient.initLoginApi
 * builds them, with results returned as RxJava observables.
 */
package app.network.api;

import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.result.base.ObjectResult;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * createCaptcha returns the raw body undecoded because its type is ResponseBody, while login posts
 * three form fields and has Gson decode an ObjectResult wrapping a User.
 */
public interface LoginApi {
    /**
     * 图片验证码
     *
     * @param phoneCode String
     * @return Observable<ResponseBody>
     */
    @GET("code/createCode")
    Observable<ResponseBody> createCaptcha(@Query("account") String phoneCode);

    /**
     * 登录接口
     *
     * @param account  String
     * @param password String
     * @param code     String
     * @return Observable<ObjectResult < User>>
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("login")
    Observable<ObjectResult<User>> login(
            @Field("account") String account,
            @Field("password") String password,
            @Field("code") String code);
}
