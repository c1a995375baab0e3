/*
 * Writes debug log lines under the tag "Venus", which the tests read back.
 */
package com.elmerex.video;

import android.util.Log;

public class Util {
	private static final String TAG = "Venus";

	public static void Trace(String msg) {
		Log.d(TAG, msg);
	}
}
