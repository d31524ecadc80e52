/*
 * Checks that the launcher activity is SplashScreen and that it runs under TraceApplication. It
 * also checks that the activity reaches resumed, that its five set buttons show, and that the app
 * data loads 170 figures.
 */
package com.miritor.cursivewritingforkidshwtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.miritor.cursivewritingforkidshwtc.views.SplashScreen;

import core.TraceApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherStartsSplashScreenOverSeededDatabase() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(context instanceof TraceApplication);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue(splash instanceof SplashScreen);
		// The lifecycle monitor confirms that setup() took the activity all the way to resumed,
		// not just created.
		assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(splash));
		for (int id : new int[] { R.id.welcome_btn_all_sets, R.id.welcome_btn_lowercase_set, R.id.welcome_btn_uppercase_set,
				R.id.welcome_btn_numbers_set, R.id.welcome_btn_shapes_set }) {
			// isShown needs the view and every ancestor to be visible, so a hidden parent layout
			// fails this too.
			assertTrue(splash.findViewById(id).isShown());
		}
		// Counts every figure the application's data loads, so a change to the figure data changes
		// this number.
		assertEquals(170, TraceApplication.getAppData().loadAllFigures().length);
	}
}
