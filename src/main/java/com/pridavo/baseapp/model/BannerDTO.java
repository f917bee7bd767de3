package com.pridavo.baseapp.model;

/**
 * 首页轮播图。type 决定点击去向（见 HomeHeadView）：1、2 指标详情，3、4 文档，5-9 文章。
 * 图片地址由 picPath 复制到 Image 的 imgUrl 后显示。
 */
public class BannerDTO extends Image {

    private String type;
    private String picPath;//图片，相对主机根的路径
    private String reportingCycle;//类型 1、2：指标的上报周期
    private String indicatorId;
    private String indicatorName;
    private String filePath;//类型 3、4：文档，相对主机根的路径
    private String noticeType;//类型 5-9：文章的子类型
    private String pathOrId;//类型 5-9：文章 id
    private String htmlPath;//类型 5-9：文章页面，相对 /wjtjjgl/ 的路径

    public String getType() {
        return type;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getReportingCycle() {
        return reportingCycle;
    }

    public String getIndicatorId() {
        return indicatorId;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getPathOrId() {
        return pathOrId;
    }

    public String getHtmlPath() {
        return htmlPath;
    }
}
