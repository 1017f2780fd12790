/*
 * Drives a home-screen widget end to end: it stores a weather row (title "Today", text "Sunny") in
 * the "meteo" table, creates a WidgetProvider widget, then runs the time service and the update
 * service. The widget must then show the headline, a time and "Today: Sunny", which joins the
 * row's title and text with ": ". A tap on the headline must start NewsDetails for the article
 * with guid "top-1".
 */
package com.beldabex.android.rtl.nowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldabex.android.media.MediaDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	@Test
	public void anUpdatePutsTimeHeadlineAndWeatherOnTheWidget() throws Exception {
		Backend.start();
		Application app = RuntimeEnvironment.getApplication();
		ContentValues weather = new ContentValues();
		weather.put("title", "Today");
		weather.put("text", "Sunny");
		// The weather row must exist before the update service runs, or the widget would have
		// nothing to show.
		new MediaDBHelper(app).getWritableDatabase().insert("meteo", null, weather);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(WidgetProvider.class, R.layout.widget);
		// Robolectric returns started services oldest first, so the time service's intent must be
		// queued before the update service's; the start ids 1 and 2 are distinct.
		Robolectric.buildService(WidgetTimeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		Robolectric.buildService(WidgetUpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
		// getViewFor gives the view inflated for this widget id, so the texts below are read from
		// it.
		View widget = widgets.getViewFor(id);
		TextView headline = widget.findViewById(R.id.widget_headline);
		Backend.await(() -> headline.getText().length() > 0);
		assertEquals("City opens new bridge", headline.getText().toString());
		assertFalse(((TextView) widget.findViewById(R.id.widget_time)).getText().toString().isEmpty());
		assertEquals("Today: Sunny", ((TextView) widget.findViewById(R.id.widget_weather)).getText().toString());
		headline.performClick();
		Intent article = shadowOf(app).getNextStartedActivity();
		assertEquals(NewsDetails.class.getName(), article.getComponent().getClassName());
		assertEquals("top-1", article.getStringExtra("extra_article_guid"));
	}
}
