/*
 * Callback contract that receives string-typed events such as game, data and scan events.
 */
package com.galvovex.game.model.event;

public interface EventHandler {

    void onEventHandle(Event<String> event);
}
