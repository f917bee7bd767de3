/*
 * Declares the login POST twice with identical form fields. login returns an Observable for normal
 * sign-in. reLogin returns a Call that Network's response interceptor executes synchronously to
 * renew an expired session.
 */
package com.pridavo.baseapp.net;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {
    @POST("http://203.0.113.10:8080/stats/a/login")
    @FormUrlEncoded
    Observable<JsonObject> login(@Field("username") String username,
                             @Field("password") String password,
                             @Field("mobileLogin") String mobileLogin);

    @POST("http://203.0.113.10:8080/stats/a/login")
    @FormUrlEncoded
    Call<JsonObject> reLogin(@Field("username") String username,
                             @Field("password") String password,
                             @Field("mobileLogin") String mobileLogin);
}
