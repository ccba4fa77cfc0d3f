/*
 * Detail reply for one session. It holds the team and detail rows as lists, plus the current
 * user's name, avatar and level.
 */
package com.galvovex.game.model;

import java.util.List;

/**
 * 场次详情
 */
public class SportsDetailModel {

    /**
     * Both lists are null, not empty, when the reply lacks them.
     */
    private List<TeamInfoModel> teamList;
    private List<DetailModel> detailList;
    private long teamId;
    private int teamVolume;
    /**
     * A primitive, so a missing value reads 0, not null as in SessionModel.
     */
    private long totalTime;
    private String sportsStatus;
    private String roomStatus;
    /**
     * The JSON key is isOwner, which is read through getIsOwner.
     */
    private boolean isOwner;
    private String nickName;
    private String headImgUrl;
    private String userLevel;

    public List<TeamInfoModel> getTeamList() {
        return teamList;
    }

    public List<DetailModel> getDetailList() {
        return detailList;
    }

    public long getTeamId() {
        return teamId;
    }

    public int getTeamVolume() {
        return teamVolume;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getSportsStatus() {
        return sportsStatus;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public boolean getIsOwner() {
        return isOwner;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
