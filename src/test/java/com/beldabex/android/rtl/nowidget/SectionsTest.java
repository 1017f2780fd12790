/*
 * Checks three content sections, with Backend.start run before each test. The TV guide must list
 * two entries, and a tap on the second must start TvGuideDetails with its title, time and
 * description. The weather screen must show the forecast, and a new Meteo must still show the full
 * forecast once no network is active. The horoscope must list three signs. loadedList and content
 * are helpers shared by these tests.
 */
package com.beldabex.android.rtl.nowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	@Before
	public void serve() throws Exception {
		Backend.start();
	}

	@Test
	public void tvGuideListsTheEntriesAndShowsTheTappedOne() throws Exception {
		TvGuide guide = Robolectric.buildActivity(TvGuide.class).setup().get();
		ListView entries = loadedList(guide, 2);
		// Position 1 with id 1 is the second of the two entries that loadedList has just counted.
		entries.performItemClick(null, 1, 1);
		Activity details = Backend.open(shadowOf(guide).getNextStartedActivity());
		assertEquals(TvGuideDetails.class, details.getClass());
		// The details page nests three deep: the content frame, its first child, then that child's
		// first child, whose children 0 to 2 hold the title, time and description.
		ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("Crime series", ((TextView) page.getChildAt(0)).getText().toString());
		assertEquals("20:15", ((TextView) page.getChildAt(1)).getText().toString());
		assertEquals("A new case for the inspectors.", ((TextView) page.getChildAt(2)).getText().toString());
	}

	@Test
	public void meteoShowsTheWeatherAndStillShowsItOffline() throws Exception {
		TextView weather = (TextView) content(Robolectric.buildActivity(Meteo.class).setup().get());
		Backend.await(() -> weather.getText().toString().startsWith("Today: Sunny"));
		Context context = weather.getContext();
		// A null active network makes the ConnectivityManager report no connection, so the second
		// Meteo must show the same two-line forecast without a network.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TextView offline = (TextView) content(Robolectric.buildActivity(Meteo.class).setup().get());
		assertEquals("Today: Sunny, 21 °C\nTomorrow: Showers, 17 °C", offline.getText().toString());
	}

	@Test
	public void horoscopeListsTheSigns() throws Exception {
		ListView signs = loadedList(Robolectric.buildActivity(Horoscope.class).setup().get(), 3);
		// Builds the first row through the adapter itself; its android.R.id.text2 view holds the
		// sign's text.
		TextView text = signs.getAdapter().getView(0, null, signs).findViewById(android.R.id.text2);
		assertTrue(text.getText().toString().startsWith("A good day"));
	}

	/**
	 * Each section is expected to use a list with the id news_fragment_list, whose adapter appears
	 * only after loading, so the count is asserted after Backend.await has seen the adapter.
	 */
	static ListView loadedList(Activity activity, int count) throws Exception {
		ListView list = activity.findViewById(R.id.news_fragment_list);
		Backend.await(() -> list.getAdapter() != null);
		assertEquals(count, list.getAdapter().getCount());
		return list;
	}

	static Object content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
