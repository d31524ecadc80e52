/*
 * Shows one tracing figure at a time as a square background image, with a new DrawingCanvasView
 * stacked on top for drawing. onCreate picks a layout by orientation, loads the figure list with
 * FigureEntry.fetchFigures, restores the figure index and pencil from the saved bundle, wires the
 * views in initViews and then calls reloadFigure. reloadFigure handles every figure change (next,
 * previous, random, eraser, settings back and shake): it wraps the index, swaps in a fresh canvas
 * view and sizes the background to a square from the display metrics. The settings, about and
 * share screens are managed dialogs built in onCreateDialog, and their buttons route back into the
 * same onClick. Accelerometer readings feed a shake check that reloads the current figure when the
 * shake preference is on.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.FigureEntry;
import com.miritor.cursivewritingforkidshwtc.data.Pencil;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;
import com.miritor.cursivewritingforkidshwtc.helpers.ColorPickerDialog;

import java.util.List;
import java.util.Random;

/**
 * Serves as the click listener for its own buttons and for the buttons inside its dialogs, and as
 * the accelerometer listener for shake detection.
 */
public class MainScreen extends Activity implements View.OnClickListener ,
SensorEventListener
{

	ImageView backImage;

	//** Ads
	private AdView adView;
    
	private List<Sensor> sensorList;
	
	private SensorManager sensorManager;
	private Sensor sensor;
	
	/**
	 * Previous accepted accelerometer sample. Because it starts at zero, the first accepted
	 * reading is compared against 0,0,0.
	 */
	private float lastX, lastY, lastZ;
	private float accelX, accelY, accelZ;

	
	
	/**
	 * Compared with shakeForce in onSensorChanged; a reading must exceed it to count as a shake.
	 */
	private static final float SHAKE_THRESHOLD = 900; // SENSIBILITÄT EINSTELLEN
	/**
	 * With -1 the first event always passes the 110 ms gap test. Its elapsed time is then huge, so
	 * the computed force is near zero.
	 */
	private long lastSensorTime = -1;
	private long currentSensorTime = -1;
	private float shakeForce;

	public int pointerCurrentX, pointerStartX;	

	String[] categoryNames = new String[]
	{
		"lowercase", "uppercase", "numbers", "shapes"
	};

    /*LOWERCASE-UPPERCASE-NUMBERS-SHAPES*/
	private FigureEntry[] figures = null;

	/**
	 * Kept within 0 to figures.length - 1 by the check in onCreate and the wraparound in
	 * reloadFigure; next and previous may push it one step outside before that wrap.
	 */
	private int figureIndex = 0;
	private final int  modeIdle = 0;
	private final int  modeDrawing  = 1;
	private final int  modeErasing = 2;

	Pencil pencil;
	RelativeLayout paintContainer = null;
	
	/**
	 * Null until the first reloadFigure; each reload replaces it with a new view, so the previous
	 * drawing is dropped with it.
	 */
	private DrawingCanvasView paintView = null;
	Paint paint;

	Bitmap paintBitmap, backgroundBitmap;

	ImageView  settingsButton,  colorButton,  randomButton,  eraserButton,
			pencilButton ,  soundButton ;
	
	Button nextButton, prevButton;

	/**
	 * Set to true whenever a new canvas is created, and carried across activity recreation in the
	 * bundle under "flag".
	 */
	boolean needsInitialSize = true;

	ImageView backgroundView;

	//DIALOGS ID
	private final int dialogSettingsId  = 1;
	/**
	 * These ids are passed to showDialog and dismissDialog and matched in onCreateDialog; each id
	 * gets one dialog instance, which is then reused.
	 */
	private final int dialogAboutId  = 2;
	private final int dialogShareId  =  3;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Screen Mode.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// initViews looks up the same ids whichever layout is inflated, so both layouts must
		// contain all of them.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources()
				.getConfiguration().orientation)
		{
			setContentView(R.layout.homeland);
		} 
		else
		{
			setContentView(R.layout.home_portrait);
		}
		
	
		
		// Lets the volume keys control the music stream, the stream that figure sounds play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Fetched before the saved index is checked, because that check needs figures.length.
		this.figures = FigureEntry.fetchFigures(this);		

		if (savedInstanceState != null)
		{
			// getInt returns 0 when the key is absent, which is also the index used on a fresh
			// start.
			this.figureIndex = savedInstanceState.getInt("figureId");			
			this.needsInitialSize = savedInstanceState.getBoolean("flag",needsInitialSize);			
			// Rebuilds the pencil from the stroke id and color that onSaveInstanceState stored.
			pencil =
					new Pencil(savedInstanceState.getInt("pencilId"),
							savedInstanceState.getInt("pencilColor"));
		
		}
		else
		{
			this.figureIndex = 0;	
			pencil = new Pencil();
		}

		// The saved index is checked against the newly fetched list, whose length may differ from
		// the list it was saved against.
		if (this.figureIndex < 0 || this.figureIndex >= this.figures.length)
		{
			this.figureIndex = 0;
		}		
		
		// Must run before reloadFigure, which relies on paintContainer and backImage being set
		// here.
		initViews();
		

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		sensorList = sensorManager
				.getSensorList(Sensor.TYPE_ACCELEROMETER);

		// Uses the first accelerometer reported. With none, sensor stays null and shakes are never
		// read.
		if (sensorList.size() > 0)
		{
			sensor = sensorList.get(0);
		}
		if (sensor != null)
		{
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
		
		// Creates the first canvas view and shows the current figure.
		reloadFigure();
		
       
		
	}


	/**
	 * Looks up the views, sets paint flags, loads an ad and points every button at onClick. Its
	 * last block runs only when a canvas already exists: it resizes the background and attaches
	 * that canvas to the container just found.
	 */
	public void initViews()
	{
		
		// Detaches the canvas from the old container before that field is pointed at the newly
		// looked-up one.
		if (paintContainer != null)
			paintContainer.removeView(paintView);		
		
		paintContainer = (RelativeLayout) findViewById(R.id.main_paint_image_container);
		backImage = (ImageView) findViewById(R.id.back_image);

		paint = pencil.getPaint();
		// Anti-aliasing smooths stroke edges, and bitmap filtering smooths scaled bitmaps.
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);		
		
		settingsButton = (ImageView) findViewById(R.id.main_btn_settings);
		
		
		nextButton = (Button) findViewById(R.id.main_btn_next);
		prevButton = (Button) findViewById(R.id.main_btn_prev);
		
		colorButton = (ImageView) findViewById(R.id.main_btn_color);
		randomButton = (ImageView) findViewById(R.id.main_btn_random);
		soundButton = (ImageView) findViewById(R.id.main_btn_sound);
		eraserButton = (ImageView) findViewById(R.id.main_btn_eraser);
		pencilButton = (ImageView) findViewById(R.id.main_btn_pencil);
		
		/****************************** ADS ****************************************/
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
				
        //****************************** Listeners *******************************//
		settingsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		randomButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		eraserButton.setOnClickListener(this);
		pencilButton.setOnClickListener(this);
		
        backgroundView = (ImageView) this.findViewById(R.id.paint_image_background_view);
        // Safe to index here because onCreate already clamped figureIndex into range.
        backgroundView.setImageResource(figures[figureIndex].getImageResId());
		
		

		
		if (paintView != null)
		{

			paintView.invalidate();

			/** MAKE THE CANVAS SQUARE **/
			
			int w = 0;
			int h = 0;
			// if in landscape;			
			DisplayMetrics metrics = getResources().getDisplayMetrics();

			// The square uses the screen's height in landscape and its width in portrait. For
			// example, 1280x720 in landscape gives 720x720. In any other orientation w and h stay
			// 0.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				
				w = metrics.heightPixels;
				h = metrics.heightPixels;

			}
			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				w = metrics.widthPixels;
				h = metrics.widthPixels;
			}
			
	        RelativeLayout.LayoutParams squareParams =
	            new RelativeLayout.LayoutParams(w, h);   			
	        
			RelativeLayout.LayoutParams fillParams =
					new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
						
	        // Centers the square background, while the canvas itself fills the whole container
	        // through fillParams.
	        squareParams.addRule(RelativeLayout.CENTER_IN_PARENT);	        
	        backgroundView.setLayoutParams(squareParams);	  
	        
			paintContainer.addView(paintView, fillParams);
		}
	}
	
	/**
	 * Shows a seek bar for stroke size. The live listener updates the label as the bar moves, and
	 * the confirm listener reads the bar when OK is pressed.
	 */
	public void showStrokeDialog()
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);     
	    builder.setTitle(R.string.stroketitle);
	    
	    View dialogView  = getLayoutInflater().inflate(R.layout.strok_dialog,null);
	      
	    TextView strokeTextView = (TextView)dialogView.findViewById(R.id.stroke_text);
	    SeekBar strokeSBar = (SeekBar)dialogView.findViewById(R.id.dialog_seekbar);
	    
	    // The label shows the id plus one, so pencil id 2 appears as "3" while the bar sits at
	    // progress 2.
	    strokeTextView.setText(String.valueOf(pencil.getPencilId() + 1));
	    strokeSBar.setProgress(pencil.getPencilId());


	    SeekBar.OnSeekBarChangeListener seekBarListener = new MainStrokeSizeListener(this,strokeTextView);
	    
		strokeSBar.setOnSeekBarChangeListener(seekBarListener);
	
	    builder.setPositiveButton("OK", new MainStrokeSizeConfirmListener(this,strokeSBar));
	    builder.setView(dialogView);
	    AlertDialog reusableDialog = builder.create();
        reusableDialog.show();			
	}

	/**
	 * Opens the options menu, whose items are handled in onOptionsItemSelected.
	 */
	public void OnMenuButtonClick(View menuIcon)
	{
		this.openOptionsMenu();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public void onClick(View v)
	{
		// Besides the main buttons, this switch handles the settings, about and share dialog
		// buttons, since those set this activity as their listener.
		switch (v.getId())
		{
		case R.id.main_btn_settings:
		{
			showDialog(dialogSettingsId);
		}break;
		
		case R.id.main_btn_next:
		{
			// No bound check here; reloadFigure wraps it. With 26 figures, index 25 becomes 26 and
			// then wraps to 0.
			this.figureIndex++;
			this.reloadFigure();

		}break;
		
		case R.id.main_btn_prev:
		{
			// From 0 this gives -1, which reloadFigure turns into figures.length - 1.
			this.figureIndex--;
			this.reloadFigure();

		}break;
		
		case R.id.main_btn_eraser:
		{
			// Reloads the same figure, which replaces the canvas with a new view and clears the
			// stored bitmaps.
			this.reloadFigure();

		}break;
		
		case R.id.main_btn_random:
		{
			Random rnd = new Random();
			// nextInt gives a value from 0 to length - 1, which may equal the current index. An
			// empty list makes nextInt throw.
			this.figureIndex = rnd.nextInt(this.figures.length);
			this.reloadFigure();

		}break;
		
		case R.id.main_btn_sound:
		{
			
			// Plays only when the sound preference is on. Each tap creates a new player, and
			// create returns null when the resource cannot be prepared, hence the check.
			if (SetSelectionPrefs.isEnabled(this,"sound"))
			{
				MediaPlayer mp = MediaPlayer.create(this,
						this.figures[this.figureIndex].getAudioResId());
				
				if (mp != null){
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mp.setOnCompletionListener(new MainSoundCompletionListener());
		            mp.start();				
				}
			}//END IF CHECK USER CHOICE
		}break;
		
		case R.id.main_btn_color:
		{
			// The picker starts at the current paint color, and MainColorPickerListener applies
			// the color that is chosen.
			ColorPickerDialog paintColor = new ColorPickerDialog(this, paint.getColor(),new MainColorPickerListener(this));

	           paintColor.show();
	           				
		}break; //END COLOR CASE VIEW
		
		case R.id.main_btn_pencil:
		{			
			showStrokeDialog();
		}break;
		
		case R.id.settings_btn_back:
		{
			// While all four category preferences are off, the settings dialog stays open and a
			// message asks the user to select one.
			if ( !SetSelectionPrefs.isEnabled(this,"uppercase") && !SetSelectionPrefs.isEnabled(this,"lowercase")
					 && !SetSelectionPrefs.isEnabled(this,"shapes") && !SetSelectionPrefs.isEnabled(this,"numbers")){
				
                AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			    
			    builder.setMessage(R.string.selectoption)
			           .setCancelable(false)
			           .setPositiveButton(R.string.ok, null);
			    AlertDialog alertShowOption = builder.create();
			    alertShowOption.show();						
			}
		
			
			else	
			{
				// Refetches the list for the new selection and restarts at its first figure before
				// closing the dialog.
				this.figures = FigureEntry.fetchFigures(this);
				this.figureIndex = 0;
				this.reloadFigure();
				dismissDialog(dialogSettingsId);
			}
		}break;		
		
		case R.id.about_btn_close:
		{
			dismissDialog(dialogAboutId);		
		}break;		
		
		// Opens the more-apps address in a browsable activity.
		case R.id.about_btn_moreapps:
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(Uri.parse(getString(R.string.more_app_url)));
			startActivity(intent);			
		}break;

		case R.id.share_btn_close:
		{
			dismissDialog(dialogShareId);		
		}break;		
		
			
		}
	}

	
	
	
    /**
     * Removes the current canvas, shows the figure at the wrapped index, and adds a new canvas on
     * top of a square, centered background.
     */
    private void reloadFigure(){
        if(figures == null) return;
                
        // Wraps both ways, so next and previous cycle through the list.
        if(this.figureIndex >= figures.length) this.figureIndex = 0;
        if(this.figureIndex < 0) this.figureIndex = figures.length - 1;                
        
        this.paintContainer.removeView(this.paintView);
        
        backgroundView = (ImageView)this.findViewById(R.id.paint_image_background_view);
        // If the background view is absent, this returns with the old canvas already removed and
        // no new one added.
        if(backgroundView == null) return;
        
        backgroundView.setImageResource(this.figures[this.figureIndex].getImageResId());
                
         
        needsInitialSize = true;
        paintView = new DrawingCanvasView(this, this);

        // Clears the back image and both bitmaps so nothing from the previous drawing carries into
        // the new canvas.
        backImage.setImageBitmap(null);
        backgroundBitmap = null;
        paintBitmap = null;
                
        
		int w = 0;
		int h = 0;
		// if in landscape;			
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// Uses the same square sizing as initViews: the height in landscape, the width in
		// portrait.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{					
			w = metrics.heightPixels;
			h = metrics.heightPixels;									

			
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			w = metrics.widthPixels;
			h = metrics.widthPixels;
		}
		
		
        RelativeLayout.LayoutParams squareParams =new RelativeLayout.LayoutParams(w, h);         
        
		RelativeLayout.LayoutParams fillParams =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
					
        squareParams.addRule(RelativeLayout.CENTER_IN_PARENT);	        
        backgroundView.setLayoutParams(squareParams);	        
		// Added last, so the canvas is drawn above the container's other children.
		paintContainer.addView(paintView, fillParams);        
              
        
    }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// These keys are read back in onCreate; they are written before super so they are part of
		// the saved state.
		outState.putInt("figureId", this.figureIndex);
		outState.putInt("pencilId", pencil.getPencilId());
		outState.putInt("pencilColor",pencil.getPencilColor());
		outState.putBoolean("flag", needsInitialSize);
		
		

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The list is fetched again on every resume, including the resume that follows onCreate.
		this.figures = FigureEntry.fetchFigures(this);
		// The shake listener that onPause removed is registered again.
		if (sensor != null)
		{
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	};

	@Override
	protected void onPause()
	{
		super.onPause();
		// Shakes are not read while the screen is away.
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * showDialog calls this once per id, and later showDialog calls reuse the same dialog. The
	 * settings checkboxes therefore reflect the preferences as they were when the dialog was first
	 * built.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		

		Dialog dialog = null;
		switch (id)
		{
			// The dialog ids are finals with constant initializers, which lets them serve as case
			// labels.
			case dialogSettingsId:
			{
				dialog = new Dialog(this);
				dialog.setContentView(createSettingsView());
				dialog.setTitle(R.string.settings_title);
			}
			
			break;
			
			case dialogAboutId:
			{
				dialog = new Dialog(this);
	
				dialog.setContentView(R.layout.about);
				dialog.setTitle(R.string.about_title);
				
				
				Button aboutButton = (Button)dialog.findViewById(R.id.about_btn_close);
				aboutButton.setOnClickListener(this);
	
				aboutButton = (Button)dialog.findViewById(R.id.about_btn_moreapps);
				aboutButton.setOnClickListener(this);
				
			}
			
			break;

			case dialogShareId:
			{
				dialog = new Dialog(this);
	
				dialog.setContentView(R.layout.share);
				dialog.setTitle(R.string.share_title);
	
				ListView listview = (ListView)dialog.findViewById(R.id.share_listview);
				// Row labels for the share list; clicks on rows go to shareItemListener.
				String[] strings = {"Messaging","Gmail","Email"};
				ShareRowAdapter adapter = new ShareRowAdapter(this, this, R.layout.row_share,strings);
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(shareItemListener);
				
				Button shareButton = (Button)dialog.findViewById(R.id.share_btn_close);
				shareButton.setOnClickListener(this);
	
				
			}		
			break;
		}
		return dialog;
	}

	/**
	 * Builds the settings view: a list over the four category names, and sound and shake
	 * checkboxes that show the stored preferences and report changes to
	 * MainSettingsToggleListener.
	 */
	private View createSettingsView() {
		 
        
		LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = vi.inflate(R.layout.settings, null);
		
        ListView categoriesListView = (ListView)v.findViewById(R.id.ListView01);
		Button backButton = (Button)v.findViewById(R.id.settings_btn_back);
		
		SettingsRowAdapter settingsAdapter =
			new SettingsRowAdapter(this, this ,android.R.layout.simple_list_item_1,
					new String[] {"lowercase", "uppercase", "numbers", "shapes"});
		
		categoriesListView.setAdapter(settingsAdapter);		
		CheckBox soundCheckBox = (CheckBox)v.findViewById(R.id.sound_btn);
		CheckBox shakeCheckBox = (CheckBox)v.findViewById(R.id.shake_btn);
		
		soundCheckBox.setChecked(SetSelectionPrefs.isEnabled(this,"sound"));
		shakeCheckBox.setChecked(SetSelectionPrefs.isEnabled(this,"shake"));

		MainSettingsToggleListener settingsToggleListener = new MainSettingsToggleListener(this);

		soundCheckBox.setOnCheckedChangeListener(settingsToggleListener);
		shakeCheckBox.setOnCheckedChangeListener(settingsToggleListener);
				
		backButton.setOnClickListener(this);		
		return v;
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Walks the view tree from the root, detaching background drawable callbacks and removing
		// all children.
		recycleView(findViewById(R.id.RootView));
		paintContainer.setBackgroundResource(0);
	}

	private void recycleView(View view)
	{
		// Dropping the drawable's callback keeps it from holding a reference to its view.
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View child =
						((ViewGroup) view).getChildAt(i);
				recycleView(child);
			}
			((ViewGroup) view).removeAllViews();
		}
		// Runs once for every view visited, because it sits inside the recursive call.
		System.gc();
	};

	// Send SMS
	void sendSms(String smsBody)
	{
		Intent mSendIntent;
		String intentPackage = "com.android.mms";
		String messageActivityClass =
				"com.android.mms.ui.ComposeMessageActivity";
		mSendIntent = new Intent(Intent.ACTION_VIEW);
		mSendIntent.setAction(intentPackage);
		// Targets a fixed compose activity by component. If that activity is not installed, the
		// catch below shows an error dialog whose OK goes to MainExitDialogListener.
		ComponentName mCN =
				new ComponentName(intentPackage, messageActivityClass);
		mSendIntent.putExtra("sms_body", smsBody);
		mSendIntent.setComponent(mCN);
		try
		{
			startActivity(mSendIntent);
		}
		catch (ActivityNotFoundException mAnfe)
		{
			AlertDialog.Builder mAlert = new AlertDialog.Builder(this);
		    mAlert.setMessage(R.string.error_message_mms_not_found).setCancelable(false)
		    .setPositiveButton("OK", new MainExitDialogListener(this));
		    AlertDialog alert = mAlert.create();
		    alert.show();			
		}
	}// Send Email

	final void sendEmail(String emailSubject, String emailBody)
	{
		try
		{
			// / send email section.
			Intent gmailIntent = new Intent(Intent.ACTION_SEND);
			gmailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
			gmailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
			// The message/rfc822 type limits the chooser to apps that handle email, and any
			// exception is printed and swallowed.
			gmailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(gmailIntent, "Title"));

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void shareApp()
	{
		// Offers a plain-text share message through a system chooser.
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT,	getString(R.string.share_message_body));
		shareIntent.setType("text/plain");
		startActivity(Intent.createChooser(shareIntent, getString(R.string.share_message_title)));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId()){

		case R.id.menu_item_settings:
		{
			showDialog(dialogSettingsId);
		}break;
		
		
        case R.id.menu_about:
        {
    	    showDialog(dialogAboutId);	
        }break;
        
		case R.id.menu_item_share:
		{              
			showDialog(dialogShareId);
		}
		break;		
		
        case R.id.menu_item_practice:
        {
			startActivity(new Intent(this, Practice.class));
        }break;

        case R.id.menu_item_apps:
        {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(Uri.parse(getString(R.string.more_app_url)));
			startActivity(intent);			    				    
        }break;
		}

		// After the matching case has run, super's result is returned for every item.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Samples at most once per 110 ms. The force is the absolute change in the summed x+y+z over
	 * the elapsed milliseconds, times 10000. For example, a sum going from 9.8 to 22.8 over 130 ms
	 * gives 13/130*10000 = 1000, which is above 900 and reloads the figure.
	 */
	@Override
	public void onSensorChanged(SensorEvent event)
	{

		final float SENSITIVITY = 10000;

		if ((event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
				&& (event.values.length >= 3))
		{
			currentSensorTime = System.currentTimeMillis();
			if ((currentSensorTime - lastSensorTime) > 110)
			{
				long elapsedms = currentSensorTime - lastSensorTime;
				lastSensorTime = currentSensorTime;
				accelX = event.values[0];
				accelY = event.values[1];
				accelZ = event.values[2];
				// Because the axes are summed, changes in opposite directions cancel: x rising by
				// 5 while y falls by 5 gives no force.
				shakeForce =
						(Math.abs(accelX + accelY + accelZ - lastX - lastY
								- lastZ)
								/ elapsedms) * SENSITIVITY;
		

				if (shakeForce > SHAKE_THRESHOLD)
				{
					if (SetSelectionPrefs.isEnabled(this,"shake")) {
					   this.reloadFigure();
					}					     		
				}
				// The previous values advance only for accepted samples, so each comparison spans
				// at least 110 ms.
				lastX = accelX;
				lastY = accelY;
				lastZ = accelZ;
			}
		}
	}
	    
	/**
	 * Initialized with the activity before onCreate runs; onCreateDialog attaches it to the share
	 * list.
	 */
	private AdapterView.OnItemClickListener shareItemListener = new ShareMenuItemListener (this);
}
