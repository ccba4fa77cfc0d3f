/*
 * Holds the hits landed on one receiver: a list of hit records plus the receiver's image, name and
 * team. Each SportsHitBean records one hit with its launcher and receiver ids, MACs and teams, its
 * room and session, and a creation time. The outer receiver fields are stored separately from the
 * per-hit ones, and nothing here checks that they agree. No method derives anything; every value
 * comes in through setters or field binding and goes out unchanged.
 */
package com.galvovex.game.model;

import java.util.List;

/**
 *{"hitList":[
 {"createDate":1565685571509,"hitId":52112,"launcher":0,"launcherHead":"","launcherMac":"6161616161616c76","launcherName":"无人机6161616161616c","launcherTeam":1,
 "receiver":1,"receiverMac":"00040f49f8640001","receiverTeam":2,"roomId":0,"sessionId":209885},
 {"createDate":1565685587488,"hitId":52113,"launcher":0,"launcherHead":"","launcherMac":"6161616161616c76","launcherName":"无人机6161616161616c","launcherTeam":1,
 "receiver":1,"receiverMac":"00040f49f8640001","receiverTeam":2,"roomId":0,"sessionId":209885},
 {"createDate":1565685594613,"hitId":52114,"launcher":0,"launcherHead":"","launcherMac":"6161616161616c76","launcherName":"无人机6161616161616c","launcherTeam":1,
 "receiver":1,"receiverMac":"00040f49f8640001","receiverTeam":2,"roomId":0,"sessionId":209885},
 {"createDate":1565685599730,"hitId":52115,"launcher":0,"launcherHead":"","launcherMac":"6161616161616c76","launcherName":"无人机6161616161616c","launcherTeam":1,
 "receiver":1,"receiverMac":"00040f49f8640001","receiverTeam":2,"roomId":0,"sessionId":209885},
 {"createDate":1565685604114,"hitId":52116,"launcher":0,"launcherHead":"","launcherMac":"6161616161616c76","launcherName":"无人机6161616161616c","launcherTeam":1,
 "receiver":1,"receiverMac":"00040f49f8640001","receiverTeam":2,"roomId":0,"sessionId":209885}
 ],
 "receiverHead":"","receiverName":"无人机6161616161616c","receiverTeam":2}
 */

public class KillDataModel {

    /**
     * May be null or empty; callers counting hits must handle both.
     */
    private List<SportsHitBean> hitList;
    private String receiverHead;
    private String receiverName;
    /**
     * Boxed Long, so an absent team reads as null; unboxing without a check throws
     * NullPointerException.
     */
    private Long receiverTeam;

    /**
     * Returns the stored list itself, so changes through it change this model.
     */
    public List<SportsHitBean> getHitList() {
        return hitList;
    }

    public String getReceiverHead() {
        return receiverHead;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public Long getReceiverTeam() {
        return receiverTeam;
    }

    public void setHitList(List<SportsHitBean> hitList) {
        this.hitList = hitList;
    }

    public void setReceiverHead(String receiverHead) {
        this.receiverHead = receiverHead;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverTeam(Long receiverTeam) {
        this.receiverTeam = receiverTeam;
    }

    /**
     * One hit event. Every numeric field is a boxed Long, so any may be null when its key is
     * absent, and callers must check before unboxing or comparing with ==.
     */
    public static class SportsHitBean {
        /**
         * createDate : 1565685571509
         * hitId : 52112
         * launcher : 0
         * launcherHead :
         * launcherMac : 6161616161616c76
         * launcherName : 无人机6161616161616c
         * launcherTeam : 1
         * receiver : 1
         * receiverMac : 00040f49f8640001
         * receiverTeam : 2
         * roomId : 0
         * sessionId : 209885
         */

        private Long createDate;
        /**
         * hitId is a Long, so compare two ids with equals; == compares references and can fail for
         * large values.
         */
        private Long hitId;
        /**
         * launcher and receiver are numeric ids kept apart from the MAC strings beside them.
         */
        private Long launcher;
        private String launcherHead;
        /**
         * Kept as a String, so its text is compared as given without any parsing.
         */
        private String launcherMac;
        private String launcherName;
        /**
         * launcherTeam and receiverTeam are stored per hit, so a list may mix teams.
         */
        private Long launcherTeam;
        private Long receiver;
        private String receiverMac;
        /**
         * Separate from the outer receiverTeam, which is not updated when this changes.
         */
        private Long receiverTeam;
        /**
         * roomId and sessionId group hits; the class does not check that the hits in one list
         * share them.
         */
        private Long roomId;
        private Long sessionId;

        /**
         * Returns the boxed creation time, which may be null.
         */
        public Long getCreateDate() {
            return createDate;
        }

        public Long getHitId() {
            return hitId;
        }

        public Long getLauncher() {
            return launcher;
        }

        public String getLauncherHead() {
            return launcherHead;
        }

        public String getLauncherMac() {
            return launcherMac;
        }

        public String getLauncherName() {
            return launcherName;
        }

        public Long getLauncherTeam() {
            return launcherTeam;
        }

        public Long getReceiver() {
            return receiver;
        }

        public String getReceiverMac() {
            return receiverMac;
        }

        public Long getReceiverTeam() {
            return receiverTeam;
        }

        public Long getRoomId() {
            return roomId;
        }

        public Long getSessionId() {
            return sessionId;
        }

        public void setCreateDate(Long createDate) {
            this.createDate = createDate;
        }

        public void setHitId(Long hitId) {
            this.hitId = hitId;
        }

        public void setLauncher(Long launcher) {
            this.launcher = launcher;
        }

        public void setLauncherHead(String launcherHead) {
            this.launcherHead = launcherHead;
        }

        public void setLauncherMac(String launcherMac) {
            this.launcherMac = launcherMac;
        }

        public void setLauncherName(String launcherName) {
            this.launcherName = launcherName;
        }

        public void setLauncherTeam(Long launcherTeam) {
            this.launcherTeam = launcherTeam;
        }

        public void setReceiver(Long receiver) {
            this.receiver = receiver;
        }

        public void setReceiverMac(String receiverMac) {
            this.receiverMac = receiverMac;
        }

        public void setReceiverTeam(Long receiverTeam) {
            this.receiverTeam = receiverTeam;
        }

        public void setRoomId(Long roomId) {
            this.roomId = roomId;
        }

        public void setSessionId(Long sessionId) {
            this.sessionId = sessionId;
        }
    }
}
