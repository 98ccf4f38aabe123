// Stand-in for cocos2d-x's Cocos2dxActivity, the engine: not rebuilt, no renderer or GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	/** Stands in for the GL thread: each runnable runs at once, so in the order given. */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
