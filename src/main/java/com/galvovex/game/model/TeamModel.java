/*
 * Team profile. Being Serializable, it can travel whole in an Intent or Bundle extra.
 */
package com.galvovex.game.model;

import java.io.Serializable;

/**
 * 队伍信息
 */
public class TeamModel implements Serializable {

    private long teamId;
    private String teamName;
    private String teamLogo;
    private String caption;
    /**
     * announc is the JSON key exactly as spelled.
     */
    private String announc;
    private long createDate;
    private int teamNumber;
    private int teamRankNo;
    /**
     * The JSON keys keep their is prefix. That gives the getters the names getIsMyTeam and
     * isIsMgtAuth.
     */
    private boolean isMyTeam;
    private boolean isMgtAuth;

    public long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getCaption() {
        return caption;
    }

    public String getAnnounc() {
        return announc;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getTeamNumber() {
        return teamNumber;
    }

    public int getTeamRankNo() {
        return teamRankNo;
    }

    public boolean getIsMyTeam() {
        return isMyTeam;
    }

    public boolean isIsMgtAuth() {
        return isMgtAuth;
    }
}
