// Stand-in for the Pgyer SDK's UpdateManagerListener (service not rebuilt): the update check's answer, the reply's
// parsing, and a real download of the new version into the app's cache dir.
package com.pgyersdk.update;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.pgyersdk.javabean.AppBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public abstract class UpdateManagerListener {

    static final OkHttpClient CLIENT = new OkHttpClient();

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String json) {
        return new Gson().fromJson(json, AppBean.class);
    }

    /** Downloads url into the cache dir, named by the URL's last path segment. */
    public static void startDownloadTask(Activity activity, String url) {
        final File file = new File(activity.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("PgyUpdate", "download failed: " + call.request().url(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    sink.close();
                    Log.i("PgyUpdate", "downloaded " + file);
                } finally {
                    response.close();
                }
            }
        });
    }
}
