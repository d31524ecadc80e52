/*
 * Entry activity of the app. onCreate wipes app data if the package's install time changed, opens
 * the timed-popup preferences, and wires the link buttons, the About dialog and the set buttons.
 * Each set button stores which of lowercase, uppercase, numbers and shapes are selected, then
 * starts MainScreen. On every resume checkDisplayLimits may show an interstitial and set
 * limitReached, which setNotificationVisible needs before it shows a blinking button that reveals
 * the ad view. Back presses ask for a rating three times before offering to exit.
 */
package com.miritor.cursivewritingforkidshwtc.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.miritor.cursivewritingforkidshwtc.AdView;
import com.miritor.cursivewritingforkidshwtc.ButtonVisibilityHandler;
import com.miritor.cursivewritingforkidshwtc.CounterPrefs;
import com.miritor.cursivewritingforkidshwtc.InterstitialAdPopup;
import com.miritor.cursivewritingforkidshwtc.R;
import com.miritor.cursivewritingforkidshwtc.data.FigureDatabase;
import com.miritor.cursivewritingforkidshwtc.data.SetSelectionPrefs;
import com.miritor.cursivewritingforkidshwtc.data.StorageNames;

import core.TraceApplication;

import java.io.File;

/**
 * 
 * 
 * Class name: SplashScreen
 *
 * Description: First class for the application
 *
 *
 */
public class SplashScreen extends Activity implements View.OnClickListener, ButtonVisibilityHandler{
	
	/**
	 * Set to true whenever checkDisplayLimits shows the interstitial; setNotificationVisible shows
	 * the button only while this is true.
	 */
	private boolean limitReached;
	private InterstitialAdPopup popup;
	private boolean twelveHourFlag,thirtyMinFlag;
	/**
	 * Static store for the popup flags and their timestamps, opened in onCreate; onResume depends
	 * on it being opened first, which the activity lifecycle ensures.
	 */
	static SharedPreferences limitPrefs;
	/**
	 * Editor for limitPrefs; checkDisplayLimits commits through it each time the popup is shown.
	 */
	private SharedPreferences.Editor prefEditor;
	Dialog aboutDialog;
	public static int prefMode=MODE_PRIVATE;
	/**
	 * Id given to each InterstitialAdPopup this screen creates.
	 */
	public static int popupId=31;
	Button notificationButton;
	/**
	 * Hidden at the end of each onResume and shown again by the notification button's handler.
	 */
	AdView adView;
    
	//------------Url to open------------------------------//
	
	String marketUrl = "market://details?id=com.miritor.cursivewritingforkidshwtc";
	/**
	 * Each of these strings already contains "//", so openUrl passes it through without adding a
	 * scheme.
	 */
	String publisherSearchUrl = "market://search?q=pub:MiriTor.com";
	String websiteUrl = "http://www.tracing-publisher.example/?com.miritor.cursivewritingforkidshwtc";
	String moreAppsUrl="market://search?q=pub:MiriTor.com";
	//-----------------------------------------------------
		/************************************************************
		 * 
		 *  Clearing any Waste Memory
		 * 
		 ***********************************************************/

		public static void forceGc(){
			// Finalizers are run first, then collection is requested twice; both gc calls are
			// hints the runtime may act on or ignore.
			System.runFinalization();
			Runtime.getRuntime().gc();
			System.gc();
			
		}
	
	
   //==================checking 1 hour limits====================//
	private void checkDisplayLimits() {
		// Decides whether to show the interstitial on resume. With Flag30Min set it waits 600
		// seconds from Date30Min; otherwise, with Flag12Hour set, 3600 seconds from Date12Hour;
		// with neither set it shows at once. Example: Flag30Min true and Date30Min 700 seconds ago
		// give 700 ≥ 600, so the popup shows.
		twelveHourFlag=limitPrefs.getBoolean("Flag12Hour", false);
		long time=limitPrefs.getLong("Date12Hour", 0);
		// Dividing by 1000 turns milliseconds into whole seconds; a stored time of 0 makes the
		// difference the full current epoch time, so any limit counts as passed.
		long diff_seconds = (System.currentTimeMillis()-time)/1000;
		thirtyMinFlag=limitPrefs.getBoolean("Flag30Min", false);
		long time30Min=limitPrefs.getLong("Date30Min", 0);
		long diff_seconds_30Min = (System.currentTimeMillis()-time30Min)/1000;
		long checkLimit=3600;  // check 3600 for hour
		long checkLimit_30Min=600;  // check 600 seconds
		
		Log.e("SplashScreen", "mFlag12Hour--"+twelveHourFlag);
		Log.e("SplashScreen", "time--"+time);
		Log.e("SplashScreen", "diff_seconds--"+diff_seconds);
		Log.e("SplashScreen", "checkLimit--"+checkLimit);
		Log.e("SplashScreen", "---------------------------------------");
		Log.e("SplashScreen", "mFlag30Min--"+thirtyMinFlag);
		Log.e("SplashScreen", "time30Min--"+time30Min);
		Log.e("SplashScreen", "diff_seconds_30Min--"+diff_seconds_30Min);
		Log.e("SplashScreen", "checkLimit_30Min--"+checkLimit_30Min);

		// The 30-minute flag takes precedence; when it is set the 12-hour flag is never checked,
		// even if the shorter wait has not passed yet.
		if (thirtyMinFlag==true) {
			Log.e("SplashScreen", "mFlag30Min-- called"+thirtyMinFlag);
			if(checkLimit_30Min<= diff_seconds_30Min){
				popup =new InterstitialAdPopup(this);
				popup.setPopupId(popupId);
				popup.showPopup();
				adView.setVisibility(View.VISIBLE);
				// Each showing clears both flags and both timestamps, so the next resume falls to
				// the final branch and shows the popup again unless a flag is set in between.
				prefEditor.putBoolean("Flag30Min", false);
				prefEditor.putLong("Date30Min", 0);
				prefEditor.putBoolean("Flag12Hour", false);
				prefEditor.putLong("Date12Hour", 0);
				prefEditor.commit();
				limitReached=true;
			}
		}else if(twelveHourFlag==true){
			Log.e("SplashScreen", "mFlag12Hour-- called"+twelveHourFlag);
			if(checkLimit<= diff_seconds){
				popup =new InterstitialAdPopup(this);
				popup.setPopupId(popupId);
				popup.showPopup();
				adView.setVisibility(View.VISIBLE);
				prefEditor.putBoolean("Flag30Min", false);
				prefEditor.putLong("Date30Min", 0);
				prefEditor.putBoolean("Flag12Hour", false);
				prefEditor.putLong("Date12Hour", 0);
				prefEditor.commit();
				limitReached=true;
				}
		}else{
			Log.e("SplashScreen", "else- called");
			popup =new InterstitialAdPopup(this);
			popup.setPopupId(popupId);
			popup.showPopup();
			adView.setVisibility(View.VISIBLE);
			prefEditor.putBoolean("Flag30Min", false);
			prefEditor.putLong("Date30Min", 0);
			prefEditor.putBoolean("Flag12Hour", false);
			prefEditor.putLong("Date12Hour", 0);
			prefEditor.commit();
			limitReached=true;
		}
}
	//---------------popup for About Us----------//
	
		public void showAboutUsPopup() {
			 // Builds the About dialog from a layout with a link button and a close button;
			 // keeping it in aboutDialog lets onPause dismiss it.
			 LayoutInflater layoutInflater 
			  = (LayoutInflater)getBaseContext()
			  .getSystemService(LAYOUT_INFLATER_SERVICE);  
			View popupView = layoutInflater.inflate(R.layout.aboutus_popup, null);  

			ImageView link = (ImageView)popupView.findViewById(R.id.btn_link);
			ImageView close=(ImageView)popupView.findViewById(R.id.btn_close);
			
			link.setOnClickListener(new SplashMoreAppsLinkListener(this));
			close.setOnClickListener(new SplashDismissListener(this));

			aboutDialog = new Dialog(this);
			// Requesting no title must come before setContentView, and the transparent window
			// background leaves only the inflated layout visible.
			aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			aboutDialog.setContentView(popupView);
			aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			aboutDialog.show(); 

			}
	
		
		//-----------------------Method to open a url------------//
		
			public void openUrl(String website){
			
/* If not already provided, append http:// to the url */
			
			if (!(website.startsWith("http://") || website.startsWith("https://"))&&!(website.contains("//"))){
				website = "http://" + website;
			}
			// A missing handler app or any launch error is caught silently, so the tap simply does
			// nothing.
			try {
				Intent launchWebSite = new Intent(Intent.ACTION_VIEW);
				launchWebSite.setData(Uri.parse(website));
				this.startActivity(launchWebSite);
			}catch (ActivityNotFoundException anf) {
			} catch(Exception e) {
					}
		}
	//----------------------------------------------------------------//

			@Override
		public void setNotificationVisible(boolean isVisible) {
		       
		       // Shows the button only when asked and limitReached is true, starting a 1000 ms
		       // fade from opaque to clear that repeats forever in reverse, giving a 2-second
		       // blink cycle; every other case hides it.
		       if(isVisible){
		           if(limitReached){
		               notificationButton.setVisibility(View.VISIBLE);
		               Animation anim = new AlphaAnimation(1.0f, 0.0f);
		               anim.setDuration(1000);
		               anim.setInterpolator(new LinearInterpolator());
		               anim.setRepeatCount(Animation.INFINITE);
		               anim.setRepeatMode(Animation.REVERSE);
		               notificationButton.startAnimation(anim);
		               
		           }else{
		               notificationButton.setVisibility(View.GONE);
		           }
		       }else{
		           notificationButton.setVisibility(View.GONE);
		       }
    }
	//----------------------------------------------------------------//
			
			//--------------Resetting Application Data------------------//

			public void resetAppData() {
	        	// Resetting currently means clearing the app's data directory and recreating the
	        	// database.
	        	clearApplicationData();
			}
			
			/**
			 * Treats the parent of the cache directory as the app's data directory, deletes every
			 * entry in it except lib, then hands TraceApplication a new FigureDatabase.
			 */
			public void clearApplicationData() {
			Log.e("clearApplicationData", "Called");
			File cache = getCacheDir();
			File appDir = new File(cache.getParent());
			if (appDir.exists()) {
				String[] children = appDir.list();
				for (String s : children) {
					// Entries named lib are kept; every other top-level entry, including the cache
					// directory itself, is deleted.
					if (!s.equals("lib")) {
						deleteRecursive(new File(appDir, s));
						Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s
								+ " DELETED *******************");
					}
				}
				// The database object is recreated after the files are gone, so later reads go
				// through a fresh instance.
				TraceApplication.setAppData(new FigureDatabase(this));
				Log.e("db", "db here--------" + TraceApplication.getAppData());
			}
		}

/**
 * Deletes children depth-first, because a directory can only be removed once it is empty, and
 * returns false at the first child that fails, leaving the rest in place. A plain file skips the
 * loop and is deleted directly.
 */
public static boolean deleteRecursive(File fileOrDirectory) {
	if (fileOrDirectory != null && fileOrDirectory.isDirectory())
		for (int i = 0; i < fileOrDirectory.list().length; i++) {
			if (!deleteRecursive(new File(fileOrDirectory,
					fileOrDirectory.list()[i]))) {
				return false;
			}
		}
	return fileOrDirectory.delete();
}
			/**
			 * Checks with the system that when the app last updated
			 * <br>If the updated time is different from the last time the App checked
			 * then removes the old System data and starts fresh
			 */
			public void checkAppUpdate(){
			    Log.e("CheckAppUpdation", "Called");
			    // Getting the package Info and last update of the app
			    try{
			        // lastUpdateTime is kept as its decimal string. On the first run the stored
			        // value is empty, so nothing is reset and the time is only recorded.
			        PackageInfo packageInfo=getPackageManager().getPackageInfo(getPackageName(),0);
			        String lastDate=packageInfo.lastUpdateTime+"";
			        SharedPreferences shared = getSharedPreferences("AppInfo",MODE_PRIVATE);
			        SharedPreferences.Editor editor=shared.edit();
			        // Checking the App updation and accroding to that remove the old Data and reset the Data of the Database
			        if(!shared.getString("packageLastDate","").isEmpty()&&
			           !shared.getString("packageLastDate","").equalsIgnoreCase(lastDate)){
			            resetAppData();
			        }
			        // Written on every call, so the next launch compares against the current
			        // install time.
			        editor.putString("packageLastDate",lastDate).commit();
			    }catch(Exception e){
			        Log.e("Exception", e+"");
			    }
			}
			    @Override
			    public void onBackPressed() {
				 // The stored count starts the rating prompts. Counts 0, 1 and 2 are bumped and
				 // shown the rate prompt instead of an exit. Example: a count of 2 becomes 3 and
				 // shows the prompt; on the next press 3 is not below 3, so the exit confirmation
				 // appears.
				 int r = CounterPrefs.getInt(this,"count");
			if (r<3) {
			     r = r+1;
			     CounterPrefs.setInt(this,"count",r);
			     
				 AlertDialog.Builder builder = new AlertDialog.Builder(this);
				    builder.setTitle("Please Rate Us...").setIcon(R.drawable.icon);
				    builder.setMessage("Please take a moment to rate our free app.");
				    // Not cancelable, so the prompt closes only through one of its two buttons.
				    builder.setCancelable(false);
				    builder.setPositiveButton("Rate Us", new SplashRateListener(this));
				    builder.setNegativeButton("Later", new  SplashRateLaterListener(this));
				    builder.create();
				    builder.show();   
			}else{
            // "NO" has no listener, so choosing it just closes the dialog and the activity stays
            // open.
            new AlertDialog.Builder(this)
            .setIcon(R.drawable.icon)
            .setTitle("Exit?")
            .setMessage(R.string.do_you_want_to_exit_)
            .setCancelable(false)
            .setPositiveButton("YES", new ExitConfirmListener(this))
            .setNegativeButton("NO", null)
            .show();}
      }


	   //------------------On Click Listener for start button-------------//
	    @Override
	public void onClick(View v) {
	    	// All four set flags are cleared first, so only the tapped set, or all four for the
	    	// all-sets button, is true when MainScreen starts; a click from any other view clears
	    	// them and starts nothing.
	    	SetSelectionPrefs.setBoolean(this, "lowercase",false);
	    	SetSelectionPrefs.setBoolean(this,"uppercase",false);
	    	SetSelectionPrefs.setBoolean(this,"numbers",false);
	    	SetSelectionPrefs.setBoolean(this,"shapes",false);
		    Intent i=new Intent(this, MainScreen.class); 
		    switch(v.getId()){
		    case R.id.welcome_btn_lowercase_set:
	    	SetSelectionPrefs.setBoolean(this, "lowercase",true);
	    	startActivity(i);
		    	break;
		    case R.id.welcome_btn_uppercase_set:
	    	SetSelectionPrefs.setBoolean(this,"uppercase",true);
	    	startActivity(i);
		    	break;	    	
		    case R.id.welcome_btn_numbers_set:
	    	SetSelectionPrefs.setBoolean(this,"numbers",true);
	    	startActivity(i);
		    	break;
		    case R.id.welcome_btn_shapes_set:
	    	SetSelectionPrefs.setBoolean(this,"shapes",true);
	    	startActivity(i);
		    	break;
		    case R.id.welcome_btn_all_sets:
	    	SetSelectionPrefs.setBoolean(this, "lowercase",true);
	    	SetSelectionPrefs.setBoolean(this,"uppercase",true);
	    	SetSelectionPrefs.setBoolean(this,"numbers",true);
	    	SetSelectionPrefs.setBoolean(this,"shapes",true);
	    	startActivity(i);
		    	break;
		    }
	
	   }
	//------------------On Create method------------------------------//

	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        //Disable  title bar    
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		// The title feature was requested just above because window features must be set before
		// content is added.
		setContentView(R.layout.splash_screen);
		forceGc();
		StorageNames.cacheDirectory ="";
		StorageNames.tempDirectory = "";
		Log.e("Splash Screen", "Called");
        // Runs before the preferences and views are set up, so any data wipe finishes before the
        // rest of startup.
        try{
            checkAppUpdate();
        }catch(Exception e){
            Log.e("CheckAppUpdate", ">>>>>  "+e);
        }
		
		
		//-----------------SharedPreferences for 1 Hour Popup---//
		
		limitPrefs=getSharedPreferences("12HourSharePref", prefMode);
		// limitPrefs and prefEditor must exist before onResume, since checkDisplayLimits reads and
		// writes through them.
		prefEditor=limitPrefs.edit();
		
		//-----------------------Warning button animation---------------------------//
		notificationButton=(Button)findViewById(R.id.btn_notification);
	
		// The blink starts on the button here, but the button is hidden a few lines below until
		// setNotificationVisible shows it again.
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(1000);
		anim.setInterpolator(new LinearInterpolator());
	    anim.setRepeatCount(Animation.INFINITE);
	    anim.setRepeatMode(Animation.REVERSE);
	    notificationButton.startAnimation(anim);
	    //---------------------------------------------------------------------------//
	    adView=(AdView)findViewById(R.id.myAdView);
	    notificationButton.setVisibility(View.GONE);
	    
	    //--------------------Warning Button Listener----------------------//
	    notificationButton.setOnClickListener(new SplashNotificationClickListener(this));
	
	    //--------------------On Click Listener for All Buttons--------------//
	    
        ImageView link1= (ImageView)findViewById(R.id.welcome_link1);
        link1.setOnClickListener(new MarketLinkClickListener(this));
    	
            ImageView link2= (ImageView)findViewById(R.id.welcome_link2);
            link2.setOnClickListener(new SplashPublisherLinkListener(this));

           ImageView link3= (ImageView)findViewById(R.id.welcome_link3);
            link3.setOnClickListener(new SplashWebsiteLinkListener(this));
       
            ImageView aboutUs= (ImageView)findViewById(R.id.welcome_aboutus);
             aboutUs.setOnClickListener(new SplashAboutUsListener(this));
        
    	ImageView allSetsButton= (ImageView)findViewById(R.id.welcome_btn_all_sets);
    	allSetsButton.setOnClickListener(this);
    	
    	ImageView lowercaseSetButton= (ImageView)findViewById(R.id.welcome_btn_lowercase_set);
    	lowercaseSetButton.setOnClickListener(this);
    	
    	ImageView uppercaseSetButton= (ImageView)findViewById(R.id.welcome_btn_uppercase_set);
    	uppercaseSetButton.setOnClickListener(this);
    	
    	ImageView shapesSetButton= (ImageView)findViewById(R.id.welcome_btn_shapes_set);
    	shapesSetButton.setOnClickListener(this);
    	
    	ImageView numbersSetButton= (ImageView)findViewById(R.id.welcome_btn_numbers_set);
    	numbersSetButton.setOnClickListener(this);
    	
    	
}
	
  //--------------------onPause Method-----------------------------------//
	
	@Override
	protected void onPause(){
	    super.onPause();
	    // Closes the About dialog whenever the activity leaves the foreground.
	    if(aboutDialog != null && aboutDialog.isShowing())
    	
    	aboutDialog.dismiss();
	    }
	
	//----------------------onResume Method--------------------------------//
	
	@Override
	protected void onResume(){
	    super.onResume();
	    // checkDisplayLimits runs before the ad view is hidden, so whatever it does, the ad view
	    // ends each resume hidden.
	    checkDisplayLimits();
	    adView.setVisibility(View.GONE);
			}
}
