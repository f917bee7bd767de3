/*
 * Mutable record of the signed-in user. Gson fills it from the login reply by field name, and
 * every field also has a setter, so the app can store the record, change single fields such as the
 * profile data, and write it back.
 */
package com.pridavo.baseapp.model;

/**
 * 登录用户：a/login 的应答（Gson 按字段名映射），也是 BaseDB 中保存的那一条用户。
 * pass 不在应答里，登录成功后由界面写入，供重新登录使用。
 */
public class User {

    /**
     * Field names must match the login reply's JSON keys exactly. A renamed field is left null
     * after parsing, and no error is raised.
     */
    private String id;
    private String loginName;
    private String pass;
    private String name;
    private String nickName;
    private String address;
    private String profession;
    /**
     * Comes from the login reply. Requests elsewhere pass a session id from the screen to the
     * server, so this must stay in step with what the screen sends.
     */
    private String sessionid;
    private String photo;//头像，相对 /app/ 的路径

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
