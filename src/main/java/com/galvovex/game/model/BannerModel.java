/*
 * Describes one home-page carousel slide as bound from JSON by Gson, with each field tied by
 * @SerializedName to the key of the same name. Several fields are typed Object, so their runtime
 * type depends on what the JSON holds.
 */
package com.galvovex.game.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页轮播图信息
 */

public class BannerModel {
    /**
     * Typed as Object, so Gson fills it with whatever JSON value arrives: a String, a Double for
     * numbers, a Map for objects, or null. Callers must check the runtime type before casting.
     */
    @SerializedName("classify")
    private Object classify;
    @SerializedName("creator")
    private Object creator;
    @SerializedName("id")
    private int id;

    public Object getClassify() {
        return classify;
    }

    public Object getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw int as parsed; an absent key leaves it 0.
     */
    public int getIsActive() {
        return isActive;
    }

    /**
     * linkType, linkUrl and title are also Object and need the same type check before use.
     */
    public Object getLinkType() {
        return linkType;
    }

    public Object getLinkUrl() {
        return linkUrl;
    }

    public Object getTitle() {
        return title;
    }

    public void setClassify(Object classify) {
        this.classify = classify;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setLinkType(Object linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(Object linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("isActive")
    private int isActive; // 是否有效
    @SerializedName("linkType")
    private Object linkType;
    @SerializedName("linkUrl")
    private Object linkUrl;
    @SerializedName("title")
    private Object title;
}
