/*
 * Holds one message read from JSON. Gson fills each field from the key in its @SerializedName,
 * with the sender's id and nickname in the nested AppUserBean and a team object under "teamInfo".
 */
package com.galvovex.game.model;

import com.google.gson.annotations.SerializedName;

public class MessageModel {

    @SerializedName("appUser")
    private AppUserBean appUser;
    @SerializedName("content")
    private String content;
    /**
     * createDate, messageFrom and receivedBy are boxed Long and become null when their key is
     * missing or null, while id and linkId are primitive int and fall back to 0; code that unboxes
     * the Long values must check for null.
     */
    @SerializedName("createDate")
    private Long createDate;
    @SerializedName("id")
    private int id;
    @SerializedName("linkId")
    private int linkId;
    @SerializedName("messageFrom")
    private Long messageFrom;
    /**
     * messageType, subtype and status keep the raw strings from the JSON. No set of allowed values
     * is checked here, so any string or null is accepted.
     */
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("receivedBy")
    private Long receivedBy;
    @SerializedName("status")
    private String status;
    @SerializedName("subtype")
    private String subtype;
    /**
     * Gson deserializes this as a TeamModel; it is null when the message has no "teamInfo" key.
     */
    @SerializedName("teamInfo")
    private TeamModel teamInfo;
    @SerializedName("title")
    private String title;

    public AppUserBean getAppUser() {
        return appUser;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public int getLinkId() {
        return linkId;
    }

    public Long getMessageFrom() {
        return messageFrom;
    }

    public String getMessageType() {
        return messageType;
    }

    public Long getReceivedBy() {
        return receivedBy;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtype() {
        return subtype;
    }

    public TeamModel getTeamInfo() {
        return teamInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setAppUser(AppUserBean appUser) {
        this.appUser = appUser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setMessageFrom(Long messageFrom) {
        this.messageFrom = messageFrom;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setReceivedBy(Long receivedBy) {
        this.receivedBy = receivedBy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setTeamInfo(TeamModel teamInfo) {
        this.teamInfo = teamInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This class is separate from LikeRecordModel.AppUserBean even though it maps the same two
     * keys, so an instance of one cannot be passed where the other is expected.
     */
    public static class AppUserBean {

        @SerializedName("id")
        private int id;
        @SerializedName("nickName")
        private String nickName;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
