/*
 * One session row parsed by Gson. totalTime is the only field that can change after parsing,
 * through setTotalTime.
 */
package com.galvovex.game.model;

/**
 * 场次信息. teams is the JSON text of a List<TeamMiniModel>; totalTime is null while the session runs.
 */
public class SessionModel {

    private int sessionId;
    private long roomId;
    private long teamId;
    private String sportsStatus;
    private long startTime;
    private Long totalTime;
    private int rankNo;
    private String nickName;
    /**
     * The JSON key is headImgUrl here, unlike the headimgurl used by other replies.
     */
    private String headImgUrl;
    /**
     * Gson keeps this as a raw string; it needs a second parse to yield TeamMiniModel elements.
     */
    private String teams;

    public int getSessionId() {
        return sessionId;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getTeamId() {
        return teamId;
    }

    public String getSportsStatus() {
        return sportsStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getTeams() {
        return teams;
    }

    /**
     * Boxes the primitive, so after this call getTotalTime no longer returns null.
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
