/*
 * Declares two form POST endpoints whose responses arrive as raw Gson JsonObject values inside
 * RxJava Observables, so callers read the fields themselves. Each takes the session id as a
 * ;JSESSIONID= path segment, and Network.getAPIJsonService builds the instance with a JsonObject
 * converter.
 */
package com.pridavo.baseapp.net;

import com.google.gson.JsonObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface APIJsonService {

    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/indicator/indicatorData/msQueryDataList;JSESSIONID={JSESSIONID}")
    Observable<JsonObject> getZbDetail(@Path("JSESSIONID") String jsessionid,
                                                    @Field("reportingCycle") String reportingCycle,
                                                    @Field("indicatorId") String indicatorId);

    /**
     * Same URL as APIService.getNumStateType, but here the response stays an untyped JsonObject
     * instead of a NumStateTypeDTO.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/operatelog/tViewCollectLog/msQueryCountData;JSESSIONID={JSESSIONID}")
    Observable<JsonObject> getNumStateType(@Path("JSESSIONID") String jsessionid,
                                           @Field("parentModule") String parentModule,
                                           @Field("childModule") String childModule,
                                           @Field("recordId") String recordId);
}
