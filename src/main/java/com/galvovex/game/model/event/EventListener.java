/*
 * Generic callback contract that is invoked with an event of the matching type parameter.
 */
package com.galvovex.game.model.event;

public interface EventListener<T> {
    /**
     * 执行事件方法
     * 
     * @param event
     */
    void performed(Event<T> event);
}
