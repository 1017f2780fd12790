/*
 * Widget provider that names this app's time and update services to the shared widget base class.
 */
package com.beldabex.android.rtl.nowidget;

import com.beldabex.android.media.widget.MediaWidgetProviderAbstract;

public class WidgetProvider extends MediaWidgetProviderAbstract {

	@Override
	protected Class<?> getWidgetTimeService() {
		return WidgetTimeService.class;
	}

	@Override
	protected Class<?> getWidgetUpdateService() {
		// WidgetUpdateService in turn returns this provider class, so the two stay paired.
		return WidgetUpdateService.class;
	}
}
