package com.dalrevel.hero.baidu;

import static com.dalrevel.hero.baidu.Logs.assertLogged;
import static com.dalrevel.hero.baidu.Logs.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaiduGameSDKTest {
	/**
	 * The expected pay line takes its values from here: price 2.10 as 210 cents, product_name as
	 * the product, and server_id and role_id carried into ext with product_id appended.
	 */
	private static final String ORDER = "server_id=7&role_id=42&product_name=Gems&price=2.10";

	@Before
	public void startGame() throws Exception {
		Start.launch();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String loginSuccess() {
		return "Native onLoginCenterComplete baidu, 0, " + BDGameSDK.getLoginUid() + ", AccessToken="
				+ BDGameSDK.getLoginAccessToken();
	}

	@Test
	public void loginShowsFloatViewReportsTheAccountAndSetsIsLogin() {
		assertFalse(BaiduGameSDK.isLogin());

		BaiduGameSDK.loginCenter();
		idle();

		assertTrue(BaiduGameSDK.isLogin());
		assertLogged("BDGameSDK showFloatView", loginSuccess());
	}

	@Test
	public void failedLoginsReportEmptyAccounts() {
		// Expected on the game side are -20 reported as -1 and -5 as -2, each with an empty uid
		// and token.
		BDGameSDK.answerNextLogin(-20);
		BaiduGameSDK.loginCenter();
		idle();
		BDGameSDK.answerNextLogin(-5);
		BaiduGameSDK.loginCenter();
		idle();

		assertLogged("Native onLoginCenterComplete baidu, -1, , ", "Native onLoginCenterComplete baidu, -2, , ");
		// The float view is shown only after a successful login.
		assertEquals(0, lines("BDGameSDK showFloatView").size());
		assertFalse(BaiduGameSDK.isLogin());
	}

	@Test
	public void purchaseBuildsTheOrderAndReportsPaidAndUnpaid() {
		BaiduGameSDK.purchase("baidu", "gem60", ORDER);
		idle();
		BDGameSDK.answerNextPay(0);
		BaiduGameSDK.purchase("baidu", "gem60", ORDER);
		idle();

		List<String> orders = lines("BDGameSDK pay serial=");
		assertEquals(2, orders.size());
		String values = ", product=Gems, cents=210, ratio=10, ext=server_id=7&role_id=42&product_id=gem60: ";
		// The serial is 36 characters of hex digits and dashes, the length of UUID text.
		assertTrue(orders.get(0), orders.get(0).matches("BDGameSDK pay serial=[-0-9a-f]{36}" + values + "-31"));
		assertTrue(orders.get(1), orders.get(1).endsWith(values + "0"));
		// Comparing the serial fields shows that each purchase makes a serial of its own.
		assertNotEquals(orders.get(0).split(",")[0], orders.get(1).split(",")[0]);
		assertLogged("Native onPurchaseComplete -3, gem60, unpaid", "Native onPurchaseComplete 0, gem60, paid");
	}

	@Test
	public void purchaseErrorPaths() {
		BDGameSDK.answerNextPay(-30);
		BaiduGameSDK.purchase("baidu", "gem60", ORDER);
		idle();
		BDGameSDK.answerNextPay(-7);
		// This order has no server_id; it is expected in ext as "server_id=null", and price 6 as
		// 600 cents.
		BaiduGameSDK.purchase("baidu", "gem60", "role_id=42&product_name=Gems&price=6");
		idle();

		assertTrue(lines("BDGameSDK pay ").get(1).endsWith("cents=600, ratio=10, ext=server_id=null&role_id=42&product_id=gem60: -7"));
		// Only one of the two failing answers reaches the game, as -3 unpaid.
		assertEquals(List.of("Native onPurchaseComplete -3, gem60, unpaid"), lines("Native onPurchaseComplete"));
	}

	@Test
	public void accountSwitchReportsLogoutThenTheNewAccount() {
		BaiduGameSDK.loginCenter();
		idle();
		String firstUid = BDGameSDK.getLoginUid();

		BDGameSDK.raiseAccountChange();

		assertNotEquals(firstUid, BDGameSDK.getLoginUid());
		assertLogged("BDGameSDK account changed", "Native onLogoutComplete baidu", loginSuccess());
	}

	@Test
	public void sessionExpiryShowsToastThenReportsLogoutAndFailedLogin() {
		BaiduGameSDK.loginCenter();
		idle();

		BDGameSDK.raiseSessionInvalid();

		assertEquals("会话失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertLogged("BDGameSDK session invalid", "Native onLogoutComplete baidu", "Native onLoginCenterComplete baidu, -2, , ");
		// The account from loginCenter is reported once; session expiry reports logout and a
		// failed login, not another success.
		assertEquals(1, lines(loginSuccess()).size());
	}
}
