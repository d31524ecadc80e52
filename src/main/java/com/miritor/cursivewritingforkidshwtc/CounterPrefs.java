package com.miritor.cursivewritingforkidshwtc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer counters kept in SharedPreferences. A counter that was never set reads as 0.
 */
public class CounterPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("CounterPrefs", Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static void setInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
