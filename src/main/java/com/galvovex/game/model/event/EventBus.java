/*
 * Registry of listeners per event type, with delivery on the thread the event's mode asks for.
 */
package com.galvovex.game.model.event;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件总线
 * Listeners are kept per type, each at most once. Default and Main events reach the listeners on
 * the main thread (at once when dispatched there), Background events on a worker thread. A
 * listener may remove itself inside performed.
 */
public class EventBus<T> {

    /**
     * Thread-safe map and lists, so listeners can be added or removed from any thread, even while
     * an event is being delivered.
     */
    private final Map<T, CopyOnWriteArrayList<EventListener<T>>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so Background events run one at a time in the order they were
     * dispatched.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    public void addEventListener(T type, EventListener<T> listener) {
        // The type's list is created once. addIfAbsent compares with equals, so registering the
        // same listener twice keeps only one entry.
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).addIfAbsent(listener);
    }

    /**
     * Removes the listener from every type; lists it leaves empty stay in the map.
     */
    public void removeEventListener(EventListener<T> listener) {
        for (List<EventListener<T>> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void removeEventListener(T type, EventListener<T> listener) {
        List<EventListener<T>> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void dispatchEvent(Event<T> event) {
        // No list means nothing ever registered for this type, so the event is dropped.
        List<EventListener<T>> list = listeners.get(event.getType());
        if (list == null) {
            return;
        }
        Runnable deliver = () -> {
            // Iterates a snapshot taken when delivery runs. Listeners added during delivery miss
            // this event; listeners removed during it still get it.
            for (EventListener<T> listener : list) {
                listener.performed(event);
            }
        };
        if (event.getThreadMode() == Event.ThreadMode.Background) {
            background.execute(deliver);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs at once, so an event dispatched on the main thread can reach listeners before
            // events posted earlier from other threads.
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}
