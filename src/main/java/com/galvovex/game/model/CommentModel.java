/*
 * Holds one comment on a post as bound from JSON by Gson, together with the replies made to it.
 * The outer object carries the comment's own fields and its author; each replyList entry is a
 * ReplyListBean that points back to the comment through commentId and to the post through postId,
 * and carries its own author. Both levels use the one AppUserBean type for the author, so a change
 * to that nested class affects comments and replies alike. No method computes anything; all state
 * is what the parser or the setters put in.
 */
package com.galvovex.game.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentModel {
    /**
     * appUser : {"headimgurl":"","id":22,"nickName":""}
     * commentContent : 11
     * commentTime : 1551849019000
     * id : 13
     * isLike : false
     * postId : 10
     * replyList : []
     * status : 1
     * userFrom : 22
     */

    @SerializedName("appUser")
    private AppUserBean appUser;
    /**
     * commentContent is a String even when the text is digits, as in the sample where it is 11.
     */
    @SerializedName("commentContent")
    private String commentContent;
    /**
     * Primitive long, so an absent commentTime key reads as 0 rather than null.
     */
    @SerializedName("commentTime")
    private long commentTime;
    @SerializedName("id")
    private int id;
    /**
     * Bound from the JSON key isLike; the getter is isLike() and the setter setLike().
     */
    @SerializedName("isLike")
    private boolean isLike;
    @SerializedName("postId")
    private int postId;
    @SerializedName("status")
    private String status;
    /**
     * userFrom is an int id, separate from appUser; the class does not check that it equals
     * appUser's id.
     */
    @SerializedName("userFrom")
    private int userFrom;
    /**
     * Gson builds this list from the JSON array; a missing key leaves it null and an empty array
     * gives an empty list, so callers must handle both.
     */
    @SerializedName("replyList")
    private List<ReplyListBean> replyList;

    public AppUserBean getAppUser() {
        return appUser;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public int getId() {
        return id;
    }

    public int getPostId() {
        return postId;
    }

    /**
     * Returns the stored list itself, so changes made through it change this comment's replies.
     */
    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public String getStatus() {
        return status;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAppUser(AppUserBean appUser) {
        this.appUser = appUser;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserFrom(int userFrom) {
        this.userFrom = userFrom;
    }

    /**
     * Author summary shared by comments and replies: image address, numeric id and display name.
     * In the sample both strings are empty, so callers must not rely on them being filled.
     */
    public static class AppUserBean {
        /**
         * headimgurl :
         * id : 22
         * nickName :
         */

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

    /**
     * One reply under a comment. commentId names the comment it answers, and postId repeats the
     * post id so a reply can be placed without its parent.
     */
    public static class ReplyListBean {
        /**
         * appUser : {"headimgurl":"","id":4,"nickName":""}
         * commentId : 13
         * id : 10
         * postId : 10
         * replyContent : 3
         * replyTime : 1551886924000
         * status : 1
         * userFrom : 4
         */

        @SerializedName("appUser")
        private AppUserBean appUser;
        /**
         * Expected to match the id of the CommentModel whose replyList holds this reply; nothing
         * here enforces that.
         */
        @SerializedName("commentId")
        private int commentId;
        @SerializedName("id")
        private int id;
        @SerializedName("postId")
        private int postId;
        @SerializedName("replyContent")
        private String replyContent;
        /**
         * Primitive long, so an absent replyTime reads as 0.
         */
        @SerializedName("replyTime")
        private long replyTime;
        /**
         * status is a String in both comments and replies, so compare it with equals, not ==.
         */
        @SerializedName("status")
        private String status;
        /**
         * userFrom here is the replying user's id, which can differ from the outer comment's
         * userFrom.
         */
        @SerializedName("userFrom")
        private int userFrom;

        /**
         * Returns the same AppUserBean type as the outer comment.
         */
        public AppUserBean getAppUser() {
            return appUser;
        }

        public int getCommentId() {
            return commentId;
        }

        public int getId() {
            return id;
        }

        public int getPostId() {
            return postId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public String getStatus() {
            return status;
        }

        public int getUserFrom() {
            return userFrom;
        }

        public void setAppUser(AppUserBean appUser) {
            this.appUser = appUser;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyTime(long replyTime) {
            this.replyTime = replyTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserFrom(int userFrom) {
            this.userFrom = userFrom;
        }

    }
}
