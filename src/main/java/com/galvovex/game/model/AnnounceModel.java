/*
 * Holds one announcement as bound from JSON by Gson, whose @SerializedName tags tie each field to
 * the key of the same name. The getters and setters only read and write those fields, so an
 * instance is plain state filled by the parser or by callers.
 */
package com.galvovex.game.model;

import com.google.gson.annotations.SerializedName;

/**
 *  公告信息
 */

public class AnnounceModel {
       /* {"content":"外出，合金紧紧","createDate":1551181832000,"creator":"ceshi","id":1,"images":"/image/51c0078ca22f04c4abe8e7fcfbms.png","isSign":true,"signNum":0,"status":"1","title":"悬窟"}*/
    @SerializedName("content")
    private String content;
    /**
     * Boxed Long, so a missing or null createDate key leaves it null rather than zero; callers
     * that unbox it must check first.
     */
    @SerializedName("createDate")
    private Long createDate;

    public String getContent() {
        return content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public String getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    /**
     * signNum is also a boxed Long and may be null for the same reason.
     */
    public Long getSignNum() {
        return signNum;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the isSign field; the matching setter is setSign, not setIsSign.
     */
    public boolean isSign() {
        return isSign;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public void setSignNum(Long signNum) {
        this.signNum = signNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * These fields sit below the accessors, but Gson matches by the tag names, not by where a
     * field is declared.
     */
    @SerializedName("creator")
    private String creator;
    @SerializedName("id")
    private int id;
    @SerializedName("images")
    private String images;
    @SerializedName("isSign")
    private boolean isSign;
    @SerializedName("signNum")
    private Long signNum;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
}
