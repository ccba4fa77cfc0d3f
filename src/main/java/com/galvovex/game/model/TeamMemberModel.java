/*
 * Team member row parsed by Gson. userId and memberId are separate long ids, level is text, and
 * sportsPoints is boxed and may be null.
 */
package com.galvovex.game.model;

/**
 * 队伍成员
 */
public class TeamMemberModel {

    private long userId;
    private long memberId;
    private String nickName;
    private String headimgurl;
    private String level;
    private Long sportsPoints;

    public long getUserId() {
        return userId;
    }

    public long getMemberId() {
        return memberId;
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

    public Long getSportsPoints() {
        return sportsPoints;
    }
}
