/*
 * Holds one figure's id, type code, image value and audio value as loaded from the database.
 * fetchFigures builds a type filter from four per-set preferences and asks the application's
 * database for the matching entries.
 */
package com.miritor.cursivewritingforkidshwtc.data;

import android.content.Context;
import android.util.Log;

import core.TraceApplication;

import java.util.ArrayList;
import java.util.List;

public class FigureEntry {
	
	private int figureId;
	private int figureType;
	private int imageResId;
	private int audioResId;

	public FigureEntry(int id, int type, int imageResId, int audioResId) {
		this.figureId = id;
		this.figureType = type;
		this.imageResId = imageResId;
		this.audioResId = audioResId;
	}

	
	public int getAudioResId() {
		return audioResId;
	}

	public int getImageResId() {
		return imageResId;
	}


	/**
	 * Returns whatever the database load returns, which is null when no figure matches.
	 */
	public static FigureEntry[] fetchFigures(Context context) {
		FigureEntry[] entries = null;
		String filterQuery = buildFilterQuery(context);
		if(filterQuery != null)
			entries = TraceApplication.getAppData().loadFiguresByType(filterQuery);
		else
			entries = TraceApplication.getAppData().loadAllFigures();

		return entries;
	}

	private static String buildFilterQuery(Context context) {

		boolean[] selectedHwtcSets = { SetSelectionPrefs.isEnabled(context, "lowercase"),
				SetSelectionPrefs.isEnabled(context, "uppercase"),
				SetSelectionPrefs.isEnabled(context, "numbers"),
				SetSelectionPrefs.isEnabled(context, "shapes") };
		List<String> results = new ArrayList<String>();
		// The array always has four slots, so the query starts as an empty string and the loop can
		// append to it.
		String filterQuery = selectedHwtcSets.length > 0 ? "" : null;

		for(int i = 0; i < selectedHwtcSets.length; i++)
		{
			if(selectedHwtcSets[i])
				results.add(String.valueOf(i+1));
		}

		// Joins the codes with ", ". For example, with lowercase and numbers enabled, results is
		// ["1", "3"] and the query becomes "1, 3".
		for(int i = 0; i < results.size(); i++)
		{
			filterQuery += results.get(i);
			if(results.size() > 1 && (i+1) < results.size())
				filterQuery += ", ";
		}
		
		Log.d("Figure", "query" + filterQuery);
		return filterQuery;
	}

}
