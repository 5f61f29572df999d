package com.dravolor.bpt_android;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/server/TicketServer.java on 127.0.0.1:443 for a test class, and the helpers the
 * tests share to wait for the app's background requests.
 */
public final class TicketServerStandIn {

    private static Process server;

    private TicketServerStandIn() { }

    public static void start() throws Exception {
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        server = new ProcessBuilder(java, "stubs/server/TicketServer.java", "443", "stubs/server/tickets.txt")
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue("stand-in did not start: " + line, line != null && line.contains("listening"));
    }

    public static void stop() throws Exception {
        server.destroy();
        server.waitFor();
    }

    /** Runs what is due on the main looper, as Android would between events. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; idling afterwards re-arms Butter Knife's debounced click listeners. */
    public static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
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
