/*
 * Holds a ranking position and its points as two ints, each 0 until set.
 */
package com.galvovex.game.model;

public class RankModel {
    private int points;
    private int rankNo;

    public int getPoints() {
        return points;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }
}
