/*
 * Read-only profile returned after an update, filled by Gson by field name. Callers copy these
 * values into their own user data, because this class has no setters.
 */
package com.pridavo.baseapp.model;

/**
 * msUpdateUserInfo 的应答：更新后的个人信息。
 */
public class PersonInfoDTO {

    private String photo;//头像，相对 /app/ 的路径
    private String name;
    private String nickName;
    private String profession;
    private String address;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfession() {
        return profession;
    }

    public String getAddress() {
        return address;
    }
}
