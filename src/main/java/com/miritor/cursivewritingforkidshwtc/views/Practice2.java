/*
 * An activity that pages through the FigureItem array taken from SelectedFigures, showing one side
 * of the current figure and optionally playing its sound. onCreate loads the banner ad, reads four
 * on/off preferences, binds the views, restores index and isBack from a saved state, and arms a
 * Handler that runs an auto-advance task after delayMillis when automatic is set. Clicks in
 * onClick change index and call slideToPage, which wraps index into range and animates the two
 * containers in opposite directions; the flip button starts a two-part flip animation instead. The
 * pending task is cancelled in onPause and when settings open, and reposted on resume and after
 * each manual move, so a manual move restarts the countdown.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.FigureItem;
import com.miritor.cursivewritingforkidshwtc.data.SelectedFigures;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;

import java.util.Random;

public class Practice2 extends Activity implements View.OnClickListener {
	/**
	 * backgroundView and backgroundViewTemp both receive the first image in onCreate; slideToPage
	 * looks backgroundView up again only if it is null.
	 */
	ImageView backgroundView, backgroundViewTemp;
	ImageView settingsButton, randomButton;
	/**
	 * During a slide paintContainer plays the incoming animation while paintContainerTemp plays
	 * the outgoing one; the temp container is made visible for slides and hidden before a flip.
	 */
	RelativeLayout paintContainer, paintContainerTemp;
	/**
	 * Next Button
	 */
	ImageView nextButton;
	/**
	 * Previous Button
	 */
	ImageView prevButton;
	/**
	 * Button to flip the letter image
	 */
	Button flippageButton;
	
	/**
	 * Figures shown on the practice pages
	 */
	FigureItem[] items = null;

	/**
	 * The current item
	 */
	int index = 0;
	/**
	 *  Delay in milliseconds until flip the Figures automatically (if set by user)
	 */
	long delayMillis = 5000;
	/**
	 * runnable to call general auto flip-method
	 */
	Runnable autoRunnable;
	/**
	 * used to call general auto flip-method
	 */
	Handler handler;
	/**
	 * true if automatic flipping is set
	 */
	boolean automatic;
	/**
	 * true if sounds are enabled
	 */
	boolean sound;
	/**
	 * true when the image is being flipped
	 */
	boolean flipping;
	/**
	 * true when the audio is being played automatically when flipping.
	 */
	boolean autoplay;
	/**
	 * true when the user wants to have the pages with the alternate (back) images scrolled into view.
	 */
	boolean showReverse;
	/**
	 * Gesture detector to detect horizontal fling
	 */
	GestureDetector gestureDetector;
	/**
	 * Value to be set as the offset on the touch listener
	 */
	int swipeThreshold = 25;
	/**
	 * Which side of the current figure is shown: false picks getImage and the front sound, true
	 * picks getBackImage and the back sound. It survives recreation through onSaveInstanceState
	 * and is forced back to false on every slide unless showReverse is set.
	 */
	boolean isBack = false;
	/**
	 * Starts as a player with no source; playSound releases whichever player is held and replaces
	 * it, and onPause releases it and sets the field to null.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	private AdView adView;
/*
 * ************************************************************************************************************************************************************************************
 * 		PROTECTED METHODS
 * *************************************************************************************************************************************************************************************
 */
	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling the pending auto-advance keeps pages from turning while the activity is not
		// in the foreground.
		if (handler!=null && autoRunnable != null) {
			handler.removeCallbacks(autoRunnable);
		}
		// After release the field is set to null, so playSound and onBackPressed skip the released
		// player through their null checks.
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	@Override
	protected void onResume() {
		// Removing before posting leaves a single pending auto-advance, and the countdown starts
		// over at the full delayMillis (5000 ms) after resuming.
		if(automatic && (handler!=null && autoRunnable != null)) {
			handler.removeCallbacks(autoRunnable);
			handler.postDelayed(autoRunnable, delayMillis);
		}
		super.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These are the two keys onCreate reads back, so a recreated activity reopens on the same
		// figure and the same side.
		outState.putInt("index", this.index);
		outState.putBoolean("is_back", this.isBack);
		super.onSaveInstanceState(outState);
	}
	
    /**
     * Shows the settings-dialog. 
     * 
     */
    private void showSettingsDialog() {
    	/**
		 * Clear currently running delay
		 */
		handler.removeCallbacks(autoRunnable);
		// Auto-advance was stopped just above, before the dialog opens, so pages do not turn while
		// settings are being changed.
		LayoutInflater inflater = getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.practicesettings, null);
		final ImageView sound = (ImageView) dialoglayout.findViewById(R.id.sound_btn); 	// Sound Symbol
		final ImageView auto = (ImageView) dialoglayout.findViewById(R.id.automatic_btn); // Automatic flipping Symbol
		final ImageView reverse = (ImageView) dialoglayout.findViewById(R.id.reverse_btn);
		final ImageView autoplay = (ImageView) dialoglayout.findViewById(R.id.autoplay_btn);
		
		RelativeLayout relAuto = (RelativeLayout) dialoglayout.findViewById(R.id.rel_automatic); 	// Automatic flipping Box
		RelativeLayout relSound = (RelativeLayout) dialoglayout.findViewById(R.id.rel_sound); 		// Sound Box
		RelativeLayout relAutoplay = (RelativeLayout) dialoglayout.findViewById(R.id.rel_autoplay); // Autoplay when flippage Box
		RelativeLayout relReverse = (RelativeLayout) dialoglayout.findViewById(R.id.rel_show_reverse);
		
		Button ok = (Button) dialoglayout.findViewById(R.id.btn_ok);
		
		// Each row's listener receives this activity and the icon of that row.
		relAuto.setOnClickListener(new Practice2AutoToggleListener(this, auto));
		relAutoplay.setOnClickListener(new Practice2AutoplayToggleListener(this, autoplay));
		relSound.setOnClickListener(new Practice2SoundToggleListener(this, sound));
		relReverse.setOnClickListener(new Practice2ReverseToggleListener(this, reverse));

		// Icons keep the layout's look unless the preference is currently set, in which case they
		// switch to the on drawable; the values are read from preferences here, not from the
		// activity's fields.
		if (SetSelectionPrefs.isSet(this, "sound")) {
			sound.setImageResource(R.drawable.pract_settings_on);
		}

		if (SetSelectionPrefs.isSet(this, "automatic")) {
			auto.setImageResource(R.drawable.pract_settings_on);
		}
		
		if (SetSelectionPrefs.isSet(this, "autoplay")) {
			autoplay.setImageResource(R.drawable.pract_settings_on);
		}
		
		if (SetSelectionPrefs.isSet(this, "show_reverse")) {
			reverse.setImageResource(R.drawable.pract_settings_on);
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialoglayout);
		builder.setInverseBackgroundForced(true);
		// Cancelling the dialog goes to Practice2CancelListener with this activity.
		builder.setOnCancelListener(new Practice2CancelListener(this));

		AlertDialog dialog = builder.show();

		// The OK listener is attached after show() because it needs the AlertDialog instance that
		// show() returns.
		ok.setOnClickListener(new Practice2DialogDismissListener(this, dialog));
	}
/*
 ********************************************************************************************************************
 * 		PRIVATE METHODS
 ********************************************************************************************************************
 */
    /**
     * Used to scroll between the pages
     */
    void slideToPage(boolean right)
    {
	    // With no figures the call does nothing; otherwise index is wrapped and the slide
	    // animations start.
	    if(items != null)
		{
	    	if(!showReverse)
	    	{
	    		isBack = false;
	    	}
	    	// Callers change index before calling and it is wrapped here: with 5 items, next from
	    	// 4 gives 5, which becomes 0, and previous from 0 gives -1, which becomes 4.
	    	if(index >= items.length)
			{
				index = 0;
			}
			if(index < 0)
			{
				index = items.length -1;
			}
			// backgroundView is looked up again and given a Practice2SecondTouchForwarder only
			// when it is null; onCreate normally sets it, so this branch is then skipped.
			if(backgroundView == null)
			{
		        backgroundView = (ImageView) findViewById(R.id.paint_image_background_view);
		        backgroundView.setOnTouchListener(new Practice2SecondTouchForwarder(this));
			}
			// The temp container is made visible before both animations start so the outgoing page
			// stays on screen while paintContainer slides in; only the incoming animation carries
			// a listener.
			if(right)
	    	{
				Animation rightOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_rightside);
	    		Animation rightIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_rightside);
	    		rightIn.setAnimationListener(new Practice2SlideRightListener(this));
	    		paintContainerTemp.setVisibility(View.VISIBLE);
	    		paintContainer.startAnimation(rightIn);
	    		paintContainerTemp.startAnimation(rightOut);
	    	}
			else
			{
				Animation leftOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_leftside);
	    		Animation leftIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_leftside);
	    		leftIn.setAnimationListener(new Practice2SlideLeftListener(this));
	    		paintContainerTemp.setVisibility(View.VISIBLE);
	    		paintContainer.startAnimation(leftIn);
	    		paintContainerTemp.startAnimation(leftOut);
			}
		}
    }
	void playSound(int resourceID)
	{
		// Any of the three caught exceptions is only printed, so a failed sound leaves the page
		// usable.
		try
		{
			// A player that is still playing is stopped, and the old player is released before it
			// is replaced.
			if(mediaPlayer != null)
			{
				if(mediaPlayer.isPlaying())
					mediaPlayer.stop();
				mediaPlayer.release();
			}
			// A new player is created for each sound from the resource ID and started at once on
			// the music stream, the stream whose volume keys onCreate binds with
			// setVolumeControlStream.
			mediaPlayer = MediaPlayer.create(this, resourceID);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.start();
		}
		catch(IllegalArgumentException ae)
		{
			ae.printStackTrace();
		}
		catch(SecurityException se)
		{
			se.printStackTrace();
		}
		catch(IllegalStateException ie)
		{
			ie.printStackTrace();
		}
	}
/*
 ********************************************************************************************************************
 * 		FORCED PUBLIC METHODS
 ********************************************************************************************************************
 */
	@Override
	public void onBackPressed() {
		// A sound that is still playing is stopped and released before the activity finishes.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		finish();
		super.onBackPressed();
	}
	@Override
	public void onClick(View view)
	{
		// While flipping is true every click, including settings, is ignored.
		if(!flipping)
		{
			switch(view.getId())
			{
				case R.id.main_btn_next:
					// Running slide or flip animations are cleared before index moves, so the new
					// slide does not overlap an unfinished one.
					paintContainer.clearAnimation();
					paintContainerTemp.clearAnimation();
					index ++;
					slideToPage(true);
					// A manual move restarts the auto-advance countdown from the full delay
					// instead of letting an earlier timer fire soon after.
					if(automatic)
					{
						handler.removeCallbacks(autoRunnable);
						handler.postDelayed(autoRunnable, delayMillis);
					}
					break;
				case R.id.main_btn_prev:
					paintContainerTemp.clearAnimation();
					paintContainer.clearAnimation();
					index --;
					slideToPage(false);
					if(automatic)
					{
						handler.removeCallbacks(autoRunnable);
						handler.postDelayed(autoRunnable, delayMillis);
					}
					break;
				case R.id.main_btn_settings:
					showSettingsDialog();
					break;
				case R.id.main_btn_random:
					paintContainerTemp.clearAnimation();
					paintContainer.clearAnimation();
					// nextInt returns 0 to items.length - 1, so this index needs no wrapping;
					// items must be non-empty because the bound must be positive, and the current
					// figure can be picked again.
					Random r = new Random();
					index = r.nextInt(items.length);
					slideToPage(true);
					if(automatic)
					{
						handler.removeCallbacks(autoRunnable);
						handler.postDelayed(autoRunnable, delayMillis);
					}
					break;
				case R.id.rel_flippage:
						// A flip hides the temp container and runs on paintContainer alone:
						// outflip is attached now, and both animations share one
						// Practice2FlipAnimationListener that also holds inflip.
						paintContainerTemp.setVisibility(View.GONE);
				        Animation outflip = AnimationUtils.loadAnimation(this, R.anim.to_flip);
				        Animation inflip = AnimationUtils.loadAnimation(this, R.anim.from_flip);
				        Practice2FlipAnimationListener flipListener = new Practice2FlipAnimationListener(this, outflip, inflip);
				        outflip.setAnimationListener(flipListener);
				        inflip.setAnimationListener(flipListener);
						paintContainer.clearAnimation();
				        paintContainer.setAnimation(outflip);
					break;
				default:
					break;
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only the base class handles the change; no orientation leads to any action here.
		switch(newConfig.orientation)
		{
			case Configuration.ORIENTATION_LANDSCAPE:
			break;
			default:
		}
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.practice_portrait);
        
        DisplayMetrics displaymetrics = new DisplayMetrics(); 
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // 25 becomes 25 percent of the screen width in pixels; multiplying before dividing keeps
        // integer precision, so a 1080 px wide screen gives 25*1080/100 = 270 and a 720 px one
        // gives 180.
        swipeThreshold = swipeThreshold*(displaymetrics.widthPixels)/100;
        System.out.println(swipeThreshold);
        /**
		 * The listener detects the gestures.
		 */
    	gestureDetector = new GestureDetector(new Practice2GestureListener(this));
    	
    	// The ad request is sent before the figures and settings are read, so it does not wait on
    	// the restore or first-sound steps below.
    	adView = (AdView) findViewById(R.id.adView_prac);
    	//show Ad
    	AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // The figures and the four settings are read into fields here; the click, slide and sound
        // code reads these fields.
        items = SelectedFigures.takeFigures();
		sound = SetSelectionPrefs.isSet(this, "sound");
        automatic = SetSelectionPrefs.isSet(this, "automatic");
        autoplay = SetSelectionPrefs.isSet(this, "autoplay");
        showReverse = SetSelectionPrefs.isSet(this, "show_reverse");
    	backgroundView = (ImageView) findViewById(R.id.paint_image_background_view);
    	backgroundViewTemp = (ImageView) findViewById(R.id.paint_image_background_view_temp);
    	paintContainer = (RelativeLayout) findViewById(R.id.main_paint_image_container);
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	paintContainerTemp = (RelativeLayout) findViewById(R.id.main_paint_image_container_temp);
        flippageButton = (Button) findViewById(R.id.rel_flippage);
        flippageButton.setOnClickListener(this);
        try
        {
	        if(savedInstanceState != null)
	        {
	        	// Restores the page and side saved in onSaveInstanceState; together they pick
	        	// the first image below.
	        	index = savedInstanceState.getInt("index");
	        	isBack = savedInstanceState.getBoolean("is_back");
	        }
	        else
	        {
	        	// On a fresh start with sound and automatic both set, the first sound plays at
	        	// once; isBack is still false here, so it is the front sound of item 0. An empty
	        	// items array lands in the ArrayIndexOutOfBoundsException catch.
	        	if(sound && automatic)
	        	{
	        		if(isBack == true)
    	    		{
    	    			playSound(items[index].getBackSound());
    	    		}
    	    		else
    	    		{
    	    			playSound(items[index].getFrontSound());
    	    		}
	        	}
	        }
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
        	e.printStackTrace();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    	// Both views start on the same image, the shown side of the current page, so the first
    	// slide-out shows it.
    	int image = isBack ? items[index].getBackImage() : items[index].getImage();
    	backgroundView.setImageResource(image);
    	backgroundViewTemp.setImageResource(image);
    	// Touches on the container go to Practice2TouchForwarder, which gets this activity.
    	paintContainer.setOnTouchListener(new Practice2TouchForwarder(this));
        settingsButton = (ImageView) findViewById(R.id.main_btn_settings);
        nextButton = (ImageView) findViewById(R.id.main_btn_next);
        prevButton = (ImageView) findViewById(R.id.main_btn_prev);
        randomButton = (ImageView) findViewById(R.id.main_btn_random);
        settingsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        randomButton.setOnClickListener(this);
        // The Handler is created on the main thread, so the task runs there; onPause and onResume
        // check it for null because they may run without it.
        handler = new Handler();
        autoRunnable = new Practice2AutoAdvanceTask(this);
        // When automatic is set, the first auto-advance fires delayMillis (5000 ms) after
        // creation.
        if(automatic)
        {
			handler.removeCallbacks(autoRunnable);
			handler.postDelayed(autoRunnable, delayMillis);
        }
    }
}
