/*
 * Carries counts and flags for one record: the module and child module it belongs to, its id,
 * collect and like flags, and its browse, praise, follow and comment counts. Every value except
 * isNewRecord is a String, so any arithmetic on a count needs parsing first. The getter for
 * isNewRecord is named isIsNewRecord, after the field name.
 */
package com.pridavo.baseapp.model;

/**
 *
 * 数量状态类型
 */
public class NumStateTypeDTO {

    /**
     * This is the only boolean field, and it is false until a value is set.
     */
    private boolean isNewRecord;
    private String childModule;//模块子类
    private String parentModule;//模块父类
    private String recordId;
    private String isCollect;
    private String isLike;
    /**
     * Counts are kept as text, so a count that was never set stays null rather than zero.
     */
    private String browseNum;
    private String praiseNum;
    private String followNum;
    private String commentNum;


    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getChildModule() {
        return childModule;
    }

    public void setChildModule(String childModule) {
        this.childModule = childModule;
    }

    public String getParentModule() {
        return parentModule;
    }

    public void setParentModule(String parentModule) {
        this.parentModule = parentModule;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

}
