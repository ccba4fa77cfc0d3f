/*
 * Tests EventBus delivery rules on a String-typed bus, and that a GameEvent survives parceling
 * with its ChatMessage. Listeners append to calls, and each test compares calls with the expected
 * deliveries in order.
 */
package com.galvovex.game.model.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.galvovex.game.model.message.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private final EventBus<String> bus = new EventBus<>();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void aGameEventKeepsItsMessagesLaunchersThroughAParcel() {
        ChatMessage message = new ChatMessage(2);
        // The check after reading compares as a Set, so the order of the launchers doesn't matter.
        message.setLaunchers(new LinkedHashSet<>(List.of("AB", "CD")));
        GameEvent event = new GameEvent(this, "t");
        event.setChatMessage(message);
        Parcel parcel = Parcel.obtain();
        // writeParcelable records the class as well, so readParcelable can rebuild the event with
        // GameEvent's class loader.
        parcel.writeParcelable(event, 0);
        // Rewinds to the start, since writing left the position at the end and reading from there
        // would find nothing.
        parcel.setDataPosition(0);

        GameEvent rebuilt = parcel.readParcelable(GameEvent.class.getClassLoader());

        assertEquals(Set.of("AB", "CD"), rebuilt.getChatMessage().getLaunchers());
        assertEquals(2, rebuilt.getChatMessage().getShotCount());
    }

    @Test
    public void duplicateRegistrationDeliversOnce() {
        EventListener<String> listener = event -> calls.add("a");
        bus.addEventListener("t", listener);
        // The same listener object added twice for one type must still be called once per
        // dispatch.
        bus.addEventListener("t", listener);
        bus.dispatchEvent(new GameEvent(this, "t"));
        assertEquals(1, calls.size());
    }

    @Test
    public void listenerRemovingItselfKeepsOthers() {
        bus.addEventListener("t", new EventListener<String>() {
            @Override
            public void performed(Event<String> event) {
                calls.add("a");
                // Removing itself during a dispatch must not skip b in the same pass; the second
                // dispatch then reaches only b, giving a, b, b.
                bus.removeEventListener(this);
            }
        });
        bus.addEventListener("t", event -> calls.add("b"));
        bus.dispatchEvent(new GameEvent(this, "t"));
        bus.dispatchEvent(new GameEvent(this, "t"));
        assertEquals(List.of("a", "b", "b"), calls);
    }

    @Test
    public void offMainDispatchReachesListenersOnMain() throws Exception {
        bus.addEventListener("t", event -> calls.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
        // Dispatch from a plain thread with no looper; the listener must still run on the main
        // looper.
        Thread thread = new Thread(() -> bus.dispatchEvent(new GameEvent(this, "t")));
        thread.start();
        thread.join();
        // The paused main looper runs the posted delivery only now; without this step, calls would
        // stay empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main"), calls);
    }
}
