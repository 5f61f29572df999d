package com.dravolor.bpt_android.util;

import android.os.Handler;

/** Write a message to the future. */
public class TimeMachine {

    private TimeMachine() { }
    /**
     * The Handler binds to the Looper of the thread that loads this class; posted runnables run
     * there.
     */
    private static Handler handler = new Handler();

    /** Send the message into the future, time in milliseconds. */
    public static void sendMessageToTheFuture (Runnable r, int time) {
        handler.postDelayed(r, time);
    }

    /** Cancel a message sent to the future. */
    public static void cancelMessage(Runnable r) {
        handler.removeCallbacks(r);
    }
}
