/*
 * Declares the Retrofit endpoints for indicator lists, banners, favorites, likes, counts,
 * articles, surveys, comments, messages, profile updates, registration and password reset. Most
 * methods put the session id into the path as a ;JSESSIONID= segment and return an RxJava
 * Observable. The converter of whichever Retrofit instance creates the service turns the body into
 * the named type. Registration, the two SMS calls, password reset and downloadFile take no session
 * id, and only downloadFile returns a Call and takes its URL as an argument. Requests made through
 * Network.getAPIService also pass that client's interceptors, which append shared form fields.
 */
package com.pridavo.baseapp.net;

import com.google.gson.JsonObject;
import com.pridavo.baseapp.model.ArticleDTO;
import com.pridavo.baseapp.model.BannerDTO;
import com.pridavo.baseapp.model.CheckZbDTO;
import com.pridavo.baseapp.model.CollectDTO;
import com.pridavo.baseapp.model.CommentDTO;
import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.model.LiuyanBean;
import com.pridavo.baseapp.model.NumStateTypeDTO;
import com.pridavo.baseapp.model.PcNjDTO;
import com.pridavo.baseapp.model.PersonInfoDTO;
import com.pridavo.baseapp.model.ZbDTO;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface APIService {
    @POST("http://203.0.113.10:8080/stats/a/indicator/indicatorData/msQueryAllDataList;JSESSIONID={JSESSIONID}")
    Observable<List<ZbDTO>> getAllZb(@Path("JSESSIONID") String jsessionid);

    @POST("http://203.0.113.10:8080/stats/a/indicator/indicatorData/msQueryCollectDataList;JSESSIONID={JSESSIONID}")
    Observable<List<ZbDTO>> getCollectZb(@Path("JSESSIONID") String jsessionid);

    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/sowmap/sowmapCoo/sowmapList;JSESSIONID={JSESSIONID}")
    Observable<List<BannerDTO>> getBanner(@Path("JSESSIONID") String jsessionid,
                                          @Field("TestParam") String TestParam);

    @POST("http://203.0.113.10:8080/stats/a/operatelog/tViewCollectLog/msCollectIndicatorList;JSESSIONID={JSESSIONID}")
    Observable<List<CheckZbDTO>> getCollectIndicator(@Path("JSESSIONID") String jsessionid);

    /**
     * pageNo and pageSize go out as Strings, so the caller formats the numbers. The key is pageNo
     * here but pageNum in getArticle and getPcNj.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/operatelog/tViewCollectLog/msCollectList;JSESSIONID={JSESSIONID}")
    Observable<List<CollectDTO>> getCollectList(@Path("JSESSIONID") String jsessionid,
                                                @Field("parentModule") String parentModule,
                                                @Field("pageNo") String pageNo,
                                                @Field("pageSize") String pageSize);

    /**
     * The parentModule, childModule and recordId triple names one record here and in getToLike,
     * getNumStateType, getComment and uploadComment. isCollect is sent as a plain String.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/operatelog/tViewCollectLog/msCollectRecord;JSESSIONID={JSESSIONID}")
    Observable<CommonResult> getToCollect(@Path("JSESSIONID") String jsessionid,
                                          @Field("parentModule") String parentModule,
                                          @Field("childModule") String childModule,
                                          @Field("recordId") String recordId,
                                          @Field("isCollect") String isCollect);
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/operatelog/tViewCollectLog/msLikeRecord;JSESSIONID={JSESSIONID}")
    Observable<CommonResult> getToLike(@Path("JSESSIONID") String jsessionid,
                                          @Field("parentModule") String parentModule,
                                          @Field("childModule") String childModule,
                                          @Field("recordId") String recordId,
                                          @Field("isLike") String isLike);

    /**
     * Takes no childModule and returns a raw JsonObject rather than CommonResult, so the caller
     * reads the response fields itself.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/operatelog/tViewCollectLog/msCollectIndicators;JSESSIONID={JSESSIONID}")
    Observable<JsonObject> getToCollectIndicators(@Path("JSESSIONID") String jsessionid,
                                                  @Field("parentModule") String parentModule,
                                                  @Field("isCollect") String isCollect,
                                                  @Field("recordId") String recordId);

    /**
     * Same URL as APIJsonService.getNumStateType, but the response is converted into
     * NumStateTypeDTO.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/operatelog/tViewCollectLog/msQueryCountData;JSESSIONID={JSESSIONID}")
    Observable<NumStateTypeDTO> getNumStateType(@Path("JSESSIONID") String jsessionid,
                                                @Field("parentModule") String parentModule,
                                                @Field("childModule") String childModule,
                                                @Field("recordId") String recordId);

    /**
     * The last parameter is named title in Java but is sent under the form key keywords; the
     * annotation, not the variable name, decides the key.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/essay/essayConf/queryArticle;JSESSIONID={JSESSIONID}")
    Observable<List<ArticleDTO>> getArticle(@Path("JSESSIONID") String jsessionid,
                                            @Field("pageNum") String pageNum,
                                            @Field("pageSize") String pageSize,
                                            @Field("type") String type,
                                            @Field("noticeType") String noticeType,
                                            @Field("isCollect") String isCollect,
                                            @Field("keywords") String title);

    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/essay/essayConf/queryArticleDetail;JSESSIONID={JSESSIONID}")
    Observable<ArticleDTO> getArticleDetail(@Path("JSESSIONID") String jsessionid,
                                            @Field("id") String id,
                                            @Field("type") String type,
                                            @Field("noticeType") String noticeType);

    /**
     * Text values are RequestBody parts, and file is a prebuilt part carrying its own headers.
     * Network's interceptor copies all parts into a new multipart/form-data body and appends the
     * shared fields.
     */
    @Multipart
    @POST("http://203.0.113.10:8080/stats/a/sys/user/msUpdateUserInfo;JSESSIONID={JSESSIONID}")
    Observable<PersonInfoDTO> uploadUserInfo(@Path("JSESSIONID") String jsessionid,
                                             @Part("nickName") RequestBody nickName,
                                             @Part("name") RequestBody name,
                                             @Part("profession") RequestBody profession,
                                             @Part("address") RequestBody address,
                                             @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/sys/user/msChangePass;JSESSIONID={JSESSIONID}")
    Observable<CommonResult> modifyPass(@Path("JSESSIONID") String jsessionid,
                                        @Field("phoneNum") String phoneNum,
                                        @Field("oldPassword") String oldPassword,
                                        @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/ebook/ebookCoo/queryGeneralSurvey;JSESSIONID={JSESSIONID}")
    Observable<List<PcNjDTO>> getPcNj(@Path("JSESSIONID") String jsessionid,
                                      @Field("pageNum") String pageNum,
                                      @Field("pageSize") String pageSize,
                                      @Field("type") String type,
                                      @Field("surveyType") String surveyType,
                                      @Field("isCollect") String isCollect);

    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/commentmag/tCommentMag/msQueryList;JSESSIONID={JSESSIONID}")
    Observable<List<CommentDTO>> getComment(@Path("JSESSIONID") String jsessionid,
                                            @Field("parentModule") String parentModule,
                                            @Field("childModule") String childModule,
                                            @Field("recordId") String recordId);

    /**
     * Posts content for the same record triple that getComment reads.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/commentmag/tCommentMag/msSaveContent;JSESSIONID={JSESSIONID}")
    Observable<CommonResult> uploadComment(@Path("JSESSIONID") String jsessionid,
                                            @Field("parentModule") String parentModule,
                                            @Field("childModule") String childModule,
                                            @Field("recordId") String recordId,
                                            @Field("content") String content);


    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * Takes no session id, like getRegisterSms, getResetPass and getResetPassSms.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/register")
    Observable<CommonResult> getRegister(@Field("loginName") String loginName,
                                         @Field("password") String password,
                                         @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/sendSMS")
    Observable<CommonResult> getRegisterSms(@Field("phoneNum") String phoneNum);

    /**
     * Only pageSize is sent; this call has no page number parameter.
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/stats/a/message/messageCoo/msgReceiveList;JSESSIONID={JSESSIONID}")
    Observable<List<LiuyanBean>> getMsgList(@Path("JSESSIONID") String jsessionid,
                                            @Field("pageSize") String pageSize);

    @POST("http://203.0.113.10:8080/stats/a/message/messageCoo/uploadMsg;JSESSIONID={JSESSIONID}")
    @FormUrlEncoded
    Observable<CommonResult> uploadMsg(@Path("JSESSIONID") String jsessionid,
                                       @Field("message") String message);
    /**
     * The new password goes under the key pass here, unlike password in getRegister and
     * newPassword in modifyPass.
     */
    @POST("http://203.0.113.10:8080/stats/a/msResetPass")
    @FormUrlEncoded
    Observable<CommonResult> getResetPass( @Field("phoneNum") String phoneNum,
                                          @Field("pass") String pass,
                                          @Field("captcha") String captcha);
    /**
     * The path is msSendSMS, not the sendSMS path used by getRegisterSms.
     */
    @POST("http://203.0.113.10:8080/stats/a/msSendSMS")
    @FormUrlEncoded
    Observable<CommonResult> getResetPassSms( @Field("phoneNum") String phoneNum);

}
