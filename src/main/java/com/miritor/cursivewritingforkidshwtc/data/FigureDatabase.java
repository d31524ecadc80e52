/*
 * Keeps the app's figure catalogue and its named settings in one SQLite database, opened for
 * writing as soon as the helper is built. On a new database, onCreate makes two tables. The Figure
 * table holds one row per figure with a type code and image and audio values. The Settings table
 * holds name/value pairs, seeded with defaults. loadAllFigures and loadFiguresByType both go
 * through loadFigures, which turns each Figure row into a FigureEntry. isSettingEnabled and
 * setSetting look up a Settings row by name through querySetting. A version change drops both
 * tables and rebuilds them from the same seed.
 */
package com.miritor.cursivewritingforkidshwtc.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class FigureDatabase extends SQLiteOpenHelper {

	/**
	 * The one connection taken in the constructor, used by every query, update and insert in this
	 * class for the helper's whole life.
	 */
	private SQLiteDatabase database;
	
	public FigureDatabase(Context aContext) 
	{
		// The database name and schema version 2. Raising the version makes the next open run
		// onUpgrade, which wipes and reseeds both tables.
		super(aContext, "cursivewritingforkidshwtc", null, 2);
		// Opening here makes the helper run onCreate at once for a new database file, or onUpgrade
		// for an older version, before any query method can run.
		this.database = getWritableDatabase();
		try
		{
			this.database.setLockingEnabled(false);
		}
		finally
		{
			this.database.setLockingEnabled(true);
		}
	}
	
	private Cursor queryFigures() 
	{
		// Selecting every column returns id, type, image and audio, the four columns loadFigures
		// reads by name.
		return this.database.query("Figure", new String[] { "*" }, null, null, null, null, null);
	}

	private Cursor querySetting(String aSectionName)
	{
		// The name is quoted and escaped by sqlEscapeString rather than bound as an argument, so
		// "sound" becomes the literal 'sound' and a name holding a quote still stays one literal.
		return this.database.query("Settings", new String[] {"value"}, "name = " + DatabaseUtils.sqlEscapeString(aSectionName), null, null, null, null);
	}

	/**
	 * Reads all Figure rows when the filter is null, or only the listed types otherwise. It
	 * returns null, not an empty array, when no row matches, so callers must check for null.
	 */
	private FigureEntry[] loadFigures(String aTypeQuery)
	{
		FigureEntry[] results = null;
		// Locks on the helper itself, the same lock isSettingEnabled takes, so these two readers
		// never use the shared connection at the same moment.
		synchronized(this)
		{
			Cursor cursor = aTypeQuery == null ? queryFigures() : queryFiguresByType(aTypeQuery);
			try
			{
				// An empty result returns null right away; the finally block still closes the
				// cursor on this early return.
				if(!cursor.moveToFirst())
					return results;
				List<FigureEntry> entries = new ArrayList<FigureEntry>();
				do
				{
					// A NULL column is read as 0 rather than skipping the row, so a row with
					// missing values still yields an entry, e.g. a NULL audio gives audioResId 0.
					int identifier = cursor.isNull(cursor.getColumnIndex("id")) ? 0 : cursor.getInt(cursor.getColumnIndex("id"));
					int type = cursor.isNull(cursor.getColumnIndex("type")) ? 0 : cursor.getInt(cursor.getColumnIndex("type"));
					int image = cursor.isNull(cursor.getColumnIndex("image")) ? 0 : cursor.getInt(cursor.getColumnIndex("image"));
					int audio = cursor.isNull(cursor.getColumnIndex("audio")) ? 0 : cursor.getInt(cursor.getColumnIndex("audio"));
					entries.add(new FigureEntry(identifier, type, image, audio));
				}
				while(cursor.moveToNext());
				if(entries.size() != 0)
					results = entries.toArray(new FigureEntry[entries.size()]);
			}
			finally
			{
				if(cursor != null)
				{
					cursor.close();
				}
			}

		}
		return results;
	}

	private Cursor queryFiguresByType(String aFilterQuery) 
	{
		// The filter text is pasted into the IN list as given, so it must be comma-separated type
		// codes. For example, "1, 3" yields the clause "type IN (1, 3) ", which matches the
		// lowercase and numbers rows.
		return this.database.query("Figure", new String[] { "*" }, "type IN (" + aFilterQuery + ") ", null, null, null, null);
	}

	/**
	 * Only a stored value of exactly 1 counts as enabled. A missing name gives false, and so does
	 * any other number; for example, the seeded volume value 5 reads as false here.
	 */
	public boolean isSettingEnabled(String aSectionName)
	{
		boolean result = false;
		synchronized(this)
		{

			Cursor cursor = querySetting(aSectionName);
			try
			{
				if(!cursor.moveToFirst())
					return result;
				result = cursor.getInt(cursor.getColumnIndex("value")) == 1;
			}
			finally
			{
				if(cursor != null)
				{
					cursor.close();
				}
			}
		}
		return result;
	}

	/**
	 * Works as an upsert: it first checks whether a row with this name exists, then updates or
	 * inserts. It returns true when the update changed at least one row, or when the insert
	 * returned a row id rather than -1.
	 */
	public boolean setSetting(String key, int value)
	{
		boolean result = false;
		boolean exists = false;
		Cursor cursor = null;
		try
		{
			// The cursor is only used to learn whether the name exists, and it is closed before
			// any write so it is not left open.
			cursor  = querySetting(key);
			if(cursor.moveToFirst())
				exists = true;

		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		ContentValues values = new ContentValues();
		values.put("name", key);
		values.put("value", value);
		// The update matches by name, not by id, so every row carrying this name gets the new
		// value.
		if(exists)
		{
			if(this.database.update("Settings", values, "name = " + DatabaseUtils.sqlEscapeString(key), null) > 0)
				result = true;
		}
		else
		{
			// The insert supplies no id, so SQLite gives the INTEGER PRIMARY KEY the next rowid,
			// one past the largest id in the table.
			if(this.database.insert("Settings", null, values) != -1L)
				result = true;
		}

		return result;
	}

	public FigureEntry[] loadAllFigures()
	{
		// A null filter makes loadFigures read every type.
		return loadFigures(null);
	}

	public FigureEntry[] loadFiguresByType(String aFilterQuery)
	{
		return loadFigures(aFilterQuery);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder query = new StringBuilder();
		// The type codes 1 to 4 follow the order lowercase, uppercase, numbers, shapes.
		// FigureEntry.buildFilterQuery produces the same codes as index plus one.
		query.append("CREATE TABLE Figure( id INTEGER PRIMARY KEY AUTOINCREMENT,  type INTEGER,  image INTEGER,  audio INTEGER ); ");
		db.execSQL(query.toString());

		query = new StringBuilder();
		query.append("CREATE TABLE Settings( id INTEGER PRIMARY KEY, name VARCHAR(30),  value INTEGER );");

		db.execSQL(query.toString());

		// Creating rows for settings table
		db.execSQL("INSERT INTO Settings VALUES(1,'lowercase',1);");
		// Settings rows get fixed ids 1 to 10. The first four names match the keys FigureEntry
		// checks for each figure set. Here 1 means on and 0 means off; volume holds a level
		// instead.
		db.execSQL("INSERT INTO Settings VALUES(2,'uppercase',1);");
		db.execSQL("INSERT INTO Settings VALUES(3,'numbers',1);");
		db.execSQL("INSERT INTO Settings VALUES(4,'shapes',1);");
		db.execSQL("INSERT INTO Settings VALUES(5,'sound',1);");
		db.execSQL("INSERT INTO Settings VALUES(6,'volume',5);");
		db.execSQL("INSERT INTO Settings VALUES(7,'shake',1);");
		db.execSQL("INSERT INTO Settings VALUES(8,'automatic',0);");
		db.execSQL("INSERT INTO Settings VALUES(9,'autoplay',1);");
		db.execSQL("INSERT INTO Settings VALUES(10,'show_reverse',0);");

		// lowercase
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837708,2131034213);");
		// Each row passes null for id so AUTOINCREMENT numbers the figures in insertion order.
		// Image and audio are stored as plain integers and read back unchanged by loadFigures.
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837709,2131034215);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837710,2131034216);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837711,2131034220);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837712,2131034222);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837713,2131034224);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837714,2131034225);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837715,2131034226);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837716,2131034230);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837717,2131034231);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837718,2131034232);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837719,2131034233);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837720,2131034234);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837721,2131034235);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837722,2131034236);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837723,2131034238);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837724,2131034242);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837725,2131034243);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837726,2131034245);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837727,2131034248);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837728,2131034250);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837729,2131034251);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837730,2131034252);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837731,2131034253);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837732,2131034254);");
		db.execSQL("INSERT INTO Figure VALUES(null,1,2130837733,2131034255);");

		// uppercase
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837855,2131034213);");
		// Each uppercase row repeats the audio value of the lowercase row in the same position.
		// SelectedFigures relies on this to pair a letter's two cases as front and back.
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837856,2131034215);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837857,2131034216);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837858,2131034220);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837859,2131034222);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837860,2131034224);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837861,2131034225);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837862,2131034226);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837863,2131034230);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837864,2131034231);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837865,2131034232);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837866,2131034233);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837867,2131034234);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837868,2131034235);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837869,2131034236);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837870,2131034238);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837871,2131034242);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837872,2131034243);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837873,2131034245);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837874,2131034248);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837875,2131034250);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837876,2131034251);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837877,2131034252);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837878,2131034253);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837879,2131034254);");
		db.execSQL("INSERT INTO Figure VALUES(null,2,2130837880,2131034255);");

		// numbers
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837735,2131034112);");
		// Numbers rows use type 3. Their audio values appear in no other row, so SelectedFigures
		// pairs each one with itself.
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837736,2131034113);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837748,2131034125);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837759,2131034136);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837770,2131034147);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837781,2131034158);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837792,2131034169);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837803,2131034180);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837814,2131034191);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837825,2131034202);");

		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837737,2131034114);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837739,2131034116);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837740,2131034117);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837741,2131034118);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837742,2131034119);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837743,2131034120);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837744,2131034121);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837745,2131034122);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837746,2131034123);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837747,2131034124);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837749,2131034126);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837750,2131034127);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837751,2131034128);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837752,2131034129);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837753,2131034130);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837754,2131034131);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837755,2131034132);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837756,2131034133);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837757,2131034134);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837758,2131034135);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837760,2131034137);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837761,2131034138);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837762,2131034139);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837763,2131034140);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837764,2131034141);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837765,2131034142);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837766,2131034143);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837767,2131034144);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837768,2131034145);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837769,2131034146);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837771,2131034148);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837772,2131034149);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837773,2131034150);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837774,2131034151);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837775,2131034152);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837776,2131034153);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837777,2131034154);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837778,2131034155);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837779,2131034156);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837780,2131034157);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837782,2131034159);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837783,2131034160);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837784,2131034161);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837785,2131034162);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837786,2131034163);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837787,2131034164);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837788,2131034165);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837789,2131034166);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837790,2131034167);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837791,2131034168);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837793,2131034170);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837794,2131034171);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837795,2131034172);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837796,2131034173);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837797,2131034174);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837798,2131034175);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837799,2131034176);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837800,2131034177);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837801,2131034178);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837802,2131034179);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837804,2131034181);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837805,2131034182);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837806,2131034183);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837807,2131034184);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837808,2131034185);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837809,2131034186);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837810,2131034187);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837811,2131034188);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837812,2131034189);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837813,2131034190);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837815,2131034192);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837816,2131034193);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837817,2131034194);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837818,2131034195);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837819,2131034196);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837820,2131034197);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837821,2131034198);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837822,2131034199);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837823,2131034200);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837824,2131034201);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837826,2131034203);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837827,2131034204);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837828,2131034205);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837829,2131034206);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837830,2131034207);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837831,2131034208);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837832,2131034209);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837833,2131034210);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837834,2131034211);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837835,2131034212);");
		db.execSQL("INSERT INTO Figure VALUES(null,3,2130837738,2131034115);");

		// shapes
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837837,2131034214);");
		// Shapes rows use type 4. As with numbers, none of their audio values is shared with
		// another row.
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837838,2131034217);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837839,2131034218);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837840,2131034219);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837841,2131034221);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837842,2131034223);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837843,2131034227);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837844,2131034228);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837845,2131034229);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837846,2131034237);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837847,2131034239);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837848,2131034240);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837849,2131034241);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837850,2131034244);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837851,2131034246);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837852,2131034247);");
		db.execSQL("INSERT INTO Figure VALUES(null,4,2130837853,2131034249);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards every saved setting along with the figures, and onCreate restores the
		// default values.
		db.execSQL("DROP TABLE IF EXISTS Figure;");
		db.execSQL("DROP TABLE IF EXISTS Settings;");
		onCreate(db);
	}
}
