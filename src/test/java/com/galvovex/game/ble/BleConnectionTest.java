/*
 * Drives FounderApplication's BLE scanning against Gear devices registered by MAC address, and
 * records the app's connect and data events as strings in events. Each test adds gear and starts a
 * scan for a list of addresses. It then moves the main looper's clock with run, so that connection
 * attempts, timeouts and retries take place. tearDown clears the Gear registry, so devices don't
 * carry over into the next test.
 */
package com.galvovex.game.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.model.event.ConnectEvent;
import com.galvovex.game.model.event.DataEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gear.Gear;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class BleConnectionTest {
    /**
     * Two addresses, so that one test can check that the second device still connects while the
     * first never answers.
     */
    private static final String CHEST = "A0:C0:00:00:00:01", BACK = "A0:C0:00:00:00:02";

    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        FounderApplication app = FounderApplication.getInstance();
        // Both listeners append to one list, so the asserts check the order of connect and data
        // events as well as their content.
        app.addEventListener("com.galvovex.game.EVENT_TYPE_CONNECT", event -> events.add("connect " + ((ConnectEvent) event).getMacAddress()));
        app.addEventListener(DataEvent.EVENT_TYPE_DATA, event -> events.add("data " + ((DataEvent) event).getMacAddress() + " " + ((DataEvent) event).getVendorMessage().msgId));
    }

    /**
     * Moves the paused main looper's clock by whole seconds and runs what falls due, with no real
     * sleep.
     */
    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @After
    public void tearDown() {
        Gear.clear();
    }

    @Test
    public void scanConnectsTheGearAndItsHitReachesTheApp() {
        Gear gear = Gear.add(CHEST);
        FounderApplication.getInstance().startBleScan(List.of(CHEST));
        run(1);
        // What the gear sends reaches the app as a data event with msgId 6, the second expected
        // entry.
        gear.send(new byte[]{0x06});
        // Data written through the app's manager for this address is recorded by the gear and
        // checked below as written().get(0).
        FounderApplication.getInstance().getBleManagers().get(CHEST).sendData(new byte[]{0x0D, 0x01, 0x00});
        run(1);

        assertEquals(List.of("connect " + CHEST, "data " + CHEST + " 6"), events);
        assertArrayEquals(new byte[]{0x0D, 0x01, 0x00}, gear.written().get(0));
    }

    @Test
    public void gearWithoutTheServiceIsNotReportedConnected() {
        // The gear answers but, per the test's name, lacks the service, so not even a connect
        // event may appear.
        Gear.add(CHEST).bare();
        FounderApplication.getInstance().startBleScan(List.of(CHEST));
        run(1);
        assertEquals(List.of(), events);
    }

    @Test
    public void absentGearDoesNotBlockTheNext() {
        // The scan starts before any gear is added, so the devices appear to a scan that is
        // already running.
        FounderApplication.getInstance().startBleScan(List.of(CHEST, BACK));
        Gear.add(CHEST).absent();
        Gear.add(BACK);
        // 61 s is just past CHEST's two 30 s failures, after which BACK gets its turn and
        // connects.
        run(61);

        assertEquals(List.of("connect " + BACK), events);
    }

    @Test
    public void absentGearIsNotTriedAgainAndAgain() {
        Gear.add(CHEST).absent();
        FounderApplication.getInstance().startBleScan(List.of(CHEST));
        // Two attempts take 60 s; 121 s leaves room for two more 30 s attempts, so any extra retry
        // would raise the count.
        run(121);
        // One attempt and its one retry, each failing after 30 s; a new scan result would queue it again.
        assertEquals(2, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CHEST)).getBluetoothGatts().size());
    }
}
