/*
 * Holds two counts that Gson reads from JSON under "annunciateNum" and "unreadNum". Both are
 * primitive int, so a count missing from the response reads as 0 rather than null.
 */
package com.galvovex.game.model;

import com.google.gson.annotations.SerializedName;

public class MessageNumModel {

    @SerializedName("annunciateNum")
    private int annunciateNum;
    @SerializedName("unreadNum")
    private int unreadNum;

    public int getAnnunciateNum() {
        return annunciateNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setAnnunciateNum(int annunciateNum) {
        this.annunciateNum = annunciateNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
