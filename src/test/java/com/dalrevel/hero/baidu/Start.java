package com.dalrevel.hero.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric as Android does: the launcher activity that the manifest names,
 * then each activity that it starts. Run alone by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Returns the controller of the activity that the app ends on. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> controller = null;
		while (intent != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			controller = Robolectric.buildActivity(type, intent).setup();
			intent = shadowOf(app).getNextStartedActivity();
		}
		return controller;
	}

	@Test
	public void start() throws ClassNotFoundException {
		launch();
	}
}
