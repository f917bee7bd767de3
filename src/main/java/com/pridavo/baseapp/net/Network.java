/*
 * Builds and caches the Retrofit services the app calls and the OkHttp client configuration behind
 * them. Login goes through a separate client whose cookie jar stores the session cookie from the
 * login response in SPUtils, and the main client replays that stored cookie on every non-login
 * request. The main client also appends shared form fields to each POST. When a response reports
 * remark 700, it logs in again synchronously with the stored user, saves the new session and
 * repeats the original request once. Download services are built fresh on each call with a
 * progress interceptor.
 */
package com.pridavo.baseapp.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.net.converter.ExtraGsonConverterFactory;
import com.pridavo.baseapp.net.converter.JsonConverterFactory;
import com.pridavo.baseapp.net.downloadfile.DownloadProgressInterceptor;
import com.pridavo.baseapp.utils.L;
import com.pridavo.baseapp.utils.SPUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求，以Builder链式调用
 */
public class Network {
    /**
     * Converter used only by the typed APIService instance built in getAPIService.
     */
    private static Converter.Factory mExtraGsonConverterFactory = ExtraGsonConverterFactory.create();
    /**
     * One RxJava adapter is shared by the cached services so their methods can return Observable;
     * getDownloadService does not add it.
     */
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    private static APIService apis;
    private static APIJsonService apisJson;
    private static Converter.Factory mJsonConverterFactory = JsonConverterFactory.create();

    /**
     * Built on the first call and then reused. Every APIService annotation holds an absolute URL,
     * which Retrofit uses instead of the base URL, so the base URL only matters for a relative
     * value passed to downloadFile.
     */
    public static APIService getAPIService() {
        if (apis == null) {
            apis = new Retrofit.Builder()
                    .baseUrl("http://203.0.113.10:8080/stats/")
                    .addConverterFactory(mExtraGsonConverterFactory)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .client(getOkHttpClient())
                    .build()
                    .create(APIService.class);
        }
        return apis;
    }

    /**
     * Same lazy construction as getAPIService, but with the JsonObject converter and a separate
     * client instance from getOkHttpClient.
     */
    public static APIJsonService getAPIJsonService() {//返回JsonObject
        if (apisJson == null) {
            apisJson = new Retrofit.Builder()
                    .baseUrl("http://203.0.113.10:8080/stats/")
                    .addConverterFactory(mJsonConverterFactory)//返回JsonObject
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .client(getOkHttpClient())
                    .build()
                    .create(APIJsonService.class);
        }
        return apisJson;
    }

    private static LoginService loginService;

    /**
     * Uses its own client without the parameter and re-login interceptors, so reLogin calls made
     * from inside the main client's interceptor cannot start another re-login.
     */
    public static LoginService getloginService() {
        if (loginService == null) {
            // logging
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient mClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)//设置超时
                    .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

                            String urlStr = url.toString();
                            if (urlStr.startsWith("http://203.0.113.10:8080/stats/a/login")) {
                                // Only responses from the login path are saved. The loop runs from
                                // last to first and skips rememberMe cookies, so the cookie
                                // written last to SPUtils is the earliest remaining one in the
                                // response.
                                for (int i = cookies.size() - 1; i >= 0; i--) {
                                    if (cookies.get(i).name().contains("rememberMe")) continue;
                                    new SPUtils(App.getInstance()).setCookie(cookies.get(i).toString());
                                }
                            }
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            // Login requests never carry the stored session cookie.
                            List<Cookie> cookies = new ArrayList<>();
                            return cookies;
                        }
                    })
                    .addInterceptor(logging)
                    .build();
            loginService = new Retrofit.Builder()
                    .baseUrl("http://203.0.113.10:8080/stats/")
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(mClient)
                    .build().create(LoginService.class);
        }
        return loginService;
    }

    /**
     * Single thread on which Retrofit runs the callbacks of every download service, one after
     * another.
     */
    private static ExecutorService customExecutor = Executors.newFixedThreadPool(1);

    /**
     * Builds a new client and Retrofit on each call and caches nothing, so each download has its
     * own progress interceptor keyed by downloadKey and position.
     */
    public static APIService getDownloadService(String downloadKey, int position) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new DownloadProgressInterceptor(downloadKey, position))
                .build();
        // Leniency applies only where the Gson converter is used; a ResponseBody result, as in
        // downloadFile, goes through Retrofit's built-in converter instead.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // No call adapter is added, so only methods returning Call, such as downloadFile, can be
        // invoked on this instance.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.HOST_FILE_APP)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(customExecutor)
                .build();
        return retrofit.create(APIService.class);
    }

    /**
     * Returns a new client on every call; reuse comes from the services that cache it.
     * Interceptors run in the order added: shared parameters, then re-login, then logging.
     */
    public static OkHttpClient getOkHttpClient() {
        //创建网络拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // NONE keeps the logging interceptor in the chain but prints nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                //对所有请求添加公共参数
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //获取请求
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        // A form body is rebuilt with its original pairs first and the four shared
                        // fields after them. Nothing checks for an existing field of the same
                        // name, so such a field would be sent twice.
                        if (request.body() instanceof FormBody) {
                            FormBody.Builder bodyBuilder = new FormBody.Builder();
                            FormBody formBody = (FormBody) request.body();
                            //把之前的参数添加到builder中
                            for (int i = 0; i < formBody.size(); i++) {
                                // addEncoded keeps values that Retrofit already URL-encoded from
                                // being encoded again.
                                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                            }
                            //添加新的参数
                            bodyBuilder.add("__ajax", "true");
                            bodyBuilder.add("client", "app");
                            bodyBuilder.add("fromType", "android");
                            // Read from SPUtils on every request, so a newly stored value applies
                            // from the next call.
                            bodyBuilder.add("deviceId", new SPUtils(App.getInstance()).getIMEI());
                            formBody = bodyBuilder.build();
                            //添加得到新的请求
                            builder.method(request.method(), formBody);
                        } else if (request.body() instanceof MultipartBody) {
                            // A fresh builder gets a new boundary, and the type is set to
                            // multipart/form-data whatever the original type was. The original
                            // parts are copied unchanged.
                            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                            bodyBuilder.setType(MediaType.parse("multipart/form-data"));
                            MultipartBody multipartBody = (MultipartBody) request.body();
                            for (int i = 0; i < multipartBody.size(); i++) {
                                bodyBuilder.addPart(multipartBody.part(i));
                            }
                            //添加新的参数
                            bodyBuilder.addFormDataPart("__ajax", "true");
                            bodyBuilder.addFormDataPart("client", "app");
                            bodyBuilder.addFormDataPart("fromType", "android");
                            bodyBuilder.addFormDataPart("deviceId", new SPUtils(App.getInstance()).getIMEI());
                            multipartBody = bodyBuilder.build();
                            //添加得到新的请求
                            builder.method(request.method(), multipartBody);
                        } else if (TextUtils.equals(request.method(), "POST")) {
                            FormBody.Builder bodyBuilder = new FormBody.Builder();
                            //添加新的参数
                            bodyBuilder.add("__ajax", "true");
                            bodyBuilder.add("client", "app");
                            bodyBuilder.add("fromType", "android");
                            bodyBuilder.add("deviceId", new SPUtils(App.getInstance()).getIMEI());

                            FormBody formBody = bodyBuilder.build();
                            //添加得到新的请求
                            builder.method(request.method(), formBody);
                        }

                        //拦截关键
                        return chain.proceed(builder.build());
                    }


                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response;
                        Request request = chain.request();
                        response = chain.proceed(request);
                        ResponseBody responseBody = response.body();
                        BufferedSource source = responseBody.source();
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.buffer();

                        // Reading a clone leaves the buffered body intact for the converter that
                        // parses it later.
                        Buffer clone = buffer.clone();
                        //解析response content
                        String respString = clone.readString(Charset.defaultCharset());
                        L.d(TAG, "--->返回报文，respString = " + respString);
                        JSONObject json = null;
                        try {
                            // A body that is not a JSON object throws here and leaves json null,
                            // so the response is returned untouched.
                            json = new JSONObject(respString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This interceptor runs after the parameter interceptor, so the request it
                        // repeats already carries the shared fields and they are not appended
                        // twice.
                        if (json != null && TextUtils.equals("700", json.optString("remark"))) {//重新登录成功 一次请求失败，二次请求成功
                            L.d(TAG, "--->登录失效，自动重新登录");
                            User user = App.getInstance().getDB().getUser();
                            // Without a stored user there is nothing to log in with, so the call
                            // fails with this exception instead of returning the expired response.
                            if (user == null) {
                                L.d(TAG, "--->用户为空需要重新登录");
                                throw new ExtraApiException("failed", "请重新登录");
                            }
                            String loginName = user.getLoginName();
                            String pass = user.getPass();
                            // execute blocks the current OkHttp thread until login finishes, and
                            // the login client's cookie jar stores the new session cookie during
                            // this call.
                            Call<JsonObject> objectCall = Network.getloginService().reLogin(loginName, pass, "true");
                            retrofit2.Response<JsonObject> execute = objectCall.execute();
                            JsonObject body = execute.body();
                            // A failed HTTP status gives a null body from Retrofit, which is
                            // treated like a missing sessionid.
                            if (body == null || !body.has("sessionid")) {
                                L.d(TAG, "--->自动登录失败");
                                throw new ExtraApiException("failed", "请重新登录");
                            }
                            L.d(TAG, "--->完成二次请求");
                            Gson gson = new Gson();
                            User newUser = gson.fromJson(body, User.class);
                            // The login body is mapped straight onto User, and pass is copied from
                            // the old record so the saved user can drive the next re-login.
                            newUser.setPass(pass);
                            App.getInstance().getDB().insertUser(newUser);
                            // Repeats the request once, and the cookie jar now supplies the newly
                            // saved cookie. If this answer also carries 700, it is returned as is.
                            response = chain.proceed(request);
                        }

                        return response;
                    }
                })
                .cookieJar(new CookieJar() {
                    // Response cookies are ignored on this client; only the login client saves the
                    // session cookie.
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = new ArrayList<>();
                        String urlStr = url.toString();
                        // Every non-login request gets the one stored cookie string, parsed
                        // against the request URL.
                        if (!urlStr.startsWith("http://203.0.113.10:8080/stats/a/login")) {
                            String cookie = new SPUtils(App.getInstance()).getCookie();
                            if (!TextUtils.isEmpty(cookie)) {
                                cookies.add(Cookie.parse(url, cookie));
                            }
                        }
                        return cookies;
                    }
                })
                .addInterceptor(logging)
                .build();
    }

    private final static String TAG = "Network";
}
