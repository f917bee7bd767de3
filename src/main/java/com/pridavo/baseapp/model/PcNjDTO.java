/*
 * Read-only e-book entry with a title and two relative paths, filled by Gson by field name.
 */
package com.pridavo.baseapp.model;

/**
 * 普查、年鉴电子书（queryGeneralSurvey 的一项）。路径都相对电子书主机的根。
 */
public class PcNjDTO {

    private String title;
    private String filePath;//电子书文件
    private String picPath;//封面

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPicPath() {
        return picPath;
    }
}
