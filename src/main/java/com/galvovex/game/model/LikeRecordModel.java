/*
 * Holds one like record read from JSON. Gson fills each field from the key named in its
 * @SerializedName, and the nested AppUserBean carries the id and nickname of the user object found
 * under "appUser".
 */
package com.galvovex.game.model;

import com.google.gson.annotations.SerializedName;

public class LikeRecordModel {

    @SerializedName("appUser")
    private AppUserBean appUser;
    /**
     * The identifiers and the date are boxed Long, so a key that is missing or null in the JSON
     * leaves the field null rather than 0, and callers that unbox them must check for null first.
     */
    @SerializedName("commentId")
    private Long commentId;
    @SerializedName("createDate")
    private Long createDate;
    @SerializedName("id")
    private Long id;
    @SerializedName("liker")
    private Long liker;
    @SerializedName("postId")
    private Long postId;

    public AppUserBean getAppUser() {
        return appUser;
    }

    public Long getCommentId() {
        return commentId;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public Long getId() {
        return id;
    }

    public Long getLiker() {
        return liker;
    }

    public Long getPostId() {
        return postId;
    }

    public void setAppUser(AppUserBean appUser) {
        this.appUser = appUser;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLiker(Long liker) {
        this.liker = liker;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    /**
     * Nested user object. Unlike the outer Long ids, its id is a primitive int, so an absent id
     * reads as 0.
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
