/*
 * Robolectric tests drive SplashScreen through its set buttons, links, popups, back presses and
 * start-up checks, then assert on shared preferences, started intents, dialogs and view
 * visibility. Each test gets its screen from the Screens helper and reads the results back through
 * the application context. The preference files "12HourSharePref" and "AppInfo", along with
 * CounterPrefs, are the state the screen and the assertions share. Tests that build several
 * screens in a row depend on the preferences written by their earlier steps.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.miritor.cursivewritingforkidshwtc.CounterPrefs;
import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.FigureDatabase;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

import core.TraceApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/**
	 * This is the application context, so the test reads and writes the same preferences the
	 * screen uses.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * This is the file holding the limit flags and their timestamps; mode 0 is private mode.
	 */
	private SharedPreferences limits() {
		return context.getSharedPreferences("12HourSharePref", 0);
	}

	@Test
	public void setButtonSwitchesOnOnlyItsSetAndOpensItsFigures() {
		SplashScreen splash = Screens.splash();
		splash.findViewById(R.id.welcome_btn_numbers_set).performClick();

		assertTrue(SetSelectionPrefs.isEnabled(context, "numbers"));
		// Only the clicked set stays enabled, so each of the other three must read as off.
		for (String other : new String[] { "lowercase", "uppercase", "shapes" }) {
			assertFalse(SetSelectionPrefs.isEnabled(context, other));
		}
		// The click starts MainScreen, and it must open on the first figure of the numbers set.
		assertEquals(R.drawable.numbers_001, Screens.shownFigure(Screens.next(splash, MainScreen.class).get()));
	}

	@Test
	public void allSetsButtonOpensTracingScreenOverAll170Figures() {
		SplashScreen splash = Screens.splash();
		splash.findViewById(R.id.welcome_btn_all_sets).performClick();
		MainScreen screen = Screens.next(splash, MainScreen.class).get();

		// Collecting 170 distinct figures proves that no figure repeats within one pass. Landing
		// back on lowercase_01 afterwards shows that the sequence wraps around.
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 170; i++) {
			seen.add(Screens.shownFigure(screen));
			screen.nextButton.performClick();
		}
		assertEquals(170, seen.size());
		assertEquals(R.drawable.lowercase_01, Screens.shownFigure(screen));
	}

	@Test
	public void closingInterstitialShowsBlinkingNotificationThatRevealsAd() {
		SplashScreen splash = Screens.splash();
		// The popup is shown during launch when no limit flag holds it back.
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals(View.GONE, splash.notificationButton.getVisibility());

		ArrayList<View> close = new ArrayList<View>();
		// The close control is found by its label text among the views in the popup's window.
		popup.getWindow().getDecorView().findViewsWithText(close, splash.getString(R.string.close), View.FIND_VIEWS_WITH_TEXT);
		close.get(0).performClick();
		// Idling the main looper runs any posted work, so the dismissal and the notification are
		// in place before the asserts run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(popup.isShowing());
		assertEquals(View.VISIBLE, splash.notificationButton.getVisibility());
		assertNotNull(splash.notificationButton.getAnimation());

		// Tapping the notification hides it, stops its animation and makes the ad view visible.
		splash.notificationButton.performClick();
		assertEquals(View.GONE, splash.notificationButton.getVisibility());
		assertNull(splash.notificationButton.getAnimation());
		assertEquals(View.VISIBLE, splash.adView.getVisibility());
	}

	@Test
	public void limitFlagsHoldPopupUntilTheirTimeHasPassed() {
		// Each row gives the flag key, its date key, and the limit in seconds.
		String[][] flags = { { "Flag30Min", "Date30Min", "600" }, { "Flag12Hour", "Date12Hour", "3600" } };
		for (String[] flag : flags) {
			long limitMillis = Long.parseLong(flag[2]) * 1000;
			// Two ages are tested: one minute short of the limit and exactly at it. For example,
			// 600 seconds gives limitMillis 600000, so the ages are 540000 and 600000.
			for (long age : new long[] { limitMillis - 60000, limitMillis }) {
				// Resetting here means getLatestDialog only reports a popup shown by this
				// iteration's screen.
				ShadowDialog.reset();
				long date = System.currentTimeMillis() - age;
				limits().edit().clear().putBoolean(flag[0], true).putLong(flag[1], date).commit();
				SplashScreen splash = Screens.splash();
				boolean passed = age == limitMillis;

				// Once the limit has passed, the popup shows, the flag is cleared and the date
				// reads 0. Before that, no popup appears and both stored values are kept.
				assertEquals(passed, ShadowDialog.getLatestDialog() != null);
				assertEquals(!passed, limits().getBoolean(flag[0], false));
				assertEquals(passed ? 0 : date, limits().getLong(flag[1], 0));
			}
		}
	}

	@Test
	public void notificationShowsOnlyWhenAskedAfterLimitWasReached() {
		// A Date30Min of now keeps the limit active, so asking for the notification must leave it
		// hidden.
		limits().edit().putBoolean("Flag30Min", true).putLong("Date30Min", System.currentTimeMillis()).commit();
		SplashScreen held = Screens.splash();
		held.setNotificationVisible(true);
		assertEquals(View.GONE, held.notificationButton.getVisibility());

		// With the file cleared, no limit is held, so the next screen honours both show and hide
		// requests.
		limits().edit().clear().commit();
		SplashScreen reached = Screens.splash();
		reached.setNotificationVisible(true);
		assertEquals(View.VISIBLE, reached.notificationButton.getVisibility());
		reached.setNotificationVisible(false);
		assertEquals(View.GONE, reached.notificationButton.getVisibility());
	}

	@Test
	public void linksOpenTheirAddresses() {
		SplashScreen splash = Screens.splash();
		int[] links = { R.id.welcome_link1, R.id.welcome_link2, R.id.welcome_link3 };
		String[] urls = { splash.marketUrl, splash.publisherSearchUrl, splash.websiteUrl };
		for (int i = 0; i < links.length; i++) {
			splash.findViewById(links[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent from its own click.
			Intent opened = shadowOf(splash).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(urls[i], opened.getDataString());
		}
	}

	@Test
	public void openUrlAddsSchemeOnlyWhereMissingAndSwallowsMissingHandler() {
		SplashScreen splash = Screens.splash();
		splash.openUrl("www.example.com/page");
		assertEquals("http://www.example.com/page", shadowOf(splash).getNextStartedActivity().getDataString());
		splash.openUrl("https://www.example.com");
		assertEquals("https://www.example.com", shadowOf(splash).getNextStartedActivity().getDataString());

		// With activity checking on, starting an intent that nothing resolves throws. The market
		// address has no handler, so openUrl must absorb the failure and start nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		splash.openUrl("market://details?id=none");
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aboutUsPopupLinksClosesAndLeavesWithTheScreen() {
		// The controller is kept so the test can pause the activity later.
		ActivityController<SplashScreen> controller = Screens.launch();
		SplashScreen splash = controller.get();
		View aboutUs = splash.findViewById(R.id.welcome_aboutus);

		aboutUs.performClick();
		// The link button opens moreAppsUrl and also dismisses the dialog.
		splash.aboutDialog.findViewById(R.id.btn_link).performClick();
		assertEquals(splash.moreAppsUrl, shadowOf(splash).getNextStartedActivity().getDataString());
		assertFalse(splash.aboutDialog.isShowing());

		aboutUs.performClick();
		splash.aboutDialog.findViewById(R.id.btn_close).performClick();
		assertFalse(splash.aboutDialog.isShowing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		aboutUs.performClick();
		assertTrue(splash.aboutDialog.isShowing());
		// Pausing the activity must dismiss a dialog that is still showing.
		controller.pause();
		assertFalse(splash.aboutDialog.isShowing());
	}

	@Test
	public void firstThreeBacksAskForRatingThenExitIsAsked() {
		SplashScreen splash = Screens.splash();
		// Each of the first three presses shows the rating dialog and raises "count" to 1, 2 and
		// then 3.
		for (int press = 1; press <= 3; press++) {
			splash.onBackPressed();
			assertEquals("Please Rate Us...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			assertEquals(press, CounterPrefs.getInt(context, "count"));
		}
		// On the fourth press, count stays at 3 and the exit question appears instead.
		splash.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit?", shadowOf(exit).getTitle());
		assertEquals(3, CounterPrefs.getInt(context, "count"));

		// Declining keeps the screen open, while accepting on the next press finishes it.
		Screens.click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(splash.isFinishing());
		splash.onBackPressed();
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void rateUsOpensStorePageOrWebPageAndLaterFinishes() {
		// The market URI and the web URL share this details path.
		String details = "details?id=" + context.getPackageName();
		SplashScreen splash = Screens.splash();
		splash.onBackPressed();
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://" + details, shadowOf(splash).getNextStartedActivity().getDataString());
		assertTrue(splash.isFinishing());

		// With checking on, the market URI resolves to nothing. The web intent resolves only
		// because a browser entry is registered for it below, so the screen must fall back to the
		// web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + details));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
		SplashScreen noStore = Screens.splash();
		noStore.onBackPressed();
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(web.getDataString(), shadowOf(noStore).getNextStartedActivity().getDataString());

		SplashScreen later = Screens.splash();
		later.onBackPressed();
		// The negative button finishes the screen without opening any page.
		Screens.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(later.isFinishing());
		assertNull(shadowOf(later).getNextStartedActivity());
	}

	@Test
	public void appUpdateClearsDataButLibAndRegistersFreshDatabase() throws Exception {
		// A stored date that differs from the package's lastUpdateTime makes start-up treat the
		// launch as an update.
		context.getSharedPreferences("AppInfo", 0).edit().putString("packageLastDate", "earlier install").commit();
		// The parent of the cache directory is the app's data directory. The test plants one file
		// under files, which should be deleted, and one under lib, which should survive.
		File appDir = context.getCacheDir().getParentFile();
		File stale = new File(appDir, "files/stale.txt");
		stale.getParentFile().mkdirs();
		assertTrue(stale.createNewFile());
		File lib = new File(appDir, "lib/kept.so");
		lib.getParentFile().mkdirs();
		assertTrue(lib.createNewFile());
		// The test keeps the current database so it can check that start-up registers a different
		// instance.
		FigureDatabase before = TraceApplication.getAppData();

		Screens.splash();

		assertFalse(stale.exists());
		assertTrue(lib.exists());
		assertNotSame(before, TraceApplication.getAppData());
		assertEquals(170, TraceApplication.getAppData().loadAllFigures().length);
		// The stored date must now match lastUpdateTime, so the next launch does not see an update
		// again.
		String lastDate = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime + "";
		assertEquals(lastDate, context.getSharedPreferences("AppInfo", 0).getString("packageLastDate", ""));
	}
}
