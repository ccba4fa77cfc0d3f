/*
 * Base for events that carry a sender, a type of any kind and a thread mode; it is Parcelable, so
 * each subclass supplies its own parcel logic.
 */
package com.galvovex.game.model.event;

import android.os.Parcelable;

/**
 * 代表一个事件
 *
 */
public abstract class Event<T> implements Parcelable {

    /**
     * 事件关联的线程模式
     */
    public enum ThreadMode {
        Background, Main, Default
    }

    /**
     * 默认的ThreadMode
     */
    protected ThreadMode threadMode = ThreadMode.Default;

    /**
     * 事件的发送者（包括第三方和内部）
     */
    protected Object     sender;
    /**
     * 事件的类型
     */
    protected T          type;

    /**
     * Used implicitly by subclass parcel constructors, leaving sender and type null and threadMode
     * at Default.
     */
    public Event() {
    }

    public Event(Object sender, T type) {
        // Delegates so every two-argument construction gets ThreadMode.Default.
        this(sender, type, ThreadMode.Default);
    }

    public Event(Object sender, T type, ThreadMode threadMode) {
        this.sender = sender;
        this.type = type;
        this.threadMode = threadMode;
    }

    public Object getSender() {
        return sender;
    }

    public ThreadMode getThreadMode() {
        return threadMode;
    }

    public T getType() {
        return type;
    }

    /**
     * Returns this so the mode can be chained onto construction, e.g. new GameEvent(s,
     * t).setThreadMode(ThreadMode.Main).
     */
    public Event<T> setThreadMode(ThreadMode threadMode) {
        this.threadMode = threadMode;
        return this;
    }
}
