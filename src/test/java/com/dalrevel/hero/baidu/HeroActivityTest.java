package com.dalrevel.hero.baidu;

import static com.dalrevel.hero.baidu.Logs.assertLogged;
import static com.dalrevel.hero.baidu.Logs.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeroActivityTest {
	@Test
	public void launchStartsTheGameAndFinishesTheWelcomeScreen() throws Exception {
		Activity game = Start.launch().get();

		assertTrue(game instanceof HeroActivity);
		assertLogged("BDGameSDK init appId=0, appKey=YOUR_APP_KEY, RELEASE, LANDSCAPE: 0");
	}

	@Test
	public void failedInitShowsToastAndStartsNothing() throws Exception {
		// With init answering -1, no game activity is started, so launch ends on the welcome
		// screen, which is finishing and shows a toast.
		BDGameSDK.answerNextInit(-1);
		Activity welcome = Start.launch().get();

		assertTrue(welcome instanceof WelcomeActivity);
		assertTrue(welcome.isFinishing());
		assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameScreenStartKeepsScreenOnAndStartsUmengAndBaidu() throws Exception {
		Activity game = Start.launch().get();

		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertLogged("ZYWebView setActivity HeroActivity", "UMGameAgent init", "MobclickAgent updateOnlineConfig",
				"AnalyticsConfig enableEncrypt false", "ActivityAnalytics created", "ActivityAdPage created",
				"Native onResourcePackageNotPrepare", "BDGameSDK setSuspendWindowChangeAccountListener",
				"BDGameSDK setSessionInvalidListener", "BDGameSDK getAnnouncementInfo");
	}

	@Test
	public void firstBackKeyDownEndsTheGameThroughTheExitDialog() throws Exception {
		Activity game = Start.launch().get();

		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		assertLogged("BDGameSDK gameExit", "MobclickAgent onKillProcess", "Cocos2dxHelper terminateProcess");
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void repeatedBackDoesNotExitAndVolumeKeysAreConsumed() throws Exception {
		Activity game = Start.launch().get();

		// Repeat count 1 marks a held back key, which is expected not to start the exit.
		game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		AudioManager audio = game.getSystemService(AudioManager.class);
		// Starting at 5 lets one step down (to 4) and one step back up (to 5) both show, and both
		// the down and the up events of each volume key are expected to be consumed.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Keys other than back and volume are left unhandled, so dispatch returns false.
		assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

		assertEquals(0, lines("BDGameSDK gameExit").size());
		assertFalse(game.isFinishing());
	}

	@Test
	public void lifecycleForwardsToMusicUmengAndBaidu() throws Exception {
		ActivityController<? extends Activity> game = Start.launch();
		// Clears the lines logged during launch so that only the lifecycle calls below are
		// matched.
		ShadowLog.clear();

		// setup() has already resumed the activity, so this starts from resumed; background music
		// is expected to resume after the Umeng and ad resumes, and lines from the second pause
		// are not checked, since assertLogged allows gaps.
		game.pause().resume().windowFocusChanged(true).pause().stop().destroy();

		assertLogged("Cocos2dxHelper pauseBackgroundMusic", "MobclickAgent onPause", "ActivityAdPage onPause",
				"ActivityAnalytics onPause", "MobclickAgent onResume", "ActivityAdPage onResume",
				"ActivityAnalytics onResume", "Cocos2dxHelper resumeBackgroundMusic", "ActivityAdPage onStop",
				"Cocos2dxHelper stopBackgroundMusic", "Cocos2dxHelper stopAllEffects", "ActivityAdPage onDestroy",
				"BDGameSDK destroy");
	}
}
