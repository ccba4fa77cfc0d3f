/*
 * Current user's profile. The default Gson in the converter matches every field to a JSON key of
 * the same name.
 */
package com.galvovex.game.model;

/**
 * 个人信息. teamId is null when the user has no team.
 */
public class MyInfoModel {

    private long id;
    private String nickName;
    private String headimgurl;
    /**
     * level is text, not a number.
     */
    private String level;
    private Long teamId;
    private String teamName;
    private String teamLogo;
    /**
     * Boxed fields stay null when the server omits them or sends null, so check them before
     * unboxing. unreadNum is a primitive and reads 0 instead.
     */
    private Integer personalRank;
    private Long sportsPoints;
    private int unreadNum;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLevel() {
        return level;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public Integer getPersonalRank() {
        return personalRank;
    }

    public Long getSportsPoints() {
        return sportsPoints;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
