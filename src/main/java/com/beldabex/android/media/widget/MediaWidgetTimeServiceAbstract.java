/*
 * Formats the current time in the device's time format into the widget layout and pushes it to
 * every widget of the subclass's provider, then stops.
 */
package com.beldabex.android.media.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.beldabex.android.rtl.nowidget.R;

import java.util.Date;

/**
 * Puts the current time on the widgets of the subclass's provider.
 */
public abstract class MediaWidgetTimeServiceAbstract extends Service
{
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget);
		views.setTextViewText(R.id.widget_time, DateFormat.getTimeFormat(this).format(new Date()));
		update(this, getMediaWidgetProvider(), views);
		// stopSelf with the start id stops the service only when no newer start request has come
		// in, so a later update is not cut short.
		stopSelf(startId);
		// If the process is killed the service is not restarted; the provider starts it again on
		// its next update.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * Sets the views' changes on every widget of the provider.
	 */
	static void update(Context context, Class<?> provider, RemoteViews views)
	{
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, provider)), views);
	}

	protected abstract Class<?> getMediaWidgetProvider();
}
