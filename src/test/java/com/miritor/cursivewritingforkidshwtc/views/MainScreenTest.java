/*
 * Drives the tracing screen, which is opened from the launcher's lowercase button, with synthetic
 * touches, clicks, sensor events and menu items. It then reads results from the drawing canvas
 * bitmap, the shown figure, dialogs, shadow media players and the intents that were started. The
 * `touch` helper builds multi-pointer `MotionEvent`s, and `stroke` and `swipe` combine it into
 * one-finger drawing and two-finger paging gestures. `canvas` first idles the main looper so that
 * layout and posted work have run before the canvas is looked up. Native graphics mode is needed
 * so that strokes really rasterize into pixels that can be checked.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;
import com.miritor.cursivewritingforkidshwtc.helpers.ColorPickerDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static MainScreen lowercase() {
		// The tracing screen opens on the lowercase set, whose first figure is `lowercase_01`.
		return Screens.tracing(R.id.welcome_btn_lowercase_set).get();
	}

	/** The screen's one drawing canvas, once it has been laid out. */
	private static DrawingCanvasView canvas(MainScreen screen) {
		// The canvas is added and sized from posted work, so it can only be found after the main
		// looper is idle.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup container = (ViewGroup) screen.findViewById(R.id.main_paint_image_container);
		DrawingCanvasView found = null;
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof DrawingCanvasView) {
				// Only one canvas may sit in the container, because a reload swaps in a new
				// instance and the tests compare canvases by identity.
				assertEquals(null, found);
				found = (DrawingCanvasView) container.getChildAt(i);
			}
		}
		return found;
	}

	private static MotionEvent touch(int action, float... xy) {
		// Coordinates come as x,y pairs, one pair per finger, so (100, 100, 200, 100) gives two
		// pointers with ids 0 and 1. An odd trailing value is ignored.
		int pointers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, precision is 1 and there are no meta
		// state, button, device, edge, source or flag values.
		return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** A one-finger horizontal stroke at height y. */
	private static void stroke(View view, float fromX, float toX, float y) {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, y));
		// The midpoint move gives the stroke a path segment between down and up, so it is drawn as
		// a line and not a single point.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, y));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, y));
	}

	/** A two-finger swipe whose second finger moves by dx. */
	private static void swipe(View view, float dx) {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// `POINTER_DOWN` is ORed with pointer index 1 shifted into place, so the event announces
		// the second finger. Without the index it would refer to finger 0.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		// Only the second finger moves, by dx, and no up is sent, so the gesture stays open for a
		// caller to continue or leave.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200 + dx, 100));
	}

	private static int pixel(MainScreen screen, int x, int y) {
		return canvas(screen).getBitmap().getPixel(x, y);
	}

	/**
	 * Moves the stroke-width seek bar but leaves the dialog open. The caller must press its
	 * positive button for the width to apply.
	 */
	private static AlertDialog openStrokeDialog(MainScreen screen, int pencilId) {
		screen.findViewById(R.id.main_btn_pencil).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) dialog.findViewById(R.id.dialog_seekbar)).setProgress(pencilId);
		return dialog;
	}

	private static void pickColor(MainScreen screen, int color) {
		screen.findViewById(R.id.main_btn_color).performClick();
		// The colour picker tags each swatch with its colour int, so a colour constant finds its
		// swatch directly.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(color).performClick();
	}

	@Test
	public void opensFirstFigureOfChosenSetUnderDrawingCanvas() {
		MainScreen screen = lowercase();
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) screen.findViewById(R.id.RootView)).getOrientation());
		assertEquals(R.drawable.lowercase_01, Screens.shownFigure(screen));
		assertTrue(canvas(screen).getWidth() > 0);
		assertNotNull(canvas(screen).getBitmap());

		// With `needsInitialSize` set, a new canvas creates its bitmap when it is laid out. A
		// zero-height layout makes no bitmap, and a 100 by 100 layout makes one 100 pixels high.
		screen.needsInitialSize = true;
		DrawingCanvasView later = new DrawingCanvasView(screen, screen);
		later.layout(0, 0, 100, 0);
		assertEquals(null, later.getBitmap());
		later.layout(0, 0, 100, 100);
		assertEquals(100, later.getBitmap().getHeight());
	}

	@Test
	public void strokesGoIntoBitmapInPencilColourAndWidth() {
		MainScreen screen = lowercase();
		stroke(canvas(screen), 20, 200, 100);
		// The stroke runs along y = 100. Pixels at y 98 and 101 are black, while y 104 and y 150
		// are fully transparent, so the default pencil is only a few pixels wide and draws in
		// black on a transparent background.
		assertEquals(Color.BLACK, pixel(screen, 110, 98));
		assertEquals(Color.BLACK, pixel(screen, 110, 101));
		assertEquals(0, Color.alpha(pixel(screen, 110, 104)));
		assertEquals(0, Color.alpha(pixel(screen, 110, 150)));

		Bitmap fresh = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// `setBitmap` replaces the drawing target, so later strokes land in the new bitmap rather
		// than the laid-out one.
		canvas(screen).setBitmap(fresh);
		stroke(canvas(screen), 20, 200, 200);
		assertEquals(Color.BLACK, fresh.getPixel(110, 200));
	}

	@Test
	public void pagingWrapsAndEraserClearsDrawing() {
		MainScreen screen = lowercase();
		// Previous from the first figure wraps to `lowercase_26`, and next from there wraps back
		// to `lowercase_01`.
		screen.prevButton.performClick();
		assertEquals(R.drawable.lowercase_26, Screens.shownFigure(screen));
		screen.nextButton.performClick();
		assertEquals(R.drawable.lowercase_01, Screens.shownFigure(screen));

		stroke(canvas(screen), 20, 200, 100);
		// The eraser clears the drawing to transparent (pixel value 0) but leaves the same figure
		// shown.
		screen.findViewById(R.id.main_btn_eraser).performClick();
		assertEquals(R.drawable.lowercase_01, Screens.shownFigure(screen));
		assertEquals(0, pixel(screen, 110, 100));

		List<Integer> seen = new ArrayList<Integer>();
		// Twenty random picks must all stay inside the lowercase range and must produce at least
		// two different figures.
		for (int i = 0; i < 20; i++) {
			screen.findViewById(R.id.main_btn_random).performClick();
			int image = Screens.shownFigure(screen);
			assertTrue(image >= R.drawable.lowercase_01 && image <= R.drawable.lowercase_26);
			if (!seen.contains(image)) {
				seen.add(image);
			}
		}
		assertTrue(seen.size() > 1);
	}

	@Test
	public void twoFingerSwipePastThresholdPages() {
		MainScreen screen = lowercase();
		// A second finger moving 140 px does not page, while 160 px does. The paging threshold
		// therefore lies between these distances, and its sign picks next (left) or previous
		// (right).
		swipe(canvas(screen), -140);
		assertEquals(R.drawable.lowercase_01, Screens.shownFigure(screen));
		// After the second finger lifts, the remaining finger's move and up leave no ink at x =
		// 80, so a gesture that began as a swipe never turns into a stroke.
		canvas(screen).dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 100, 100, 60, 100));
		canvas(screen).dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 100));
		canvas(screen).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 100));
		assertEquals(0, pixel(screen, 80, 100));
		swipe(canvas(screen), -160);
		assertEquals(R.drawable.lowercase_02, Screens.shownFigure(screen));
		swipe(canvas(screen), 160);
		assertEquals(R.drawable.lowercase_01, Screens.shownFigure(screen));
	}

	@Test
	public void soundButtonPlaysFigureSoundOnlyWhenSoundIsOn() {
		// Every player reports a 200 ms duration. Each created shadow is collected, so the test
		// can count sounds and follow their state.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		MainScreen screen = lowercase();

		screen.findViewById(R.id.main_btn_sound).performClick();
		// Sound is off by default, so the button creates no player at all.
		assertEquals(0, players.size());

		SetSelectionPrefs.setBoolean(context, "sound", true);
		screen.findViewById(R.id.main_btn_sound).performClick();
		assertEquals(1, players.size());
		assertEquals(R.raw.sound_101, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// Once the 200 ms clip has played through, after 300 ms of looper time, the player is
		// released and reaches `END`.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void pickedColourDrawsLaterStrokes() {
		MainScreen screen = lowercase();
		pickColor(screen, Color.RED);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker instanceof ColorPickerDialog);
		// Choosing a swatch dismisses the picker, and the black swatch still carries the check
		// mark text.
		assertFalse(picker.isShowing());
		TextView black = (TextView) picker.getWindow().getDecorView().findViewWithTag(Color.BLACK);
		assertEquals("\u2713", black.getText().toString());
		stroke(canvas(screen), 20, 200, 100);
		assertEquals(Color.RED, pixel(screen, 110, 100));
	}

	@Test
	public void strokeDialogSetsWidthOfLaterStrokes() {
		MainScreen screen = lowercase();
		screen.findViewById(R.id.main_btn_pencil).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView label = (TextView) dialog.findViewById(R.id.stroke_text);
		// The label shows the seek bar progress plus one, so progress 4 reads "5". Pressing OK
		// stores 4 as the pencil id.
		assertEquals("1", label.getText().toString());

		((SeekBar) dialog.findViewById(R.id.dialog_seekbar)).setProgress(4);
		assertEquals("5", label.getText().toString());
		Screens.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(4, screen.pencil.getPencilId());

		stroke(canvas(screen), 20, 200, 100);
		// With pencil 4 the stroke along y = 100 still covers y = 111, but y = 114 is transparent,
		// which is wider than the default.
		assertEquals(Color.BLACK, pixel(screen, 110, 111));
		assertEquals(0, Color.alpha(pixel(screen, 110, 114)));
	}

	@Test
	public void settingsDialogBindsSetsSoundAndShakeAndRefetchesFigures() {
		MainScreen screen = lowercase();
		screen.findViewById(R.id.main_btn_settings).performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		ListView sets = (ListView) settings.findViewById(R.id.ListView01);
		// The list holds one row per figure set, four in all. The fresh preferences have lowercase
		// checked and shapes unchecked.
		assertEquals(4, sets.getChildCount());
		CheckBox lowercase = (CheckBox) sets.getChildAt(0).findViewById(R.id.row_setting_checkbox);
		CheckBox shapes = (CheckBox) sets.getChildAt(3).findViewById(R.id.row_setting_checkbox);
		assertTrue(lowercase.isChecked());
		assertFalse(shapes.isChecked());
		ImageView shapesIcon = (ImageView) sets.getChildAt(3).findViewById(R.id.row_setting_image);
		assertEquals(R.drawable.set_shapes, Screens.imageOf(shapesIcon));

		((CheckBox) settings.findViewById(R.id.sound_btn)).setChecked(true);
		assertTrue(SetSelectionPrefs.isEnabled(context, "sound"));
		((CheckBox) settings.findViewById(R.id.shake_btn)).setChecked(true);
		assertTrue(SetSelectionPrefs.isEnabled(context, "shake"));

		// Unchecking lowercase leaves no set enabled, so Back shows the "select an option" alert
		// and keeps the dialog open.
		lowercase.performClick();
		assertFalse(SetSelectionPrefs.isEnabled(context, "lowercase"));
		settings.findViewById(R.id.settings_btn_back).performClick();
		assertEquals(context.getString(R.string.selectoption), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(settings.isShowing());

		// With shapes enabled, Back closes the dialog and fetches the figures again, so the screen
		// moves to `shapes_01`.
		shapes.performClick();
		settings.findViewById(R.id.settings_btn_back).performClick();
		assertFalse(settings.isShowing());
		assertEquals(R.drawable.shapes_01, Screens.shownFigure(screen));

		// The menu item shows the same dialog instance again.
		shadowOf(screen).clickMenuItem(R.id.menu_item_settings);
		assertTrue(settings.isShowing());
	}

	@Test
	public void shakeReloadsFigureOnlyWhenShakeIsOn() throws Exception {
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Registers an accelerometer so the screen's sensor listener has a source of events.
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<MainScreen> controller = Screens.tracing(R.id.welcome_btn_lowercase_set);
		MainScreen screen = controller.get();
		// The readings alternate between rest and a large jolt.
		float[][] readings = { { 0, 0, 0 }, { 100, 100, 100 }, { 0, 0, 0 }, { 100, 100, 100 } };

		for (int i = 0; i < readings.length; i++) {
			if (i == 2) {
				SetSelectionPrefs.setBoolean(context, "shake", true);
			}
			// A reload is detected by a new canvas instance replacing the old one.
			DrawingCanvasView before = canvas(screen);
			// Each reading is sent 150 ms of wall-clock time after the previous one.
			Thread.sleep(150);
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, readings[i]).build());
			boolean reloaded = canvas(screen) != before;
			// With shake off, readings 0 and 1 change nothing. Once shake is on, readings 2 and 3
			// both reload, including the return to rest at index 2.
			assertEquals(i >= 2, reloaded);
		}
		// Pausing unregisters the screen as a sensor listener, and resuming registers it again.
		controller.pause();
		assertFalse(shadowOf(sensors).hasListener(screen));
		controller.resume();
		assertTrue(shadowOf(sensors).hasListener(screen));
	}

	@Test
	public void menuIconOpensMenuWhoseAboutAndMoreAppsOpenStorePage() {
		MainScreen screen = lowercase();
		// The menu icon is the first child of the first child of the root layout.
		ViewGroup tools = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.RootView)).getChildAt(0);
		WindowManager windows = (WindowManager) screen.getSystemService(Context.WINDOW_SERVICE);
		ShadowWindowManagerImpl shadowWindows = Shadow.extract(windows);
		int before = shadowWindows.getViews().size();
		// Opening the menu adds exactly one window, and that popup contains the About item.
		tools.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<View> views = shadowWindows.getViews();
		assertEquals(before + 1, views.size());
		ArrayList<View> aboutItem = new ArrayList<View>();
		views.get(before).findViewsWithText(aboutItem, context.getString(R.string.about_title), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, aboutItem.size());

		String moreApps = context.getString(R.string.more_app_url);
		// "More apps", from the menu and from the About dialog, starts an activity whose data is
		// the `more_app_url` string.
		shadowOf(screen).clickMenuItem(R.id.menu_item_apps);
		assertEquals(moreApps, shadowOf(screen).getNextStartedActivity().getDataString());

		shadowOf(screen).clickMenuItem(R.id.menu_about);
		Dialog about = ShadowDialog.getLatestDialog();
		about.findViewById(R.id.about_btn_moreapps).performClick();
		assertEquals(moreApps, shadowOf(screen).getNextStartedActivity().getDataString());
		about.findViewById(R.id.about_btn_close).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void shareItemOpensShareDialogWhoseRowsSendMessages() {
		MainScreen screen = lowercase();
		shadowOf(screen).clickMenuItem(R.id.menu_item_share);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		ListView rows = (ListView) share.findViewById(R.id.share_listview);
		// The share dialog has three rows. Row 1 opens a chooser that wraps an email intent
		// carrying the share subject.
		assertEquals(3, rows.getAdapter().getCount());

		rows.performItemClick(null, 1, 1);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(context.getString(R.string.share_message_title), email.getStringExtra(Intent.EXTRA_SUBJECT));

		rows.performItemClick(null, 0, 0);
		// Row 0 sends an SMS intent aimed at the `com.android.mms` package, with the message in
		// `sms_body`.
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.android.mms", sms.getComponent().getPackageName());
		assertEquals(context.getString(R.string.share_message_body), sms.getStringExtra("sms_body"));

		share.findViewById(R.id.share_btn_close).performClick();
		assertFalse(share.isShowing());

		// With activity checking on, starting an activity that nothing resolves fails. Row 0 then
		// shows the "mms not found" alert, and its OK button finishes the screen.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		rows.performItemClick(null, 0, 0);
		AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.error_message_mms_not_found), shadowOf(missing).getMessage());
		Screens.click(missing, AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void figureAndPencilSurviveRotation() {
		ActivityController<MainScreen> controller = Screens.tracing(R.id.welcome_btn_lowercase_set);
		MainScreen screen = controller.get();
		// Two nexts bring the screen to `lowercase_03`, and the pencil is then set to width 3 and
		// colour red.
		screen.nextButton.performClick();
		screen.nextButton.performClick();
		Screens.click(openStrokeDialog(screen, 3), AlertDialog.BUTTON_POSITIVE);
		pickColor(screen, Color.RED);

		RuntimeEnvironment.setQualifiers("+land");
		// Switching to landscape and recreating builds a new activity, whose root layout becomes
		// horizontal.
		MainScreen rotated = controller.recreate().get();

		assertNotSame(screen, rotated);
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) rotated.findViewById(R.id.RootView)).getOrientation());
		assertEquals(R.drawable.lowercase_03, Screens.shownFigure(rotated));
		assertEquals(3, rotated.pencil.getPencilId());
		assertEquals(Color.RED, rotated.pencil.getPencilColor());
		// After recreation the pencil keeps its id and colour, and its paint is the same object
		// the screen draws with.
		assertSame(rotated.pencil.getPaint(), rotated.paint);
		assertNotEquals(0, canvas(rotated).getWidth());
	}
}
