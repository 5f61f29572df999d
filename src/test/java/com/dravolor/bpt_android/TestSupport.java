package com.dravolor.bpt_android;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.login.LaunchActivity;
import com.dravolor.bpt_android.ui.scanning.ScannerActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/server/TicketServer.java on 127.0.0.1:443 for a test class, and the helpers the
 * tests share to wait for the app's background requests.
 */
public final class TestSupport {

    private static Process server;

    private TestSupport() { }

    /** For a test class's @ClassRule: the stand-in runs while the class's tests run. */
    public static ExternalResource standIn() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                startServer();
            }

            @Override
            protected void after() {
                server.destroy();
                try {
                    server.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
    }

    private static void startServer() throws Exception {
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        server = new ProcessBuilder(java, "stubs/server/TicketServer.java", "443", "stubs/server/tickets.txt")
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue("stand-in did not start: " + line, line != null && line.contains("listening"));
    }

    /** Points the app at the stand-in, as Settings does, and returns its DataStore. */
    public static DataStore useStandIn() {
        DataStore dataStore = new DataStore(RuntimeEnvironment.getApplication());
        dataStore.setCustomServer("127.0.0.1");
        return dataStore;
    }

    /** Starts the launch screen and lets its 2 s logo screen run out. */
    public static LaunchActivity launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return launch;
    }

    /**
     * Starts the app with a saved user, so the launch screen opens the scanner. The device's part:
     * camera permission granted and one back camera, as Robolectric reports none by itself.
     */
    public static ScannerActivity openScannerAs(String user, String pass) {
        return scannerAs(user, pass).get();
    }

    /** As openScannerAs, with the controller that moves the scanner through its lifecycle. */
    public static ActivityController<ScannerActivity> scannerAs(String user, String pass) {
        DataStore dataStore = useStandIn();
        dataStore.setUserToken(user);
        dataStore.setPassToken(pass);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent scanner = shadowOf(launch()).getNextStartedActivity();
        return Robolectric.buildActivity(ScannerActivity.class, scanner).setup();
    }

    /** What the camera library hands the scanner once it has decoded a barcode. */
    public static void decode(ScannerActivity scanner, String code) {
        scanner.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_128), null));
    }

    /** Runs what is due on the main looper, as Android would between events. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; idling afterwards re-arms Butter Knife's debounced click listeners. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Idles the main looper until the condition holds, as background requests finish. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            idle();
        }
    }
}
