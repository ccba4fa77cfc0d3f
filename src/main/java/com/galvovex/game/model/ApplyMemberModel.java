/*
 * Carries one application to join a team as a flat set of fields with getters and setters and no
 * logic of its own. Every value comes in through the setters and goes out unchanged through the
 * getters.
 */
package com.galvovex.game.model;

/**
 *   申请成员信息
 */

public class ApplyMemberModel {
    /**
     * Primitive long, unlike the boxed ids below, so an unset date reads as 0 rather than null.
     */
    private long applyDate;
    /**
     * applyId, sportsPoints, teamId and userId are boxed Long values that may be null; unboxing
     * one without a check throws NullPointerException.
     */
    private Long applyId;
    private String headimgurl;
    /**
     * Level is kept as a String, not a number, so comparing levels means parsing it first.
     */
    private String level;
    private String nickName;
    private Long sportsPoints;
    private Long teamId;
    private Long userId;

    public long getApplyDate() {
        return applyDate;
    }

    public Long getApplyId() {
        return applyId;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getSportsPoints() {
        return sportsPoints;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSportsPoints(Long sportsPoints) {
        this.sportsPoints = sportsPoints;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
