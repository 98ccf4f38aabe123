// Stand-in for the Baidu game SDK (sign-in, billing, ads): not served, not rebuilt.
package com.baidu.gamesdk;

public interface OnGameExitListener {
	void onGameExit();
}
