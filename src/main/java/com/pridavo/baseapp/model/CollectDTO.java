/*
 * Read-only record of one followed item. There are no setters, so every field is filled by Gson
 * from the reply, matching JSON keys to field names. A key that has no matching field is dropped,
 * and a field whose key is missing stays null.
 */
package com.pridavo.baseapp.model;

/**
 * 我的关注中的一条记录（msCollectList）。
 */
public class CollectDTO {

    private String parentModule;//模块父类
    private String childModule;//模块子类
    private String recordId;//文章 id
    private String htmlPath;
    private String title;
    private String author;
    private String createDate;//关注时间，如 "2020-05-06 10:00:00"

    public String getParentModule() {
        return parentModule;
    }

    public String getChildModule() {
        return childModule;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreateDate() {
        return createDate;
    }
}
