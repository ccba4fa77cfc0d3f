/*
 * Login reply parsed by Gson. Each field name is the JSON key exactly as written, e.g. headimgurl
 * in lower case, because a default Gson does no renaming.
 */
package com.galvovex.game.model;

/**
 * 登录信息
 */
public class LoginModel {

    private long id;
    private String accessToken;
    private String headimgurl;
    private String nickName;
    private String openid;
    private String phonenumber;

    public long getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhonenumber() {
        return phonenumber;
    }
}
