package com.miritor.cursivewritingforkidshwtc.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean settings (the chosen figure sets, sound, shake and the practice options) kept in
 * SharedPreferences. A setting that was never set reads as false.
 */
public class SetSelectionPrefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("SetSelectionPrefs", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static boolean isEnabled(Context context, String key) {
		return getBoolean(context, key);
	}

	public static boolean isSet(Context context, String key) {
		return getBoolean(context, key);
	}
}
