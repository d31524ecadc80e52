package com.miritor.cursivewritingforkidshwtc.data;

import java.util.ArrayList;

public class ActiveFigures {
	
	/**
	 * Shared by every caller. Each takeFigures call hands on the figures collected so far and swaps
	 * in a new list.
	 */
	static ArrayList<FigureItem> figures = new ArrayList<FigureItem>();
	
	public static FigureItem[] takeFigures()
	{
		FigureItem[] taken = figures.toArray(new FigureItem[figures.size()]);
		figures = new ArrayList<FigureItem>();
		return taken;
	}

}
