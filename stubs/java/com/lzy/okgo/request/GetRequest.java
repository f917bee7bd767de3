// Stand-in for OkGo's GetRequest (library not served): a tagged GET run on OkGo's OkHttp client.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import okhttp3.Request;

public class GetRequest {

    private final Request.Builder builder;

    public GetRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public GetRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(FileCallback callback) {
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(callback);
    }
}
