package com.beldabex.android.media.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * On each update, starts the services that put the time and the news on the widget.
 */
public abstract class MediaWidgetProviderAbstract extends AppWidgetProvider
{
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		context.startService(new Intent(context, getWidgetTimeService()));
		context.startService(new Intent(context, getWidgetUpdateService()));
	}

	protected abstract Class<?> getWidgetTimeService();

	protected abstract Class<?> getWidgetUpdateService();
}
