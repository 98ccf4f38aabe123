/*
 * Hosts the Cocos2d-x game and wires it to the Baidu SDK and Umeng analytics. onCreate sets up
 * Umeng and then BaiduGameSDK, and the lifecycle overrides forward pause, resume, stop and destroy
 * to them. Back is routed through BDGameSDK.gameExit, and the volume keys become music-stream
 * volume changes. Game music is paused in onPause and resumed only when the window regains focus.
 */
package com.dalrevel.hero.baidu;

import android.app.Service;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.OnGameExitListener;
import com.dalrevel.UmengGameAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.go3k.utilities.ZYWebView;

public class HeroActivity extends Cocos2dxActivity {
	private AudioManager audio;
	
    static {
        // Loaded when the class is initialised, before onCreate, so that native methods such as
        // those declared in BaiduGameSDK can be bound.
        System.loadLibrary("YvImSdk");
        System.loadLibrary("hero");
     }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		audio = (AudioManager)this.getSystemService(Service.AUDIO_SERVICE);
		
		ZYWebView.setActivity(this);
		
		// 友盟初始化
		UmengGameAnalytics.init(this);
		
		// 百度账号系统初始化
		BaiduGameSDK.init(this);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		// Only the first Back key-down starts the exit flow. Its key-up and repeats fall through
		// to return true and are consumed without action.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			BDGameSDK.gameExit(this, new OnGameExitListener() {

				@Override
				public void onGameExit() {
					// Runs when the SDK calls onGameExit. Umeng is told of the process end before
					// the activity finishes and the process is terminated.
					UmengGameAnalytics.onKillProcess();
					
					// 结束进程
					HeroActivity.this.finish();
					Cocos2dxHelper.terminateProcess();
				}
			});
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// Both key-down and key-up are consumed, but only key-down changes the volume.
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		
		return handled;
	}

	public void onDestroy() {
		Cocos2dxHelper.stopBackgroundMusic();
		Cocos2dxHelper.stopAllEffects();

		super.onDestroy();
		
		// 百度账号系统退出 
		BaiduGameSDK.onDestroy();
	}
	

	@Override
	public void onStart() {
		super.onStart();
	}
 
	@Override
	public void onStop() {
		super.onStop();
		
		BaiduGameSDK.onStop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		UmengGameAnalytics.onResume();
		BaiduGameSDK.onResume();
	}
    
	@Override
	protected void onPause() {
		Cocos2dxHelper.pauseBackgroundMusic();
        super.onPause();

        UmengGameAnalytics.onPause();
        BaiduGameSDK.onPause();
	}
	
	@Override
    public void onRestart() {
    	super.onRestart();
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Music paused in onPause restarts here rather than in onResume, so it resumes only once
		// the window has focus again.
		if (hasFocus) {
			Cocos2dxHelper.resumeBackgroundMusic();
		}
		
		super.onWindowFocusChanged(hasFocus);
	}
	
}
