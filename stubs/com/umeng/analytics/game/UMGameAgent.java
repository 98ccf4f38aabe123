// Stand-in for Umeng's game analytics, a service: sends nothing, logs each call with its arguments.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Logs each call under tag UMGameAgent as its name then comma-separated arguments, sending
 * nothing.
 */
public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void pay(double money, double coin, int source) {
		Log.i(TAG, "pay " + money + ", " + coin + ", " + source);
	}

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel " + level);
	}

	public static void buy(String item, int number, double price) {
		Log.i(TAG, "buy " + item + ", " + number + ", " + price);
	}

	public static void use(String item, int number, double price) {
		Log.i(TAG, "use " + item + ", " + number + ", " + price);
	}
}
