/*
 * Holds one post read from JSON by Gson. It carries counters for comments, praise, shares and
 * treads, two flags under "isLike" and "isTread", and the author's id, nickname and head image URL
 * in the nested AppUserBean. Getters and setters give plain field access, and no counter is kept
 * in step with its flag here.
 */
package com.galvovex.game.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class declares Serializable without a serialVersionUID, so the JVM derives one from the
 * class's members, and any change to its fields or methods makes earlier serialized forms
 * unreadable.
 */
public class PostModel implements Serializable {

    @SerializedName("appUser")
    private AppUserBean appUser;
    @SerializedName("commentNumber")
    private int commentNumber;
    @SerializedName("content")
    private String content;
    /**
     * createDate is a boxed Long and is null when absent, whereas the counters and ids are int and
     * read as 0.
     */
    @SerializedName("createDate")
    private Long createDate;
    @SerializedName("creator")
    private int creator;
    @SerializedName("id")
    private int id;
    /**
     * All image references are stored as one String and are not split here.
     */
    @SerializedName("images")
    private String images;
    /**
     * The JSON keys keep the "is" prefix while the setters drop it (setLike, setTread). Gson
     * writes the fields directly, so this mismatch does not affect parsing.
     */
    @SerializedName("isLike")
    private boolean isLike;
    @SerializedName("praiseNumber")
    private int praiseNumber;
    @SerializedName("shareNumber")
    private int shareNumber;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("treadNumber")
    private int treadNumber;
    @SerializedName("type")
    private String type;
    @SerializedName("isTread")
    private boolean isTread;

    public AppUserBean getAppUser() {
        return appUser;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public int getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isTread() {
        return isTread;
    }

    public void setAppUser(AppUserBean appUser) {
        this.appUser = appUser;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Changes only the flag and does not adjust praiseNumber, so a caller that toggles the like
     * must also update the count if both are shown.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Like setLike, this changes only the flag and leaves treadNumber as it was.
     */
    public void setTread(boolean tread) {
        isTread = tread;
    }

    public int getTreadNumber() {
        return treadNumber;
    }

    public void setTreadNumber(int treadNumber) {
        this.treadNumber = treadNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unlike the AppUserBean classes of the other models, this one also maps "headimgurl", spelled
     * in lower case, and the JSON key must match it exactly.
     */
    public static class AppUserBean {

        @SerializedName("headimgurl")
        private String headimgurl;
        @SerializedName("id")
        private int id;
        @SerializedName("nickName")
        private String nickName;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
