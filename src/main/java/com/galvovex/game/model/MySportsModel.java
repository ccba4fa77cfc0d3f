/*
 * Holds a user's sports summary (points, session count and win rate) plus a list of per-session
 * records in RecordListBean. The class only stores values and computes nothing, so winRate is
 * whatever the source supplied and is not checked against recordList or totalSession.
 */
package com.galvovex.game.model;

import java.util.List;

public class MySportsModel {

    private int points;
    /**
     * This list is null until set, because no empty list is created here; callers that iterate it
     * must check for null first.
     */
    private List<RecordListBean> recordList;
    private int totalSession;
    /**
     * winRate is stored as a float and never scaled here, so whether it is a fraction or a
     * percentage depends on the producer and the display code.
     */
    private float winRate;

    public int getPoints() {
        return points;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotalSession() {
        return totalSession;
    }

    public float getWinRate() {
        return winRate;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public void setTotalSession(int totalSession) {
        this.totalSession = totalSession;
    }

    public void setWinRate(float winRate) {
        this.winRate = winRate;
    }

    /**
     * One settled session. isWin is a String, not a boolean, so callers must compare its text.
     * settleTime is a primitive long and is 0 when not set.
     */
    public static class RecordListBean {

        private String isWin;
        private String placeName;
        private int points;
        private int roomId;
        private int roomNum;
        private int sessionId;
        private long settleTime;
        private int teamId;
        private int userId;

        public String getIsWin() {
            return isWin;
        }

        public String getPlaceName() {
            return placeName;
        }

        public int getPoints() {
            return points;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public int getSessionId() {
            return sessionId;
        }

        public long getSettleTime() {
            return settleTime;
        }

        public int getTeamId() {
            return teamId;
        }

        public int getUserId() {
            return userId;
        }

        public void setIsWin(String isWin) {
            this.isWin = isWin;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomNum(int roomNum) {
            this.roomNum = roomNum;
        }

        public void setSessionId(int sessionId) {
            this.sessionId = sessionId;
        }

        public void setSettleTime(long settleTime) {
            this.settleTime = settleTime;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
