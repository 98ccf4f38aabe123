// Stand-in for Umeng analytics, a service: sends nothing, logs each call.
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {
	public static void enableEncrypt(boolean enable) {
		Log.i("AnalyticsConfig", "enableEncrypt " + enable);
	}
}
