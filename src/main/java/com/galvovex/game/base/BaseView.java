package com.galvovex.game.base;

/**
 * Marker for the views the presenters call back.
 */
public interface BaseView {
}
