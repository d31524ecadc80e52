/*
 * Drives the flash-card practice screen, which is opened from the tracing screen's menu. Every
 * test runs against fake looper time, so sliding and flipping animations, delayed sounds and the
 * automatic timer only move forward when `idle` is called. Each test registers a media shadow with
 * a 200 ms clip and records every player created. The tests check the card index, the drawable
 * shown, which side faces up and the sequence of sounds played. Helpers send swipe and tap events,
 * flip the card, and read where a slide animation began.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the create listener of the current test only, since JUnit builds a new instance
	 * for each test.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void registerSounds() {
		// A 200 ms duration lets sounds finish on their own within the idle times used here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static int shown(Practice practice) {
		return Screens.imageOf(practice.backgroundView);
	}

	/**
	 * Where a slide that has run started the incoming card: right of its place (above 0) or left
	 * of it (below 0).
	 */
	private static float slideStart(Animation slideIn) {
		Transformation start = new Transformation();
		// The transformation at the animation's start time holds the incoming card's first offset.
		// A positive x translation means it came in from the right.
		slideIn.getTransformation(slideIn.getStartTime(), start);
		float[] values = new float[9];
		start.getMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	private static void fling(View view, float fromX, float toX) {
		long down = SystemClock.uptimeMillis();
		// Three single-finger events 10 ms apart. With `fromX` equal to `toX` they form a tap
		// rather than a fling.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, 200, 0));
		// One second of looper time lets the slide finish and any sound scheduled after it start.
		idle(1000);
	}

	private static void flip(Practice practice) {
		practice.flippageButton.performClick();
		idle(1000);
	}

	/** The sounds played so far, in order. */
	private List<Integer> played() {
		List<Integer> sounds = new ArrayList<Integer>();
		for (ShadowMediaPlayer player : players) {
			// Players with no source resource are left out, so the list holds only the figure
			// sounds.
			if (player.getSourceResId() != 0) {
				sounds.add(player.getSourceResId());
			}
		}
		return sounds;
	}

	@Test
	public void opensOnFirstCardFront() {
		Practice practice = Screens.practice().get();
		// The practice deck holds all 170 cards even though the screen was opened from the
		// lowercase set.
		assertEquals(170, practice.items.length);
		assertEquals(R.drawable.lowercase_01, shown(practice));
		assertFalse(practice.isBack);
	}

	@Test
	public void nextPreviousAndRandomSlideInAndWrap() {
		Practice practice = Screens.practice().get();
		// Previous from card 0 wraps to card 169, `shapes_17`. The card slides in from the left,
		// and `flipping` is clear once it settles.
		practice.prevButton.performClick();
		Animation slideIn = practice.paintContainer.getAnimation();
		idle(1000);
		assertTrue(slideStart(slideIn) < 0);
		assertEquals(169, practice.index);
		assertEquals(R.drawable.shapes_17, shown(practice));
		assertFalse(practice.flipping);

		practice.nextButton.performClick();
		slideIn = practice.paintContainer.getAnimation();
		idle(1000);
		assertTrue(slideStart(slideIn) > 0);
		assertEquals(0, practice.index);
		assertEquals(R.drawable.lowercase_01, shown(practice));

		// Random also slides in from the right and shows the front of whichever card it chose.
		practice.randomButton.performClick();
		slideIn = practice.paintContainer.getAnimation();
		idle(1000);
		assertTrue(slideStart(slideIn) > 0);
		assertEquals(practice.items[practice.index].getFrontImage(), shown(practice));
	}

	@Test
	public void flingPastSwipeThresholdSlides() {
		Practice practice = Screens.practice().get();
		// A 200 px fling to the left moves forward one card. A move 10 px short of
		// `swipeThreshold` changes nothing, and a fling to the right moves back.
		fling(practice.paintContainer, 300, 100);
		assertEquals(1, practice.index);
		assertEquals(R.drawable.lowercase_02, shown(practice));
		fling(practice.paintContainer, 100, 100 + practice.swipeThreshold - 10);
		assertEquals(1, practice.index);
		fling(practice.paintContainer, 100, 300);
		assertEquals(0, practice.index);
		assertEquals(R.drawable.lowercase_01, shown(practice));
	}

	@Test
	public void flipTurnsCardBackAndFrontAndHoldsTapsMeanwhile() {
		Practice practice = Screens.practice().get();
		flip(practice);
		assertTrue(practice.isBack);
		assertEquals(R.drawable.uppercase_01, shown(practice));
		flip(practice);
		assertFalse(practice.isBack);
		assertEquals(R.drawable.lowercase_01, shown(practice));

		// While `flipping` is set, next and flip taps are ignored, so the index and the side stay
		// unchanged.
		practice.flipping = true;
		practice.nextButton.performClick();
		practice.flippageButton.performClick();
		idle(1000);
		assertEquals(0, practice.index);
		assertFalse(practice.isBack);
	}

	@Test
	public void tapPlaysShownSideAndAutoplayPlaysAfterSlideAndFlip() {
		Practice practice = Screens.practice().get();
		practice.nextButton.performClick();
		idle(1000);
		// A zero-length fling is a tap. With sound off it plays nothing.
		fling(practice.paintContainer, 100, 100);
		assertEquals(0, played().size());

		SetSelectionPrefs.setBoolean(context, "sound", true);
		SetSelectionPrefs.setBoolean(context, "autoplay", true);
		// Marks how many players existed before this practice opened, so only its own players are
		// checked below.
		int opened = players.size();
		practice = Screens.practice().get();
		fling(practice.paintContainer, 100, 100);
		// By this point only `sound_101` has played, once.
		assertEquals(Arrays.asList(R.raw.sound_101), played());

		practice.nextButton.performClick();
		idle(1000);
		flip(practice);
		// The card's front and back share one sound. Autoplay plays it once after the slide and
		// once after the flip.
		int sound = practice.items[1].getFrontSound();
		assertEquals(sound, practice.items[1].getBackSound());
		assertEquals(Arrays.asList(R.raw.sound_101, sound, sound), played());
		// Each player created since `opened`, except the newest, ends up released, so starting a
		// sound ends the one before.
		for (ShadowMediaPlayer replaced : players.subList(opened, players.size() - 1)) {
			assertEquals(ShadowMediaPlayer.State.END, replaced.getState());
		}
	}

	@Test
	public void backStopsPlayingSoundAndLeaves() {
		SetSelectionPrefs.setBoolean(context, "sound", true);
		Practice practice = Screens.practice().get();
		// A tap on the card with sound on. After 310 ms its player has started and is still
		// playing.
		practice.paintContainer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0));
		practice.paintContainer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
		idle(310);
		ShadowMediaPlayer player = players.get(players.size() - 1);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		// Back releases the playing sound before the screen finishes.
		practice.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertTrue(practice.isFinishing());
	}

	@Test
	public void settingsRowsToggleIconAndSettingAndOkOrCancelRestartAutomatic() {
		Practice practice = Screens.practice().get();
		practice.settingsButton.performClick();
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		// Each pair is a clickable row and the icon inside it.
		int[][] rows = { { R.id.rel_sound, R.id.sound_btn }, { R.id.rel_automatic, R.id.automatic_btn },
				{ R.id.rel_autoplay, R.id.autoplay_btn }, { R.id.rel_show_reverse, R.id.reverse_btn } };
		String[] keys = { "sound", "automatic", "autoplay", "show_reverse" };
		// Clicking a row toggles its preference and swaps the icon between the on and off
		// drawables. Two clicks return everything to off, and the screen's fields end up all
		// false.
		for (int i = 0; i < rows.length; i++) {
			ImageView icon = (ImageView) settings.findViewById(rows[i][1]);
			settings.findViewById(rows[i][0]).performClick();
			assertTrue(SetSelectionPrefs.isSet(context, keys[i]));
			assertEquals(R.drawable.pract_settings_on, Screens.imageOf(icon));
			settings.findViewById(rows[i][0]).performClick();
			assertFalse(SetSelectionPrefs.isSet(context, keys[i]));
			assertEquals(R.drawable.pract_settings_off, Screens.imageOf(icon));
		}
		assertFalse(practice.sound || practice.automatic || practice.autoplay || practice.showReverse);

		// Switching automatic on and pressing OK dismisses the dialog. Five seconds later the deck
		// has advanced one card.
		settings.findViewById(R.id.rel_automatic).performClick();
		settings.findViewById(R.id.btn_ok).performClick();
		assertFalse(settings.isShowing());
		idle(5000);
		assertEquals(1, practice.index);

		practice.settingsButton.performClick();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// After automatic is toggled off and the dialog is cancelled, ten seconds pass with the
		// index still at 1.
		again.findViewById(R.id.rel_automatic).performClick();
		again.cancel();
		idle(10000);
		assertEquals(1, practice.index);
	}

	@Test
	public void automaticAdvancesEveryFiveSecondsOnFrontUnlessReverseIsShown() {
		SetSelectionPrefs.setBoolean(context, "automatic", true);
		Practice practice = Screens.practice().get();
		assertEquals(0, played().size());
		// The first automatic advance comes at five seconds: the index is still 0 at 4900 ms and 1
		// at 5100 ms.
		idle(4900);
		assertEquals(0, practice.index);
		idle(200);
		assertEquals(1, practice.index);
		// Without `show_reverse`, a flipped card is followed by the next card's front, here
		// `lowercase_03`.
		flip(practice);
		practice.nextButton.performClick();
		idle(1000);
		assertFalse(practice.isBack);
		assertEquals(R.drawable.lowercase_03, shown(practice));

		// With `show_reverse`, the side stays on the back: next goes to card 1, then after five
		// seconds automatic reaches card 2, still showing `uppercase_03`.
		SetSelectionPrefs.setBoolean(context, "show_reverse", true);
		practice = Screens.practice().get();
		flip(practice);
		practice.nextButton.performClick();
		idle(5000);
		assertEquals(2, practice.index);
		assertTrue(practice.isBack);
		assertEquals(R.drawable.uppercase_03, shown(practice));

		SetSelectionPrefs.setBoolean(context, "sound", true);
		practice = Screens.practice().get();
		// With sound on as well, opening the screen plays the first card's front sound at once.
		ShadowMediaPlayer opening = players.get(players.size() - 1);
		assertEquals(practice.items[0].getFrontSound(), opening.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, opening.getState());
	}

	@Test
	public void indexAndSideSurviveRotation() {
		ActivityController<Practice> controller = Screens.practice();
		Practice practice = controller.get();
		practice.nextButton.performClick();
		idle(1000);
		flip(practice);

		RuntimeEnvironment.setQualifiers("+land");
		Practice rotated = controller.recreate().get();
		// Recreating in landscape keeps card 1 and its back side, so `uppercase_02` is shown.
		assertEquals(1, rotated.index);
		assertTrue(rotated.isBack);
		assertEquals(R.drawable.uppercase_02, shown(rotated));
	}

	@Test
	public void registeredTwinPractice2OpensAndFlipsTheSameCards() {
		// `Practice2` is started directly with an explicit intent and shows and flips the same
		// first card as `Practice`.
		Practice2 twin = Robolectric.buildActivity(Practice2.class, new Intent(context, Practice2.class)).setup().get();
		assertEquals(R.drawable.lowercase_01, Screens.imageOf(twin.backgroundView));
		twin.flippageButton.performClick();
		idle(1000);
		assertTrue(twin.isBack);
		assertEquals(R.drawable.uppercase_01, Screens.imageOf(twin.backgroundView));
	}
}
