/*
 * Widget time service that names WidgetProvider as its provider, matching the provider's
 * getWidgetTimeService.
 */
package com.beldabex.android.rtl.nowidget;

import com.beldabex.android.media.widget.MediaWidgetTimeServiceAbstract;

public class WidgetTimeService extends MediaWidgetTimeServiceAbstract {

	@Override
	protected Class<?> getMediaWidgetProvider() {
		return WidgetProvider.class;
	}
}
