/*
 * Shows the given text as a toast, either for the long or the short system duration.
 */
package com.dravolor.bpt_android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void make(Context c, String text) {
		Toast.makeText(c, text, Toast.LENGTH_LONG).show();
	}

	public static void makeShort(Context c, String text) {
		Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
	}

}
