/*
 * Holds a user's growth and membership figures as Strings: growth, current and next score, current
 * and next level names, and a member rule text. Each has a plain getter and setter with no
 * validation.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class UserGrowthDto implements Serializable {


    private String growth;
    /**
     * memberRule is kept as a single String, so any formatting of the rule text happens wherever
     * it is displayed.
     */
    private String memberRule;
    /**
     * nextScore and score are separate Strings; the gap between them is not computed here.
     */
    private String nextScore;
    private String nextVipName;
    private String score;
    private String vipName;

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public String getMemberRule() {
        return memberRule;
    }

    public void setMemberRule(String memberRule) {
        this.memberRule = memberRule;
    }

    public String getNextScore() {
        return nextScore;
    }

    public void setNextScore(String nextScore) {
        this.nextScore = nextScore;
    }

    public String getNextVipName() {
        return nextVipName;
    }

    public void setNextVipName(String nextVipName) {
        this.nextVipName = nextVipName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
