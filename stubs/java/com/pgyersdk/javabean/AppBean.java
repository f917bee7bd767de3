// Stand-in for the Pgyer SDK's AppBean (service not rebuilt): the update endpoint's reply, filled by Gson.
package com.pgyersdk.javabean;

public class AppBean {

    private String versionCode;
    private String releaseNote;
    private String downloadURL;

    public String getVersionCode() {
        return versionCode;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
