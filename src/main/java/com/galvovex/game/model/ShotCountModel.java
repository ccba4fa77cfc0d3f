/*
 * Holds a mutable pair of a shot count and a timing value.
 */
package com.galvovex.game.model;

public class ShotCountModel {
    private int shotCount;
    /**
     * Boxed, so it may be null; unboxing a null value throws NullPointerException.
     */
    private Long timing;

    public ShotCountModel(Long timing, int shotCount) {
        this.timing = timing;
        this.shotCount = shotCount;
    }

    public int getShotCount() {
        return shotCount;
    }

    public Long getTiming() {
        return timing;
    }

    public void setShotCount(int shotCount) {
        this.shotCount = shotCount;
    }

    public void setTiming(Long timing) {
        this.timing = timing;
    }
}
