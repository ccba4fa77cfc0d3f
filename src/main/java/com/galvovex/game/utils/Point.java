/*
 * Immutable coordinate pair: no setters, so it never changes after construction.
 */
package com.galvovex.game.utils;

/**
 * A polygon vertex for Utils.isPointInPolygon: x is the latitude, y the longitude.
 */
public class Point {

    private double x;
    private double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
