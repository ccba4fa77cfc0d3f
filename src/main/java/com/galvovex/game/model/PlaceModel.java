/*
 * Holds one place read from JSON by Gson, with each field filled from the key named in its
 * @SerializedName.
 */
package com.galvovex.game.model;

import com.google.gson.annotations.SerializedName;

public class PlaceModel {

    @SerializedName("placeAddress")
    private String placeAddress;
    /**
     * placeFence keeps the raw string from the JSON and is not parsed here.
     */
    @SerializedName("placeFence")
    private String placeFence;
    /**
     * placeId is a boxed Long, so it stays null when the key is absent; every other field is a
     * String and likewise defaults to null.
     */
    @SerializedName("placeId")
    private Long placeId;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("placeType")
    private String placeType;

    public String getPlaceAddress() {
        return placeAddress;
    }

    public String getPlaceFence() {
        return placeFence;
    }

    public Long getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceFence(String placeFence) {
        this.placeFence = placeFence;
    }

    public void setPlaceId(Long placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }
}
