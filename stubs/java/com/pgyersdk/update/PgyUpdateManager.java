// Stand-in for the Pgyer SDK's update check (service not rebuilt): asks the backend stand-in's update endpoint and
// answers on the main thread: onUpdateAvailable(reply) when its versionCode is above the installed one.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the update reply on OkHttp's background thread and compares its versionCode there;
 * network errors and unparseable replies are only logged, so neither listener method runs.
 */
public class PgyUpdateManager {

    private static final String UPDATE_URL = "http://203.0.113.10:8080/stats/app/update";

    public static void register(final Activity activity, final UpdateManagerListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        UpdateManagerListener.CLIENT.newCall(new Request.Builder().url(UPDATE_URL).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("PgyUpdate", "update check failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String json = response.body().string();
                    int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    final boolean newer = Integer.parseInt(
                            UpdateManagerListener.getAppBeanFromString(json).getVersionCode()) > installed;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (newer) {
                                listener.onUpdateAvailable(json);
                            } else {
                                listener.onNoUpdateAvailable();
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.w("PgyUpdate", "update check failed", e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
