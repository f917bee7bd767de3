/*
 * Data holder for one article. Gson fills the server fields by field name, and the three setters
 * let the list page attach parentId, childId and keyWords after the reply arrives.
 */
package com.pridavo.baseapp.model;

/**
 * 文章（queryArticle / queryArticleDetail 的一项）。
 * parentId、childId、keyWords 不由服务端给出，列表页收到后自行写入。
 */
public class ArticleDTO {

    /**
     * Gson matches JSON keys to these field names exactly, so renaming a field stops it being
     * filled.
     */
    private String id;
    private String title;
    private String issuer;//发布人
    private String pubTime;//发布时间，如 "2020-05-06 10:00:00"
    private String htmlPath;//正文页面，相对 /wjtjjgl/ 的路径
    /**
     * Not in the server reply, so it stays null until the list page sets it.
     */
    private String parentId;
    private String childId;
    private String keyWords;//搜索关键字，用于标题高亮

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
