// Stand-in for the Baidu game SDK, a sign-in, billing and ad service: not rebuilt, and no server is
// reached. init and login answer 0 and pay answers unpaid, unless a test's own call sets the next
// answer; a successful login signs in an account made afresh. Each call is logged.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.Random;
import java.util.UUID;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";
	private static final int UNPAID = -31;

	private static int nextInitCode = 0;
	private static int nextLoginCode = 0;
	private static int nextPayCode = UNPAID;
	private static String loginUid;
	private static String loginAccessToken;
	private static IResponse<Void> changeAccountListener;
	private static IResponse<Void> sessionInvalidListener;

	/** Starts the SDK with no account signed in. */
	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		loginUid = null;
		loginAccessToken = null;
		int code = nextInitCode;
		nextInitCode = 0;
		Log.i(TAG, "init " + setting + ": " + code);
		response.onResponse(code, code == 0 ? "init success" : "init failed", null);
	}

	public static void login(IResponse<Void> response) {
		int code = nextLoginCode;
		nextLoginCode = 0;
		if (code == 0) {
			signIn();
		}
		Log.i(TAG, "login: " + code);
		response.onResponse(code, code == 0 ? "login success" : "login failed", null);
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		int code = nextPayCode;
		nextPayCode = UNPAID;
		Log.i(TAG, "pay " + order + ": " + code);
		response.onResponse(code, code == 0 ? "paid" : "unpaid", order);
	}

	public static void showFloatView(Activity activity) {
		Log.i(TAG, "showFloatView");
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		Log.i(TAG, "setSuspendWindowChangeAccountListener");
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		Log.i(TAG, "setSessionInvalidListener");
		sessionInvalidListener = listener;
	}

	public static void getAnnouncementInfo(Activity activity) {
		Log.i(TAG, "getAnnouncementInfo");
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginAccessToken;
	}

	public static boolean isLogined() {
		return loginUid != null;
	}

	public static void destroy() {
		Log.i(TAG, "destroy");
	}

	/** Stands in for the exit dialog: the player confirms at once. */
	public static void gameExit(Activity activity, OnGameExitListener listener) {
		Log.i(TAG, "gameExit");
		listener.onGameExit();
	}

	private static void signIn() {
		loginUid = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
		loginAccessToken = UUID.randomUUID().toString();
	}

	/** A test's own call: the code that the next init answers with. */
	public static void answerNextInit(int code) {
		nextInitCode = code;
	}

	/** A test's own call: the code that the next login answers with. */
	public static void answerNextLogin(int code) {
		nextLoginCode = code;
	}

	/** A test's own call: the code that the next pay answers with, 0 for paid. */
	public static void answerNextPay(int code) {
		nextPayCode = code;
	}

	/** A test's own call: the player switches to another account from the float view. */
	public static void raiseAccountChange() {
		signIn();
		Log.i(TAG, "account changed");
		changeAccountListener.onResponse(0, "account changed", null);
	}

	/** A test's own call: the SDK finds the session expired. */
	public static void raiseSessionInvalid() {
		Log.i(TAG, "session invalid");
		sessionInvalidListener.onResponse(0, "session invalid", null);
	}
}
