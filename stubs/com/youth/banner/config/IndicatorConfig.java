// Stand-in for youth Banner 2.1.x (com.youth.banner): IndicatorConfig.
package com.youth.banner.config;

public class IndicatorConfig {
    private int indicatorSize;
    private int currentPosition;

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public IndicatorConfig setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public IndicatorConfig setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    /**
     * Margins are dropped here, while Banner's IndicatorConfig keeps them for laying out the
     * indicator.
     */
    public IndicatorConfig setMargins(Margins margins) {
        return this;
    }

    public @interface Direction {
        int LEFT = 0;
        int CENTER = 1;
        int RIGHT = 2;
    }

    public static class Margins {
        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        }
    }
}
