// Stand-in for OkGo's FileCallback (library not served): saves the response body as folder/name and reports
// downloadProgress and onSuccess on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class FileCallback implements Callback {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /**
     * Download errors only reach this log call, on OkHttp's thread; OkGo's own callbacks report
     * them through onError on the main thread instead.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("OkGo", "download failed: " + call.request().url(), e);
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = new File(destFileDir);
            dir.mkdirs();
            final File file = new File(dir, destFileName);
            long total = response.body().contentLength();
            long start = System.currentTimeMillis();
            long lastReport = 0;
            long current = 0;
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    // 进度最多每 200 ms 报一次, 最后一块必报
                    if (now - lastReport >= 200 || current == total) {
                        lastReport = now;
                        postProgress(current, total, current * 1000 / Math.max(1, now - start));
                    }
                }
            } finally {
                out.close();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(file, call, response);
                }
            });
        } catch (IOException e) {
            onFailure(call, e);
        } finally {
            response.close();
        }
    }

    private void postProgress(final long current, final long total, final long speed) {
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, total > 0 ? (float) current / total : 0, speed);
            }
        });
    }
}
