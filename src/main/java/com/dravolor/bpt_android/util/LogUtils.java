/*
 * Sends debug, error and serious-failure messages to the Android log under one shared tag, so one
 * filter shows them all.
 */
package com.dravolor.bpt_android.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "BPT_Debug";

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void log(String message, Throwable e) {
		Log.e(TAG, message, e);
	}

	public static void wtf(String message, Throwable e) {
		Log.wtf(TAG, message, e);
	}
	
}
