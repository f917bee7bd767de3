/*
 * Read-only comment record filled by Gson by field name. It has no setters, and fields missing
 * from the reply stay null.
 */
package com.pridavo.baseapp.model;

/**
 * 评论（msQueryList 的一项）。
 */
public class CommentDTO {

    private String headPic;//评论人头像，相对 /wjtjjgl/ 的路径
    private String nickName;
    private String content;
    private String createDate;

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }
}
