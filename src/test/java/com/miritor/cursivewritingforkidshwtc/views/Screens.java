package com.miritor.cursivewritingforkidshwtc.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the screens the way the app joins them: the launcher from the manifest, and each later
 * screen from the intent the previous one started.
 */
final class Screens {

	static ActivityController<SplashScreen> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(SplashScreen.class, launch).setup();
	}

	static SplashScreen splash() {
		return launch().get();
	}

	/**
	 * The tracing screen as a set button of the launcher opens it.
	 */
	static ActivityController<MainScreen> tracing(int setButton) {
		SplashScreen splash = splash();
		splash.findViewById(setButton).performClick();
		return next(splash, MainScreen.class);
	}

	/**
	 * The practice screen as the tracing screen's menu item "Practice" opens it.
	 */
	static ActivityController<Practice> practice() {
		MainScreen screen = tracing(R.id.welcome_btn_lowercase_set).get();
		shadowOf(screen).clickMenuItem(R.id.menu_item_practice);
		return next(screen, Practice.class);
	}

	/** The drawable resource an ImageView shows. */
	static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The figure the tracing screen shows. */
	static int shownFigure(MainScreen screen) {
		return imageOf((ImageView) screen.findViewById(R.id.paint_image_background_view));
	}

	/**
	 * Clicks a dialog button and runs the click, which the dialog posts to the main looper.
	 */
	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup();
	}
}
