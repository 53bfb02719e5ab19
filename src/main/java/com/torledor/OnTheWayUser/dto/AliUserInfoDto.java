/*
 * Carries four String values for a linked Ali account: avatar, nickname, user id and a binding
 * flag. Each has a plain getter and setter, with no checks, so any field stays null until
 * something sets it.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class AliUserInfoDto implements Serializable {



    private String aliAvatar;
    private String aliNickName;
    private String aliUserId;
    /**
     * The binding flag is a String rather than a boolean, so callers compare its text, and the
     * class places no limit on which values it may hold.
     */
    private String isBindingAli;

    public String getAliAvatar() {
        return aliAvatar;
    }

    public void setAliAvatar(String aliAvatar) {
        this.aliAvatar = aliAvatar;
    }

    public String getAliNickName() {
        return aliNickName;
    }

    public void setAliNickName(String aliNickName) {
        this.aliNickName = aliNickName;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getIsBindingAli() {
        return isBindingAli;
    }

    public void setIsBindingAli(String isBindingAli) {
        this.isBindingAli = isBindingAli;
    }
}
