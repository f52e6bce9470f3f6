package com.brinedor.speed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.brinedor.tools.wifi.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import server.WifiAppServer;

/**
 * The host as the phone: it reports a connected Wi-Fi network, launches the manifest's activities,
 * follows the intents they start, finishes them, and lets time pass for the main looper and the
 * worker threads alike, drawing the screen as it goes so that view animations play.
 */
public class Phone {

    private static final long STEP = 10;
    /**
     * Time for a new screen's first frames, before a user could touch it.
     */
    private static final long SETTLE = 100;

    public final List<Intent> opened = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final WifiAppServer server;
    private final long realBase = System.currentTimeMillis();
    private final long uptimeBase = SystemClock.uptimeMillis();

    /**
     * Starts the app's server on this machine and points the app's addresses at it, and the ping
     * at 127.0.0.1.
     */
    public Phone() {
        // Frames come with the passing time, and view animations play as the screen is drawn.
        ShadowChoreographer.setPaused(true);
        ShadowView.setUseRealViewAnimations(true);
        try {
            server = new WifiAppServer(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String address = "http://127.0.0.1:" + server.getPort();
        System.setProperty("wifi.server", address);
        System.setProperty("wifi.download", address + "/androidtools/speedtestfile.zip");
        System.setProperty("wifi.ping", "127.0.0.1");
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Connects the phone to a WPA network with a DHCP lease on 192.168.1.0/24. Since Android 10 an
     * app sees only the configurations it saved itself: savedByApp says whether it saved this one.
     */
    public static void connectWifi(String ssid, String bssid, boolean savedByApp) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(connectivity).setActiveNetworkInfo(info);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", ConnectivityManager.getNetworkTypeName(network.getType()));
        }

        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID(ssid);
        shadowOf(wifiInfo).setBSSID(bssid);
        shadowOf(wifiInfo).setMacAddress("02:00:00:00:00:01");
        shadowOf(wifiInfo).setNetworkId(savedByApp ? wifi().addNetwork(config) : 100);
        shadowOf(wifi()).setConnectionInfo(wifiInfo);

        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = address(192, 168, 1, 23);
        dhcp.gateway = address(192, 168, 1, 1);
        dhcp.netmask = address(255, 255, 255, 0);
        dhcp.dns1 = address(8, 8, 8, 8);
        dhcp.dns2 = address(8, 8, 4, 4);
        shadowOf(wifi()).setDhcpInfo(dhcp);
    }

    /**
     * An address as DhcpInfo holds it, first byte lowest.
     */
    static int address(int a, int b, int c, int d) {
        return a | b << 8 | c << 16 | d << 24;
    }

    public static ScanResult network(String ssid, String bssid, String capabilities, int level) {
        return ShadowScanResult.newInstance(ssid, bssid, capabilities, level, 2437);
    }

    /**
     * The scan finds these networks and the phone sends its scan-results broadcast.
     */
    public void scan(ScanResult... results) {
        shadowOf(wifi()).setScanResults(Arrays.asList(results));
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        run(STEP);
    }

    public void stopServer() {
        server.stop();
    }

    /**
     * Taps the launcher icon.
     */
    public Activity start() {
        Activity main = launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        run(SETTLE);
        return main;
    }

    public Activity launch(Intent intent) {
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(controller);
        controller.setup();
        if (previous != null) {
            previous.stop();
        }
        return controller.get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) {
            throw new AssertionError("on screen: " + top);
        }
        return (T) top;
    }

    /**
     * Lets the time pass.
     */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Lets the time pass until the condition holds, for at most the given time, then lets the
     * screen settle.
     */
    public void runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            step();
        }
        run(SETTLE);
    }

    /**
     * Lets the time pass until the given activity is on top, for at most the given time.
     */
    public <T extends Activity> T runUntil(Class<T> type, long millis) {
        runUntil(() -> type.isInstance(top()), millis);
        return top(type);
    }

    /**
     * Waits a moment, brings the main looper's clock up to the real time passed since the phone
     * was made, runs what fell due, follows the started and finished activities and draws.
     */
    private void step() {
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        long behind = uptimeBase + System.currentTimeMillis() - realBase - SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, behind)));
        follow();
        draw();
    }

    public void click(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " on " + top());
        }
        view.performClick();
        run(SETTLE);
    }

    /**
     * Taps a row of the home screen's network list and waits for the password look-up's dialog.
     */
    public Dialog tapNetwork(int position) {
        Dialog before = ShadowDialog.getLatestDialog();
        ListView list = (ListView) top().findViewById(R.id.wifi_list);
        list.performItemClick(null, position, 0);
        runUntil(() -> ShadowDialog.getLatestDialog() != before, 10000);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The back key, pressed and released.
     */
    public void back() {
        // Keys reach a screen once it is shown.
        runUntil(() -> top().getWindow().getDecorView().isAttachedToWindow(), 2000);
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(SETTLE);
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
                launch(next);
            } else {
                opened.add(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean onTop = i == stack.size() - 1;
                stack.remove(i);
                if (onTop) {
                    controller.pause();
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    controller.stop();
                }
                controller.destroy();
            }
        }
    }

    private void draw() {
        if (!stack.isEmpty()) {
            View screen = top().getWindow().getDecorView();
            if (screen.getWidth() > 0 && screen.getHeight() > 0) {
                // A frame's drawing time, as the phone's ViewRootImpl stamps it before it draws.
                ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }
}
