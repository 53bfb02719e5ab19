package com.tencent.qcloud.tim.uikit.config;

/**
 * Stand-in for Tencent TUIKit's GeneralConfig: the logged-in user's nickname and avatar as the kit
 * shows them.
 */
public class GeneralConfig {
    private String userFaceUrl;
    private String userNickname;

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
