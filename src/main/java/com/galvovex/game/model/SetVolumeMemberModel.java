/*
 * Built in code, not by Gson: the constructor takes every value. Afterwards only selected changes.
 */
package com.galvovex.game.model;

/**
 * A member row in the volume dialog.
 */
public class SetVolumeMemberModel {

    /**
     * The ids are int here, where other models use long.
     */
    private int userId;
    private int roomId;
    private int teamId;
    private String nickName;
    private String headImageUrl;
    private boolean selected;

    public SetVolumeMemberModel(int userId, int roomId, int teamId, String nickName, String headImageUrl, boolean selected) {
        this.userId = userId;
        this.roomId = roomId;
        this.teamId = teamId;
        this.nickName = nickName;
        this.headImageUrl = headImageUrl;
        this.selected = selected;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only mutable state; every other field is fixed by the constructor.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
