// Stand-in for the game's native side (libhero): a Robolectric shadow of BaiduGameSDK's native
// methods that Java calls, registered in robolectric.properties. It logs each call that reaches the game.
package game;

import android.util.Log;

import com.dalrevel.hero.baidu.BaiduGameSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BaiduGameSDK.class)
public class ShadowBaiduGameSDK {
	private static final String TAG = "Native";

	@Implementation
	protected static void onResourcePackageNotPrepare() {
		Log.i(TAG, "onResourcePackageNotPrepare");
	}

	@Implementation
	protected static void onLoginCenterComplete(String channel, int errorCode, String uid, String token) {
		Log.i(TAG, "onLoginCenterComplete " + channel + ", " + errorCode + ", " + uid + ", " + token);
	}

	@Implementation
	protected static void onPurchaseComplete(int errorCode, String productId, String parameters) {
		Log.i(TAG, "onPurchaseComplete " + errorCode + ", " + productId + ", " + parameters);
	}

	@Implementation
	protected static void onLogoutComplete(String channel) {
		Log.i(TAG, "onLogoutComplete " + channel);
	}
}
