/*
 * Shows the weather kept in a "meteo" table, read through the subclass's helper. The subclass's
 * helper must create that table, for which CREATE_TABLE is public. The stored text is shown at
 * once. When online, the "meteo" channel is downloaded from url_meteo, and every row is replaced
 * in one transaction with the title and text of each downloaded item, after which the text is read
 * again. readWeather is static and is also used by the widget service.
 */
package com.beldabex.android.meteo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.TextView;

import com.beldabex.android.common.async.Async;
import com.beldabex.android.common.async.listener.Outcome;
import com.beldabex.android.common.async.notif.NotifierFactory;
import com.beldabex.android.common.util.ApplicationUtil;
import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.feed.handler.async.DownloadNews;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;
import com.beldabex.android.rtl.nowidget.R;

/**
 * The weather, shown from the database of the subclass's helper. Online, the weather is
 * downloaded into the database first, so the last one shows offline too.
 */
public abstract class MeteoActivityAbstract<H extends SQLiteOpenHelper> extends FragmentActivity
{
	/**
	 * Its two columns are the ones readWeather reads and the download writes.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE meteo (title TEXT, text TEXT)";
	/**
	 * Channel id under which the downloaded items are held in NewsResultHolder; also used as the
	 * log tag.
	 */
	private static final String CHANNEL_ID = "meteo";

	private final Handler handler = new Handler();
	private H dbHelper;
	private TextView weather;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		dbHelper = createDBHelper();
		weather = new TextView(this);
		weather.setPadding(16, 16, 16, 16);
		weather.setTextAppearance(android.R.style.TextAppearance_Medium);
		setContentView(weather);
		// Stored weather is shown before any download, so the last weather appears offline or
		// while loading.
		weather.setText(readWeather(dbHelper.getReadableDatabase()));
		if (ApplicationUtil.isOnline(this))
		{
			// Offline is false because this branch is reached only when online.
			DownloadNews download = new DownloadNews(getString(R.string.url_meteo), CHANNEL_ID, this, false,
					ApplicationUtil.getExternalStorage(this));
			Async.doAsync(null, download, new Outcome<Void, Boolean>()
			{
				@Override
				protected void succeeded(Void key, Boolean result)
				{
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					db.beginTransaction();
					// The delete and the inserts share one transaction, so readers see either the
					// old rows or the complete new set.
					db.delete("meteo", null, null);
					for (NewsFavoritesDto item : NewsResultHolder.getNewsByChannelId(CHANNEL_ID))
					{
						ContentValues values = new ContentValues();
						values.put("title", item.getTitle());
						values.put("text", item.getText());
						db.insert("meteo", null, values);
					}
					db.setTransactionSuccessful();
					db.endTransaction();
					// Read back from the same database that was just written.
					weather.setText(readWeather(db));
				}

				@Override
				protected void failed(Void key, Throwable t)
				{
					Log.e(CHANNEL_ID, String.valueOf(t.getMessage()));
				}
			}, NotifierFactory.<Boolean> newThreadSpecificNotifier(handler));
		}
	}

	/**
	 * The kept weather, a line for each place or day.
	 */
	public static String readWeather(SQLiteDatabase db)
	{
		// Each row becomes "title: text" plus a newline, and trim drops the last newline; for
		// example, rows (Mon, Sun) and (Tue, Rain) give "Mon: Sun\nTue: Rain", while an empty
		// table gives "".
		StringBuilder text = new StringBuilder();
		Cursor cursor = db.query("meteo", new String[] { "title", "text" }, null, null, null, null, null);
		while (cursor.moveToNext())
		{
			text.append(cursor.getString(0)).append(": ").append(cursor.getString(1)).append('\n');
		}
		cursor.close();
		return text.toString().trim();
	}

	/**
	 * Called once per onCreate; the helper is kept for the download callback.
	 */
	protected abstract H createDBHelper();
}
