// Stand-in for the Pgyer SDK's crash reporter (service not rebuilt): there is no crash service, nothing is sent.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    public static void register(Context context) {
    }
}
