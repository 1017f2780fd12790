/*
 * Widget update service that names this app's classes: WidgetProvider as its provider, NewsDetails
 * for item taps, Home as the launcher, and Meteo for weather.
 */
package com.beldabex.android.rtl.nowidget;

import com.beldabex.android.media.widget.MediaWidgetUpdateServiceAbstract;

public class WidgetUpdateService extends MediaWidgetUpdateServiceAbstract {

	@Override
	protected Class<?> getWidgetProviderClass() {
		return WidgetProvider.class;
	}

	@Override
	protected Class<?> getItemClickClass() {
		// NewsDetails here is the same class Home and NewsChannel use for articles.
		return NewsDetails.class;
	}

	@Override
	protected Class<?> getLauncherClass() {
		return Home.class;
	}

	@Override
	protected Class<?> getMeteoClass() {
		return Meteo.class;
	}
}
