/*
 * At process start, keeps the application context and builds one FigureDatabase in a static field.
 * Other code reads or replaces it through the static getter and setter.
 */
package core;

import android.app.Application;
import android.content.Context;

import com.miritor.cursivewritingforkidshwtc.data.FigureDatabase;

public class TraceApplication extends Application{
	private static Context appContext;
	private static FigureDatabase appData = null;

	public static FigureDatabase getAppData()
	{
		return appData;
	}
	
	public static void setAppData(FigureDatabase appData)
	{
		TraceApplication.appData = appData;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext = this.getApplicationContext();
		appData =new FigureDatabase(getApplicationContext());
		
	}
}
