package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Stand-in for Tencent IM's V2TIMGroupAtInfo: one "@" mention in a group conversation.
 */
public class V2TIMGroupAtInfo implements Serializable {
    /** 有人@我 */
    public static final int AT_TYPE_AT_ME = 1;
    /** @所有人 */
    public static final int AT_TYPE_AT_ALL = 2;

    private final int atType;

    public V2TIMGroupAtInfo(int atType) {
        this.atType = atType;
    }

    public int getAtType() {
        return atType;
    }
}
