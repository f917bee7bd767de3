/*
 * OkHttp interceptor that logs download progress for one transfer. It lets the request proceed,
 * then replaces the response body with one whose source counts bytes as the caller reads them.
 * Progress is therefore only reported while the downloaded body is being consumed.
 */
package com.pridavo.baseapp.net.downloadfile;

import com.pridavo.baseapp.utils.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度拦截器：读响应体时累计已读字节数，按 downloadKey 和 position 报告进度
 */
public class DownloadProgressInterceptor implements Interceptor {
    /**
     * The key and position only label the log lines so that parallel downloads can be told apart.
     */
    private final String downloadKey;
    private final int position;

    public DownloadProgressInterceptor(String downloadKey, int position) {
        this.downloadKey = downloadKey;
        this.position = position;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Only the response is changed; the request passes through untouched.
        Response response = chain.proceed(chain.request());
        final ResponseBody body = response.body();
        // OkHttp returns -1 when the length is unknown, and the log then shows read/-1.
        final long total = body.contentLength();
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            // Running total for this body only, because each intercepted response gets its own
            // ForwardingSource.
            long read = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // -1 marks end of stream. The total is not changed then, and the log line gets the
                // completion marker.
                long n = super.read(sink, byteCount);
                if (n != -1) read += n;
                // Logged once per read call, so the number of lines depends on chunk size, not on
                // file size.
                L.d("DownloadProgress", downloadKey + "[" + position + "] " + read + "/" + total
                        + (n == -1 ? " 完成" : ""));
                return n;
            }
        });
        // The new body must return the counting source; if the original source were returned,
        // reads would bypass the counter. Type and length are passed through unchanged.
        return response.newBuilder().body(new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        }).build();
    }
}
