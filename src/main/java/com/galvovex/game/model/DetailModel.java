/*
 * Holds one record tying a user and a device to a session, with the area hit, a timing value and a
 * creation time. Only getters and setters are shown, with no logic between them.
 */
package com.galvovex.game.model;

public class DetailModel {

    public long getCreatedDate() {
        return createdDate;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getHitArea() {
        return hitArea;
    }

    public int getSessionId() {
        return sessionId;
    }

    /**
     * Timing is a boxed Long and may be null, while the ids and createdDate are primitives that
     * default to 0.
     */
    public Long getTiming() {
        return timing;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * hitArea is free text here; the class does not limit its values.
     */
    public void setHitArea(String hitArea) {
        this.hitArea = hitArea;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setTiming(Long timing) {
        this.timing = timing;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Fields are declared after the accessors; the order has no effect on behaviour.
     */
    private long createdDate;
    private int detailId;
    private int deviceId;
    private String hitArea;
    private int sessionId;
    private Long timing;
    private int userId;
}
