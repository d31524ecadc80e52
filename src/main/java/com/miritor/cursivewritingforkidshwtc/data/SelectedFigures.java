package com.miritor.cursivewritingforkidshwtc.data;

import core.TraceApplication;

import java.util.ArrayList;

public class SelectedFigures {
	
	/**
	 * Shared by every caller. Each takeFigures call swaps in a new list and discards the old one.
	 */
	static ArrayList<FigureItem> figures = new ArrayList<FigureItem>();
	
	public static FigureItem[] takeFigures()
	{
		figures = new ArrayList<FigureItem>();
		FigureEntry[] entries = TraceApplication.getAppData().loadAllFigures();
		for(FigureEntry front : entries)
		{
			// The back is the figure of the other case that shares this sound, or else the figure
			// itself.
			FigureEntry back = front;
			for(FigureEntry other : entries)
				if(other != front && other.getAudioResId() == front.getAudioResId())
					back = other;
			figures.add(new FigureItem(front.getImageResId(), back.getImageResId(), front.getAudioResId(), back.getAudioResId()));
		}
		return figures.toArray(new FigureItem[figures.size()]);
	}

}
