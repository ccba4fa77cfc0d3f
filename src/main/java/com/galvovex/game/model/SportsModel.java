/*
 * Match state for the current user: teams, past sessions, place, status strings and device counts.
 * Values that can be absent use boxed types. The primitive fields read 0 or false when the reply
 * omits them.
 */
package com.galvovex.game.model;

import java.util.List;

/**
 * 赛事信息. userId is the current user; teamId is null until the user joins a team, teamA and
 * teamB are null until a team takes the side, and gameTime (minutes) is null for rooms without a
 * time limit.
 */
public class SportsModel {

    private Long userId;
    /**
     * The JSON key is isOwner, but the getter drops the prefix.
     */
    private boolean isOwner;
    private List<TeamInfoModel> teamInfo;
    /**
     * Each entry's teams field is still raw JSON text that needs its own parse.
     */
    private List<SessionModel> sessionList;
    private int teamVolume;
    private int peopleNum;
    private int deviceIndex;
    private Long teamId;
    /**
     * Compare these ids with equals, not ==. They are boxed Longs, and == only compares
     * references.
     */
    private Long teamA;
    private Long teamB;
    /**
     * Check for null before unboxing, because an unboxed null throws NullPointerException.
     */
    private Integer gameTime;
    private Long bestResult;
    private String roomStatus;
    private String sportsStatus;
    private String onlineStatus;
    private String placeType;
    private String placeName;
    private String sportsName;
    private String sportType;
    /**
     * Counts taken as given; both read 0 when missing.
     */
    private int tdNum;
    private int tdBindNum;

    public Long getUserId() {
        return userId;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public List<TeamInfoModel> getTeamInfo() {
        return teamInfo;
    }

    public List<SessionModel> getSessionList() {
        return sessionList;
    }

    public int getTeamVolume() {
        return teamVolume;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Long getTeamA() {
        return teamA;
    }

    public Long getTeamB() {
        return teamB;
    }

    public Integer getGameTime() {
        return gameTime;
    }

    public Long getBestResult() {
        return bestResult;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getSportsStatus() {
        return sportsStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getPlaceType() {
        return placeType;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getSportsName() {
        return sportsName;
    }

    public String getSportType() {
        return sportType;
    }

    public int getTdNum() {
        return tdNum;
    }

    public int getTdBindNum() {
        return tdBindNum;
    }
}
