/*
 * Describes one followed user: an id, nickname, avatar, fan and invitation counts, and the
 * isCrossCorrelation flag. All of these are Strings with plain accessors.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class PeopleOfConcernDto implements Serializable {



    /**
     * This is the same-named String flag that FocusSuccessDto carries; neither class checks which
     * values it holds.
     */
    private String isCrossCorrelation;
    private String avatar;
    /**
     * Both counts are Strings, so numeric display or sorting requires parsing.
     */
    private String fansNum;
    private String id;
    private String invitationNum;
    private String nickName;

    public String getIsCrossCorrelation() {
        return isCrossCorrelation;
    }

    public void setIsCrossCorrelation(String isCrossCorrelation) {
        this.isCrossCorrelation = isCrossCorrelation;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvitationNum() {
        return invitationNum;
    }

    public void setInvitationNum(String invitationNum) {
        this.invitationNum = invitationNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
