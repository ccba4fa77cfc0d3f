/*
 * Robolectric tests for the device tab of MainActivity: listing my devices, body parts and drones,
 * registering by scanned code, binding by drag and drop, connecting over Bluetooth LE, finding and
 * deleting. Each test seeds the server through api(), opens the tab with open(), and drives it
 * with tap(), scan() and drop(), which hand the activity clicks, activity results and drag events.
 * Gear.add registers a MAC whose written bytes the tests read back, and tearDown clears those
 * after every test. Every test instance takes a fresh MAC suffix so devices bound in earlier tests
 * never collide.
 */
package com.galvovex.game.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.FounderApplication;
import com.galvovex.game.R;
import com.galvovex.game.TestApp;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.service.RetrofitHelper;
import com.galvovex.game.service.RetrofitService;
import com.galvovex.game.ui.MainActivity;
import com.galvovex.game.ui.WebViewActivity;

import gear.Gear;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FounderApplication.class)
public class DeviceBindNewFragmentTest {
    /**
     * The bytes a tap on find must write first to the device's gear.
     */
    private static final byte[] FIND = {0x0D, 0x01, 0x00};
    /** The server outlives each test and a MAC is bound once, so each test has its own. */
    private static int test;

    /**
     * JUnit builds a new instance per test, so the counter rises once per test: the first gives
     * "00:00:10:01", the next "00:00:10:02"; %02X keeps two hex digits.
     */
    private final String mac = String.format("00:00:10:%02X", ++test);
    /**
     * The first two octets pick the kind of device, so each test gets a sensor, controller and
     * drone sharing its own four-octet suffix, for example "A0:C0:00:00:10:01".
     */
    private final String SENSOR = "A0:C0:" + mac, CONTROLLER = "A0:A0:" + mac, DRONE = "A0:B0:" + mac;

    /**
     * Set by open(); view() and tap() read it, so they work only after open().
     */
    private MainActivity activity;

    private static RetrofitService api() {
        return RetrofitHelper.getInstance().getService();
    }

    @Before
    public void setUp() {
        // Granted before any activity is built, so the screens find camera and location already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestApp.signIn("Me");
    }

    @After
    public void tearDown() {
        // Without this, gear added in one test would still be present in the next.
        Gear.clear();
    }

    /** MainActivity on its device tab. */
    private void open() {
        // setup() takes the activity through create, start and resume before the tab is chosen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        tap("device_binding");
    }

    /** Taps the view as a user can: only if it is shown. */
    private void tap(String idName) {
        View view = view(idName);
        // isShown is false if the view or any ancestor is hidden, so a control on a tab not shown
        // fails here instead of being clicked.
        assertTrue(idName + " is not shown", view.isShown());
        view.performClick();
        TestApp.settle();
    }

    private <T extends View> T view(String idName) {
        return TestApp.view(activity, idName);
    }

    private Map<String, DeviceModel> serverDevices() {
        // Keyed by MAC address; toMap throws if two devices share one.
        return api().getDeviceList(0L, null).blockingFirst().stream()
                .collect(Collectors.toMap(DeviceModel::getMacAddress, d -> d));
    }

    /** The row views of a list, in order. */
    private static List<View> rows(RecyclerView list) {
        // Only the laid-out children, in screen order, not every adapter item.
        return IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt).collect(Collectors.toList());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void scan(String text) {
        tap("iv_picture");
        // The tap starts an activity for a result; the scanned text is handed back under the
        // codedContent extra.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
        TestApp.settle();
    }

    /** What Android hands the target view as a dragged row is let go over it. */
    private static void drop(View target, String mac) {
        // The MAC is the clip's only text item; only ACTION_DROP carries the clip, while every
        // event carries its description.
        ClipData clip = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(mac));
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            target.dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, null, clip.getDescription(),
                    action == DragEvent.ACTION_DROP ? clip : null, null, null, true));
        }
        TestApp.settle();
    }

    private void connectAll() {
        tap("iv_connect");
        // Advances the main looper two seconds so tasks the tab posts with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int scans() {
        // Counts LE scans still running on the default adapter's scanner.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().size();
    }

    private static int drawable(ImageView view) {
        // The resource id the image's drawable was created from, so icons compare by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pageShowsMyDevicesTheirPartsAndMyDrones() {
        api().addDevice(0L, SENSOR, "sensor", null).blockingFirst();
        api().bindDeviceRelate(SENSOR, "FSC", "CHEST", 0L).blockingFirst();
        api().addDevice(0L, CONTROLLER, "controller", null).blockingFirst();
        api().addDrone(0L, "Falcon").blockingFirst();
        open();

        // The controller is shown by its lock, not in the list.
        RecyclerView list = view("device_recycler");
        // mac.substring(6) drops "00:00:", so with "00:00:10:01" the row reads "sensor 10:01".
        assertEquals(List.of("sensor " + mac.substring(6)), rows(list).stream().map(row -> text(row, R.id.tv_name)).collect(Collectors.toList()));
        // The sensor bound to CHEST under FSC makes the chest part opaque with its count shown,
        // while the unbound back part stays at alpha 0.
        assertEquals(1f, view("iv_chest_part").getAlpha(), 0);
        assertEquals(View.VISIBLE, view("iv_count_chest").getVisibility());
        assertEquals(0f, view("iv_back_part").getAlpha(), 0);
        // No gear was added for the controller, so its lock shows the offline icon.
        assertEquals(R.drawable.ic_lock_offline, drawable(view("iv_controller")));
        assertEquals("Falcon", text(rows(view("drone_recycler")).get(0), R.id.tv_drone_name));
        // The second drone row opens the naming field; reusing "Falcon" is refused with the
        // server's message.
        rows(view("drone_recycler")).get(1).performClick();
        ((TextView) view("et_content")).setText("Falcon");
        tap("btn_send");
        assertEquals("drone name is taken", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedCodeRegistersTheDeviceOfItsPrefix() {
        open();
        // The A0:E0 prefix registers an infrared receiver on the server and adds one row.
        scan("A0:E0:" + mac);

        assertEquals("infrared_receiver", serverDevices().get("A0:E0:" + mac).getDeviceType());
        assertEquals(1, ((RecyclerView) view("device_recycler")).getChildCount());
    }

    @Test
    public void unknownCodeRegistersNothing() {
        open();
        // An unmatched prefix gives a toast and sends nothing to the server.
        scan("B1:00:" + mac);

        assertEquals("Unknown code", ShadowToast.getTextOfLatestToast());
        assertTrue(serverDevices().isEmpty());
    }

    @Test
    public void codeRegisteredBeforeIsRefusedWithTheServersMessage() {
        api().addDevice(0L, SENSOR, "sensor", null).blockingFirst();
        open();
        scan(SENSOR);

        // The toast is the server's refusal text, as the sensor was added before the scan.
        assertEquals("device is already bound", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gunPictureIsPickedCroppedUploadedAndBound() throws Exception {
        open();
        // First result is the picked file; the app then asks for a crop, and the test writes bytes
        // to the crop's output Uri before returning it.
        tap("my_view");
        File picture = File.createTempFile("gun", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestApp.settle();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(new byte[]{4, 5, 6});
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        TestApp.settle();

        // The cropped picture ends up as the first launcher part of device index 0, with an upload
        // path, and the add-launcher button hides.
        String imgUrl = api().getDeviceByIndex(0L).blockingFirst().getPartMap().get("launcher").get(0).getImgUrl();
        assertTrue(imgUrl, imgUrl.startsWith("/upload/"));
        assertEquals(View.GONE, view("iv_add_launcher").getVisibility());
    }

    @Test
    public void connectReachesAllMyDevicesControllerIncluded() {
        api().addDevice(0L, SENSOR, "sensor", null).blockingFirst();
        api().addDevice(0L, CONTROLLER, "controller", null).blockingFirst();
        Gear.add(SENSOR);
        Gear.add(CONTROLLER);
        open();
        connectAll();

        // The controller connects too, though it has no row in the list.
        assertTrue(FounderApplication.getInstance().getBleManagers().get(CONTROLLER).isConnected());
        assertEquals(R.drawable.ic_connect_all, drawable(view("iv_connect")));
        // Both location answers call for a scan; the second finds one running, so none is left once all connect.
        assertEquals(0, scans());
        tap("iv_connect");
        // A second tap finds nothing left to connect and only toasts.
        assertEquals("All devices are connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void droppingDevicesBindsThemToAPartAndADroneSlot() {
        api().addDevice(0L, SENSOR, "sensor", null).blockingFirst();
        api().addDevice(0L, DRONE, "drone", null).blockingFirst();
        api().addDrone(0L, "Falcon").blockingFirst();
        open();
        // The drop succeeds because the sensor is on the server, and binds it under FSC to CHEST.
        drop(view("iv_chest_part"), SENSOR);

        assertEquals("Bound successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("CHEST", serverDevices().get(SENSOR).getRelateMap().get("FSC"));
        assertEquals(View.VISIBLE, view("iv_count_chest").getVisibility());

        tap("iv_right_more");
        // On the drone view the drone device is bound under TD to the drone named Falcon.
        drop(view("iv_drag_bg"), DRONE);
        assertEquals("Falcon", serverDevices().get(DRONE).getRelateMap().get("TD"));
    }

    @Test
    public void dropTheServerRefusesIsReportedAsFailed() {
        open();
        // The sensor was never added to the server, so the bind is refused and reported as failed.
        drop(view("iv_chest_part"), SENSOR);

        assertEquals("Binding failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyADeviceFreeForTheViewCanBeDragged() {
        api().addDevice(0L, SENSOR, "sensor", null).blockingFirst();
        api().addDevice(0L, DRONE, "drone", null).blockingFirst();
        open();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        List<View> rows = rows(view("device_recycler"));

        // The row at index 1 gives no vibration, while index 0 vibrates for 100 ms, which is how
        // the test tells a drag was allowed to start.
        rows.get(1).performLongClick();
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        rows.get(0).performLongClick();
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void partListsItsDevicesToFindOrUnbind() {
        api().addDevice(0L, SENSOR, "sensor", null).blockingFirst();
        api().bindDeviceRelate(SENSOR, "FSC", "CHEST", 0L).blockingFirst();
        Gear gear = Gear.add(SENSOR);
        open();
        connectAll();
        tap("iv_chest_part");
        // Tapping a bound part opens a popup whose list holds that part's devices.
        ViewGroup row = (ViewGroup) ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view)).getChildAt(0);

        assertEquals("sensor " + mac.substring(6), text(row, R.id.tv_name));
        row.findViewById(R.id.iv_find).performClick();
        TestApp.settle();
        // Find writes FIND as the first frame the gear received.
        assertArrayEquals(FIND, gear.written().get(0));
        row.findViewById(R.id.iv_del).performClick();
        TestApp.settle();
        assertEquals("Unbound", ShadowToast.getTextOfLatestToast());
        // Unbinding removes the FSC relation on the server and fades the chest part back to alpha
        // 0.
        assertNull(serverDevices().get(SENSOR).getRelateMap().get("FSC"));
        assertEquals(0f, view("iv_chest_part").getAlpha(), 0);
    }

    @Test
    public void deletedDeviceLeavesMyAccountAndItsLink() {
        api().addDevice(0L, SENSOR, "sensor", null).blockingFirst();
        Gear.add(SENSOR);
        open();
        connectAll();
        // Delete mode shows a delete icon per row; confirming removes the device from the server,
        // drops its BLE manager and empties the list.
        tap("iv_click_del");
        rows(view("device_recycler")).get(0).findViewById(R.id.iv_del).performClick();
        TestApp.settle();
        tap("btn_confirm");

        assertTrue(serverDevices().isEmpty());
        assertNull(FounderApplication.getInstance().getBleManagers().get(SENSOR));
        assertEquals(0, ((RecyclerView) view("device_recycler")).getChildCount());
    }

    @Test
    public void droneSlotsAreAddedFoundAndDeleted() {
        api().addDevice(0L, DRONE, "drone", null).blockingFirst();
        Gear gear = Gear.add(DRONE);
        open();
        connectAll();
        // The body view offers only the way to the drones, and the drone view only the way back.
        assertEquals(View.GONE, view("iv_left_more").getVisibility());
        tap("iv_right_more");
        // One second lets the switch to the drone view finish before visibilities are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, view("layout_parts").getVisibility());
        assertEquals(View.GONE, view("iv_right_more").getVisibility());

        rows(view("drone_recycler")).get(0).performClick();
        // An empty name is refused with a toast before a second send with a name succeeds.
        tap("btn_send");
        assertEquals("Please enter the drone name", ShadowToast.getTextOfLatestToast());
        ((TextView) view("et_content")).setText("Falcon");
        tap("btn_send");
        assertEquals("Falcon", text(rows(view("drone_recycler")).get(0), R.id.tv_drone_name));

        // The drone must be bound to the slot before find has a device to write to.
        drop(view("iv_drag_bg"), DRONE);
        tap("iv_find");
        assertArrayEquals(FIND, gear.written().get(0));

        tap("iv_del");
        tap("btn_confirm");
        // Deleting the slot empties the server's drone list for device index 0.
        assertTrue(api().getDeviceByIndex(0L).blockingFirst().getDroneList().isEmpty());
        tap("iv_left_more");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, view("layout_drone").getVisibility());
    }

    @Test
    public void helpOpensTheBluetoothPage() {
        open();
        tap("iv_ble_oi");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The help page is the server URL followed by the Bluetooth help path, passed in the
        // WEB_VIEW_URL extra.
        assertEquals(TestApp.server().url() + "/admin/device/bleoi", intent.getStringExtra("WEB_VIEW_URL"));
    }
}
