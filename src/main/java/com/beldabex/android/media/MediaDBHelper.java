/*
 * Opens media.db at version 1 and creates the table whose SQL MeteoActivityAbstract holds.
 */
package com.beldabex.android.media;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldabex.android.meteo.MeteoActivityAbstract;

/**
 * The app's database; it keeps the last weather.
 */
public class MediaDBHelper extends SQLiteOpenHelper
{
	public MediaDBHelper(Context context)
	{
		super(context, "media.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Runs only when the database file does not exist yet.
		db.execSQL(MeteoActivityAbstract.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
