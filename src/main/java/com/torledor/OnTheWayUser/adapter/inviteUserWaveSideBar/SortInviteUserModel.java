/*
 * Holds one user for the sorted user list; Lombok @Data generates the accessors, including
 * isChoose for the selection flag, which starts false because the constructor does not set it.
 */
package com.torledor.OnTheWayUser.adapter.inviteUserWaveSideBar;

import lombok.Data;

import java.io.Serializable;

/**
 * 按首字母排序的用户（关注的人 / 圈子成员）
 */
@Data
public class SortInviteUserModel implements Serializable {

    private String id;

    private String name;

    private String avatar;

    /**
     * 首字母（A-Z 或 #）
     */
    private String letters;

    /**
     * 是否圈主 1:是
     */
    private String isCircleLeader;

    /**
     * 是否选中
     */
    private boolean choose;

    public SortInviteUserModel(String id, String name, String avatar, String letters, String isCircleLeader) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.letters = letters;
        this.isCircleLeader = isCircleLeader;
    }
}
