/*
 * Drives the app under Robolectric from a script. run() grants the manifest's permissions, wires
 * each declared service for binding, then feeds "launch" plus each line of the actions file to
 * act() and prints what happened. act() changes the UI or the outside world; settle() then waits
 * for the main looper and network to go quiet while follow() mirrors activity starts and finishes
 * onto the stack of Screen records. That stack is the shared state: find(), choose() and dialog()
 * search only the top activity, its topmost dialog, or the showing popup. Requests the app cannot
 * resolve, and scanner requests, wait in pending until a pick, crop or scan line answers them.
 */
package com.galvovex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.game.model.SportsModel;
import com.galvovex.game.service.RetrofitHelper;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import gameserver.GameServer;

import gear.Gear;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does (the manifest's Application, then its MAIN/LAUNCHER activity) against the game
 * server stand-in on this machine, then walks the user actions of the file named by -Dactions=FILE (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** One activity on the stack, with the request that started it. */
    private static final class Screen {
        /**
         * Drives this activity's lifecycle calls; activity below is its instance, taken before
         * setup() runs.
         */
        ActivityController<? extends Activity> controller;
        /**
         * caller is the activity that started this one, or null for launch and link. It receives
         * this screen's result in follow() when forResult is set.
         */
        Activity activity, caller;
        Intent request;
        /**
         * resumed records whether the controller last left this activity resumed; push() and
         * follow() pause, stop or restart a screen only according to it.
         */
        boolean forResult, resumed;
    }

    /**
     * The last element is the foreground activity. push() appends, and follow() removes finished
     * screens at any depth.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Keyed by the name on the action line, so repeated player lines reuse one server player.
     */
    private final Map<String, GameServer.Player> players = new HashMap<>();
    /**
     * Filled only by a join, and looked up by the same name for hit and leave messages.
     */
    private final Map<String, WebSocket> sockets = new HashMap<>();
    private Application app;
    /** A request for something outside the app (a picker, a cropper, the scanner), waiting for pick/crop/scan. */
    private Intent pending;
    /**
     * The activity that receives the answer to pending; follow() sets both together.
     */
    private Activity pendingCaller;

    @BeforeClass
    public static void startServer() {
        // Sets game.server before any app class runs: Robolectric makes the Application per test, after this.
        TestApp.server();
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName());
        // The user allowed the permissions the manifest asks for.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // Android creates a service when an activity binds it.
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent intent = new Intent().setClassName(app, info.name);
            // Registers the binder from a service created here, so an activity's bindService for
            // that component gets it.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), Robolectric.buildService(
                    Class.forName(info.name).asSubclass(Service.class), intent).create().get().onBind(intent));
        }
        // "launch" comes first, so the first scripted line already has an activity on the stack.
        List<String> lines = new ArrayList<>(List.of("launch"));
        // The "actions" system property must name a readable file; otherwise the run fails before
        // any action.
        lines.addAll(Files.readAllLines(Paths.get(System.getProperty("actions"))));
        for (String line : lines) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The count before the action means a toast is printed only when one was shown during
            // this action and settle. Only the latest toast is printed.
            int toasts = ShadowToast.shownToastCount();
            try {
                act(line, line.split("\\s+"));
                settle();
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                }
                System.out.println("  now: " + where());
            } catch (Throwable e) {
                System.out.println("  error: " + error(e));
            }
        }
    }

    /**
     * w is the line split on whitespace. choose, type and scan split the raw line again with a
     * limit, so their last argument keeps its spaces. Example: "type content hello world" sets
     * "hello world", and "type content" alone sets "". The index after tap picks among showing
     * views with the same id.
     */
    private void act(String line, String[] w) throws Exception {
        switch (w[0]) {
            case "launch": push(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, false); break;
            case "tap": find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0).performClick(); break;
            case "choose": choose(line.split("\\s+", 2)[1]); break;
            case "refresh": ((RefreshLayout) find(w[1])).autoRefresh(); break;
            case "more": ((RefreshLayout) find(w[1])).autoLoadMore(); break;
            case "search": ((TextView) find(w[1])).onEditorAction(EditorInfo.IME_ACTION_SEARCH); break;
            case "link": link(Uri.parse(w[1])); break;
            case "longpress": (w.length > 2 ? row(find(w[1]), Integer.parseInt(w[2])) : find(w[1])).performLongClick(); break;
            case "row": row(find(w[1]), Integer.parseInt(w[2])).performClick(); break;
            case "type": ((TextView) find(w[1])).setText(line.split("\\s+", 3).length > 2 ? line.split("\\s+", 3)[2] : ""); break;
            case "back": back(); break;
            case "wait": waitFor(w.length > 1 ? Long.parseLong(w[1]) : 1000); break;
            case "start": start(w); break;
            case "pick": answer(Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(new File(w[1]).getAbsoluteFile()))); break;
            case "crop": crop(new File(w[1])); break;
            case "scan": scan(line.split("\\s+", 2)[1]); break;
            case "shot": shot(new File(w[1])); break;
            case "player": player(w); break;
            case "device": Gear.add(w[1]); break;
            case "send": Gear.get(w[1]).send(HexFormat.of().parseHex(w[2])); break;
            case "drop": drop(find(w[1]), w[2]); break;
            case "sms": ((TextView) find(w[1])).setText(TestApp.server().smsCode(w[2])); break;
            case "location": location(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
            // Prints the popup's texts, then the dialog's, then the activity's.
            case "texts": texts(popup()); texts(dialog() != null ? dialog().getWindow().getDecorView() : null); texts(top().activity.getWindow().getDecorView()); break;
            default: throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }

    /** Another user of the server in the room on screen: joins a team (its index in the room, or its id), is hit, or leaves. */
    private void player(String[] w) {
        // Room id is the top activity's "KEY_ROOM_ID" extra, or 0 when the extra is absent.
        long roomId = top().activity.getIntent().getLongExtra("KEY_ROOM_ID", 0);
        // Fetches the room synchronously through the app's own Retrofit service, to read its teams
        // and sessions.
        SportsModel room = RetrofitHelper.getInstance().getService().getSportsInfo(roomId).blockingFirst();
        GameServer.Player player = players.computeIfAbsent(w[1], TestApp.server()::addPlayer);
        if (w[2].equals("join")) {
            int team = Integer.parseInt(w[3]);
            // A team number below the room's team count is an index, otherwise it is a team id.
            // Example: with teams whose ids are 17 and 18, "join 1" picks 18 and "join 17" picks
            // 17.
            sockets.put(w[1], TestApp.server().joinRoom(roomId, player, team < room.getTeamInfo().size() ? room.getTeamInfo().get(team).getTeamId() : team,
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket socket, String text) {
                            System.out.println("  " + w[1] + " hears " + text);
                        }
                    }));
            return;
        }
        JsonObject message = new JsonObject();
        // msgType 3 for "hit"; any other word sends 5.
        message.addProperty("msgType", w[2].equals("hit") ? 3 : 5);
        message.addProperty("userId", player.userId);
        // Uses the first session's id, or 0 when the room has no sessions.
        message.addProperty("sessionId", room.getSessionList().isEmpty() ? 0 : room.getSessionList().get(0).getSessionId());
        // The socket exists only after a join by that name; otherwise this throws and run() prints
        // the error.
        sockets.get(w[1]).send(message.toString());
    }

    /** The error and where it arose in the app's own code. */
    private static String error(Throwable e) {
        // Walks the cause chain and reports the outer exception with the first app frame found in
        // any cause. Frames of this class and its inner classes are skipped.
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            for (StackTraceElement frame : cause.getStackTrace()) {
                if (frame.getClassName().startsWith("com.galvovex.game.") && !frame.getClassName().startsWith(AppStart.class.getName())) {
                    return e + "\n    at " + frame;
                }
            }
        }
        return e.toString();
    }

    private Screen top() {
        if (stack.isEmpty()) {
            // Reached, for example, after back closes the last activity; every later action that
            // needs a screen fails with this message.
            throw new IllegalStateException("no activity: the app is closed");
        }
        return stack.get(stack.size() - 1);
    }

    private String where() {
        Dialog dialog = dialog();
        // Example: "SomeActivity + SomeDialog, waiting for Intent {...}", or "app closed".
        return stack.isEmpty() ? "app closed" : top().activity.getClass().getSimpleName()
                + (dialog != null ? " + " + dialog.getClass().getSimpleName() : "") + (pending != null ? ", waiting for " + pending : "");
    }

    /** The topmost showing dialog of the current activity, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog backwards. Dialogs belonging to activities
        // lower in the stack are ignored.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !stack.isEmpty() && activityOf(shown.get(i).getContext()) == top().activity) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        // Unwraps wrapper contexts such as a dialog's themed context until an Activity is reached.
        // An application context yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View find(String name) {
        return find(name, 0);
    }

    /** The showing view with that id name, at that index among those that show. */
    private View find(String name, int index) {
        // Looks up the app's own ids first, then android ids. An unknown name gives id 0 and the
        // throw below.
        int own = app.getResources().getIdentifier(name, "id", app.getPackageName());
        int id = own != 0 ? own : app.getResources().getIdentifier(name, "id", "android");
        List<View> views = showing(view -> view.getId() == id);
        // index counts from 0 in layout order. Example: "tap name 2" is the third showing view
        // with that id.
        if (id == 0 || views.size() <= index) {
            throw new IllegalArgumentException("no view " + name + (index > 0 ? " " + index : "") + " on " + where());
        }
        return views.get(index);
    }

    /** The showing views that match: in the showing drop-down, else in the topmost dialog, else in the activity. */
    private List<View> showing(Predicate<View> match) {
        Dialog dialog = dialog();
        // A showing popup wins whenever it holds a match. The search falls through to the dialog,
        // then to the activity, only when the step before found nothing.
        List<View> views = popup() != null ? shown(popup(), match) : List.of();
        views = !views.isEmpty() || dialog == null ? views : shown(dialog.getWindow().getDecorView(), match);
        return !views.isEmpty() ? views : shown(top().activity.getWindow().getDecorView(), match);
    }

    /** Taps the showing text (a tab, a list item, a button): a list's item as its list does, else the nearest clickable view holding it. */
    private void choose(String text) {
        // The text must match the whole text exactly, and the first match in layout order is used.
        List<View> views = showing(view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
        if (views.isEmpty()) {
            throw new IllegalArgumentException("no text " + text + " on " + where());
        }
        View view = views.get(0);
        // Climbs until a clickable view, an AdapterView child, or the root. Children of a ListView
        // or Spinner are not clickable themselves, and their clicks go through the list.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            // performItemClick fires the list's OnItemClickListener, which a plain performClick on
            // the child would not.
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The content of the showing drop-down (PopupWindow), or null. */
    private View popup() {
        // Only the most recent popup window is checked; an older one still showing is ignored.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /** The views that show and match, in layout order (hidden fragments keep their views). */
    private static List<View> shown(View view, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // A view that is not VISIBLE prunes its whole subtree. A visible match is returned without
        // searching its children, so nested matches are not listed.
        if (view.getVisibility() != View.VISIBLE || match.test(view)) {
            return view.getVisibility() == View.VISIBLE ? List.of(view) : found;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(shown(((ViewGroup) view).getChildAt(i), match));
        }
        return found;
    }

    private static View row(View list, int index) {
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // index is an adapter position, not a child index, and only laid-out rows can be
            // found. Example: if the first child holds position 5, "row list 5" returns that
            // child.
            if (rows.getChildAdapterPosition(rows.getChildAt(i)) == index) {
                return rows.getChildAt(i);
            }
        }
        throw new IllegalArgumentException("no row " + index + " shown in the list");
    }

    /** Opens the app with a link, as Android does: a VIEW intent with that data to the activity whose filter takes it. */
    private void link(Uri uri) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no filter takes the link; the NullPointerException
        // then surfaces as this action's error.
        push(intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name), null, false);
    }

    /** The back key, down and up, to the dialog if one shows, else to the activity. */
    private void back() {
        Dialog dialog = dialog();
        Window.Callback window = dialog != null ? dialog : top().activity;
        // Sending both down and up through dispatchKeyEvent runs the window's key handling as a
        // real key does. A resulting finish is picked up later by follow().
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void start(String[] w) throws Exception {
        Intent intent = new Intent(app, Class.forName(w[1]));
        for (int i = 2; i < w.length; i++) {
            // Each extra must be key=value. Example: "12L" gives a long 12, "12" an int, "true" a
            // boolean, and "abc" a string. An argument without '=' throws.
            String key = w[i].substring(0, w[i].indexOf('=')), value = w[i].substring(w[i].indexOf('=') + 1);
            if (value.matches("-?\\d+[lL]")) {
                intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
            } else if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        // The new screen has the top activity as its caller but is not started for a result.
        push(intent, stack.isEmpty() ? null : top().activity, false);
    }

    /** Takes the pending request if it is the one asked for. */
    private Intent take(String what, boolean matches) {
        if (pending == null || !matches) {
            throw new IllegalStateException("no pending " + what + " request");
        }
        Intent request = pending;
        // Clearing pending means each parked request is answered once.
        pending = null;
        return request;
    }

    private void answer(String action, Intent result) {
        Intent request = take(action, pending != null && action.equals(pending.getAction()));
        // Always answers with RESULT_OK; "pick" accepts only an ACTION_GET_CONTENT request.
        shadowOf(pendingCaller).receiveResult(request, Activity.RESULT_OK, result);
    }

    private void crop(File file) throws Exception {
        Uri output = pending == null ? null : pending.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        if (output != null) {
            // When the request named an output URI, the image is written there, because the app
            // may read its own output path rather than the result data.
            Files.copy(file.toPath(), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        }
        answer("com.android.camera.action.CROP", new Intent().setData(output != null ? output : Uri.fromFile(file.getAbsoluteFile()))
                .putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    private void scan(String text) throws Exception {
        // The scanner stand-in answers with the text of its starting intent's "scan_text".
        Intent request = take("scan", pending != null && scanner(pending));
        // Starts the parked scanner intent as a for-result screen of the caller, so its result
        // reaches the caller when follow() sees it finish.
        push(request.putExtra("scan_text", text), pendingCaller, true);
    }

    /** The scanner stand-in, which waits for the text to scan. */
    private static boolean scanner(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getClassName().endsWith(".CaptureActivity");
    }

    /** Lets a dragged device row (its Bluetooth address, as the row's drag carries it) go over that view. */
    private static void drop(View target, String address) {
        ClipData clip = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(address));
        // Sends the drag events in their usual order; only DROP carries the ClipData, and all of
        // them carry its description.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            target.dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, null, clip.getDescription(),
                    action == DragEvent.ACTION_DROP ? clip : null, null, null, true));
        }
    }

    /** The device's position from now on: a GPS fix, also the last known one. */
    private void location(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped with the current time, so freshness checks see a new fix.
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private void shot(File file) throws Exception {
        View decor = top().activity.getWindow().getDecorView();
        // Needs a laid-out decor view, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // Dims the activity with 0x99 alpha black, then draws the dialog centred over it, much
            // as a dialog appears on the device.
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Ids above 0xffffff are resource ids with an entry name. Generated ids and NO_ID
            // print as "-".
            String id = view.getId() > 0xffffff ? app.getResources().getResourceEntryName(view.getId()) : "-";
            System.out.println("  " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Starts an activity the way Android does: the caller pauses, the new one comes up, the caller stops. */
    private void push(Intent intent, Activity caller, boolean forResult) throws Exception {
        Screen screen = new Screen();
        screen.request = intent;
        screen.caller = caller;
        screen.forResult = forResult;
        screen.controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        screen.activity = screen.controller.get();
        // below is null when the top is already paused or stopped, so only a resumed caller is
        // paused and stopped.
        Screen below = stack.isEmpty() || !top().resumed ? null : top();
        if (below != null) {
            below.controller.pause();
        }
        // Added before setup, so an activity that finishes during creation is still on the stack
        // for follow() to remove.
        stack.add(screen);
        try {
            screen.controller.setup();
            screen.resumed = true;
        } finally {
            // In finally, so the caller is stopped even when setup throws, which keeps the pause,
            // start, then stop order Android uses.
            if (below != null) {
                below.controller.stop();
                below.resumed = false;
            }
        }
    }

    /** Runs the main looper until it and the app's background threads are quiet (at most 5 s), then follows the activities. */
    private void settle() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Checks every 20 ms. The loop ends after 300 ms of uninterrupted quiet, or after 5000 ms
        // in all.
        for (long quiet = 0, spent = 0; quiet < 300 && spent < 5000; spent += 20) {
            Thread.sleep(20);
            // Either pending looper work or busy network traffic restarts the quiet count and runs
            // the due looper tasks.
            if (!looper.isIdle() || TestApp.networkBusy()) {
                quiet = 0;
                looper.idle();
            } else {
                quiet += 20;
            }
            // A stack change also restarts the count, so a newly started activity gets the full
            // 300 ms to load.
            quiet = follow() ? 0 : quiet;
        }
    }

    /** Starts the activities the app asked for and closes the finished ones; true when the stack changed. */
    private boolean follow() throws Exception {
        boolean changed = false;
        if (!stack.isEmpty()) {
            // Only starts logged by the current top activity are followed.
            Activity caller = top().activity;
            // Robolectric logs every start here, with request code -1 for a plain startActivity.
            for (ShadowActivity.IntentForResult started; (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                // Also takes the same start from the application's record, keeping the two records
                // in step.
                shadowOf(app).getNextStartedActivity();
                changed = true;
                // Starts that resolve to no app activity, such as pickers or the cropper, and
                // scanner starts are parked. A second parked request replaces the first.
                if (app.getPackageManager().resolveActivity(started.intent, 0) == null || scanner(started.intent)) {
                    pending = started.intent;
                    pendingCaller = caller;
                    System.out.println("  waiting for pick, crop or scan: " + started.intent);
                } else {
                    // A request code of 0 or more means the start was for a result.
                    push(started.intent, caller, started.requestCode >= 0);
                }
            }
        }
        // Scans from the top down, so removing an entry does not shift the entries still to be
        // checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity.isFinishing() && !screen.activity.isDestroyed()) {
                continue;
            }
            changed = true;
            stack.remove(i);
            if (screen.resumed) {
                // Only a resumed screen needs pausing and stopping before destroy; a stopped one
                // goes straight to destroy.
                screen.controller.pause().stop();
            }
            if (!screen.activity.isDestroyed()) {
                screen.controller.destroy();
            }
            // Passes on the result code and intent the finished activity set, unless the caller is
            // already destroyed.
            if (screen.forResult && !screen.caller.isDestroyed()) {
                shadowOf(screen.caller).receiveResult(screen.request, shadowOf(screen.activity).getResultCode(),
                        shadowOf(screen.activity).getResultIntent());
            }
            // When the foreground screen closed, the new top goes through restart and resume, as
            // when returning to it.
            if (screen.resumed && !stack.isEmpty() && !top().resumed) {
                top().controller.restart().resume();
                top().resumed = true;
            }
        }
        return changed;
    }

    private void waitFor(long ms) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Advances the looper's clock with real time in 50 ms steps, so delayed posts fire. ms
        // rounds up, so 120 runs three steps (150 ms), and activity changes are followed at each
        // step.
        for (long spent = 0; spent < ms; spent += 50) {
            Thread.sleep(50);
            looper.idleFor(Duration.ofMillis(50));
            follow();
        }
    }
}
