/*
 * Builds one shared OkHttp client and the Retrofit services for the user and elevator back ends,
 * reached through a static holder. The client is first built without a token, and setToken
 * rebuilds it with an interceptor that adds a token header. Services are created only once and
 * keep whichever client existed then, so initApis must follow setToken for its calls to carry the
 * token.
 */
package app.network.api;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static String userHost = "user.lift-cloud.example:7443";
    public static String elevatorHost = "elevator.lift-cloud.example:8443";

    /**
     * Computed once at class load from the host fields, so assigning a host later leaves these
     * URLs unchanged; the trailing slash lets Retrofit resolve relative paths such as login
     * beneath them.
     */
    public static String userBaseUrl = "https://" + userHost + "/";
    public static String elevatorBaseUrl = "https://" + elevatorHost + "/";
    public static String uploadHost = "upload.qiniup.com";

    /**
     * Read on every request by the interceptor that setToken installs, rather than copied into it.
     */
    public String token;
    public OkHttpClient httpClient;
    public LoginApi loginApi;
    public UserApi userApi;
    public LiftApi elevatorApi;

    /**
     * The single instance is created when this holder class is first initialized, which the JVM
     * performs once even under concurrent access.
     */
    public static class InstanceHolder {
        public static final ApiClient INSTANCE = new ApiClient();

        public static ApiClient getInstance() {
            return INSTANCE;
        }
    }

    public ApiClient() {
        initHttpClient();
    }

    public final void initHttpClient() {
        CookieManager cookieJar = new CookieManager();
        cookieJar.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        //日志打印
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs the request line and the response status, size and timing, but no headers or
        // bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //构造OkttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // If building throws, the trace is printed and httpClient keeps its prior value, which is
        // null on the constructor's call.
        try {
            httpClient = builder
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setToken(String token) {
        this.token = token;
        //日志打印
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //构造OkttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            httpClient = builder
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(@NonNull Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .addHeader("token", getToken(ApiClient.this))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .retryOnConnectionFailure(true)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getToken(ApiClient client) {
        return client.token;
    }

    /**
     * These accessors return the shared instance's fields, so they give null until initApis or
     * initLoginApi has built that service.
     */
    public static UserApi getUserApi() {
        return InstanceHolder.getInstance().userApi;
    }

    public static LiftApi getElevatorApi() {
        return InstanceHolder.getInstance().elevatorApi;
    }

    public static LoginApi getLoginApi() {
        return InstanceHolder.getInstance().loginApi;
    }

    public static String getUserBaseUrl() {
        return userBaseUrl;
    }

    public static String getElevatorBaseUrl() {
        return elevatorBaseUrl;
    }

    public static ApiClient getInstance() {
        return InstanceHolder.getInstance();
    }

    public void initLoginApi() {
        // Built only once, so this service keeps the client that existed at its first call, even
        // after setToken.
        if (loginApi == null) {
            loginApi = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(userBaseUrl)
                    .addConverterFactory(new NullBodyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(LoginApi.class);
        }
    }

    public void initApis() {
        // Each service binds the client present now; a later setToken does not reach services
        // already built.
        if (userApi == null) {
            userApi = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(userBaseUrl)
                    .addConverterFactory(new NullBodyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(UserApi.class);
        }
        if (elevatorApi == null) {
            elevatorApi = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(elevatorBaseUrl)
                    .addConverterFactory(new NullBodyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(LiftApi.class);
        }
    }

    // 响应体为空时返回null，否则交给下一个转换器
    public class NullBodyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Takes the converter that the factories after this one would pick for the same type
            // and wraps it.
            Converter converter = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    // Only a declared length of exactly 0 yields null; a chunked body reports -1
                    // and is passed on.
                    if (value.contentLength() == 0) return null;
                    return converter.convert(value);
                }
            };
        }
    }
}
