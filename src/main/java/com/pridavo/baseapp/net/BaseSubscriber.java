/*
 * Shared base for request subscribers. Completion is ignored, and every error becomes a short
 * user-facing Toast chosen by exception type. Subclasses supply onNext and may override onError,
 * calling super first to keep the Toast.
 */
package com.pridavo.baseapp.net;

import com.pridavo.baseapp.utils.L;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 所有请求共用的订阅者：onError 把出错原因提示给用户，子类实现 onNext。
 * 请求都 observeOn 主线程，所以这里可以直接弹 Toast
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * Left empty so subclasses only override it when they need to do work after the last item.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        L.d("BaseSubscriber", "请求出错: " + e);
        String msg;
        // Server-side failures carry their own readable msg, so it is shown as is. An empty msg
        // gives an empty Toast.
        if (e instanceof ExtraApiException) {//服务器返回的失败原因
            msg = e.getMessage();
        } else if (e instanceof HttpException) {
            // Non-2xx HTTP replies show their status code, for example 服务器错误(500) for a 500 reply.
            msg = "服务器错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            // Connection and read failures, including timeouts, arrive as IOException subclasses.
            msg = "网络连接失败，请检查网络";
        } else {
            msg = "请求失败";
        }
        com.pridavo.baseapp.utils.T.showShort(msg);
    }
}
