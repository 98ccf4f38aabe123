// Stand-in for cocos2d-x's Cocos2dxHelper, the engine: no sound is played, each call is logged.
package org.cocos2dx.lib;

import android.os.Process;
import android.util.Log;

public class Cocos2dxHelper {
	private static final String TAG = "Cocos2dxHelper";

	public static void pauseBackgroundMusic() {
		Log.i(TAG, "pauseBackgroundMusic");
	}

	public static void resumeBackgroundMusic() {
		Log.i(TAG, "resumeBackgroundMusic");
	}

	public static void stopBackgroundMusic() {
		Log.i(TAG, "stopBackgroundMusic");
	}

	public static void stopAllEffects() {
		Log.i(TAG, "stopAllEffects");
	}

	public static void terminateProcess() {
		Log.i(TAG, "terminateProcess");
		Process.killProcess(Process.myPid());
	}
}
