/*
 * Holds app-wide storage names and file suffixes in static fields. The directory paths start
 * empty, and assigning them changes the value for every reader.
 */
package com.miritor.cursivewritingforkidshwtc.data;

public class StorageNames
{
	public static String cacheDirectory = "";
	public static String tempDirectory = "";
	public static String outputDirectory = "";
	public static String appFolderName = "TracingApp";
	public static String templateSuffix = ".TracingAppTemplate";
	public static String outlineSuffix = ".TracingAppOutline";
	public static String imageIndexName = "ImageIndex";
	public static String fileDirectory = "";
	public static String fileSuffix = "";


}
