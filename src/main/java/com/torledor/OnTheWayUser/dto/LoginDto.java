/*
 * Holds the user data a login returns, which is kept on the device afterwards. It uses
 * hand-written getters and setters instead of Lombok. The setters store what they are given
 * without checks, and no equals or hashCode is defined, so two instances compare by identity.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

/**
 * 登录返回的用户信息,登录后存入Hawk
 */
public class LoginDto implements Serializable {

    /**
     * 登录凭证,请求时作为user_session
     */
    private String authentication;
    /**
     * 用户id
     */
    private String id;
    /**
     * 即时通讯账号
     */
    private String im;
    private String greet;
    private String type;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 是否已绑定手机号 1、已绑定
     */
    private String isBindPhone;

    /**
     * The authentication token is sent as user_session on later requests; it stays null until a
     * login response fills it.
     */
    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getGreet() {
        return greet;
    }

    public void setGreet(String greet) {
        this.greet = greet;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * isBindPhone is a string flag where "1" means a phone is bound, so checks compare text rather
     * than a boolean.
     */
    public String getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(String isBindPhone) {
        this.isBindPhone = isBindPhone;
    }
}
