package com.pridavo.baseapp.net;

/**
 * 接口返回失败时抛出：code 为服务器的 remark，message 为要提示给用户的原因(msg)。
 * 非受检异常：Retrofit 的 RxJava 适配器同步执行请求，拦截器或转换器里抛出后原样到达 BaseSubscriber.onError
 */
public class ExtraApiException extends RuntimeException {
    private String code;

    public ExtraApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
