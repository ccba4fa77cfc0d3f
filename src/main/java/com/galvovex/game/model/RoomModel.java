/*
 * Room summary, with the owner nested under appUser, which Gson fills from a nested JSON object.
 */
package com.galvovex.game.model;

/**
 * 房间信息
 */
public class RoomModel {

    private long roomId;
    private String roomName;
    private String roomPsw;
    private String sportMode;
    /**
     * Both are plain flags that read false when missing. sportStatus is a boolean here, while
     * SportsModel's sportsStatus is a string.
     */
    private boolean roomStatus;
    private boolean sportStatus;
    /**
     * null when the reply has no appUser object.
     */
    private AppUserBean appUser;

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPsw() {
        return roomPsw;
    }

    public String getSportMode() {
        return sportMode;
    }

    public boolean isRoomStatus() {
        return roomStatus;
    }

    public boolean isSportStatus() {
        return sportStatus;
    }

    public AppUserBean getAppUser() {
        return appUser;
    }

    /**
     * 房主
     */
    public static class AppUserBean {

        private String nickName;
        private String headimgurl;

        public String getNickName() {
            return nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
