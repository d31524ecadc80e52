package com.miritor.cursivewritingforkidshwtc.data;

import java.util.ArrayList;

public class ActiveFigures {
	
	/**
	 * Shared by every caller. Each takeFigures call swaps in a new list and discards the old one.
	 */
	static ArrayList<FigureItem> figures = new ArrayList<FigureItem>();
	
	public static FigureItem[] takeFigures()
	{
		figures = new ArrayList<FigureItem>();
		return figures.toArray(new FigureItem[figures.size()]);
	}

}
