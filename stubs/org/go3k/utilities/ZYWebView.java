// Stand-in for the go3k web-view helper, which no registry serves: it only keeps the activity.
package org.go3k.utilities;

import android.app.Activity;
import android.util.Log;

public class ZYWebView {
	private static Activity activity;

	public static void setActivity(Activity ac) {
		activity = ac;
		Log.i("ZYWebView", "setActivity " + activity.getClass().getSimpleName());
	}
}
