/*
 * Checks the options menu and Home navigation. The menu lists the sections in a fixed order
 * without the current screen. A menu item goes through Home to its section. Home starts a section
 * only when it has a class for it.
 */
package com.beldabex.android.rtl.nowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.beldabex.android.fragment.WebViewFragment;
import com.beldabex.android.media.MediaHomeNavigationFragment.Type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Before
	public void serve() throws Exception {
		Backend.start();
	}

	@Test
	public void menuFollowsTheOrderAndLeavesOutTheCurrentAndDroppedSections() {
		Games games = Robolectric.buildActivity(Games.class).setup().get();
		Menu menu = new RoboMenu(games);
		games.onCreateOptionsMenu(menu);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) {
			titles.add(menu.getItem(i).getTitle().toString());
		}
		// Games is the current screen here, so its own title is missing from the expected list.
		assertEquals(List.of("Home", "TV guide", "Gallery", "Weather", "Reporter", "Settings", "Impressum"), titles);
	}

	@Test
	public void aMenuItemLeadsThroughHomeToItsSection() throws Exception {
		Reporter reporter = Robolectric.buildActivity(Reporter.class).setup().get();
		Menu menu = new RoboMenu(reporter);
		reporter.onCreateOptionsMenu(menu);
		// This check pins the item positions, so item 3 below is the one that leads to the weather
		// screen Meteo.
		assertEquals("Settings", menu.getItem(5).getTitle().toString());
		reporter.onOptionsItemSelected(menu.getItem(3));
		Intent toHome = shadowOf(reporter).getNextStartedActivity();
		assertEquals(Home.class.getName(), toHome.getComponent().getClassName());
		ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
		// The menu only starts Home; Home, given that intent through newIntent as if already
		// running, starts the section.
		home.newIntent(toHome);
		assertEquals(Meteo.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeNavigationOpensTheSectionsThatAreOn() throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		sectionButton(home, "TV guide").performClick();
		assertEquals(TvGuide.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.onNavigate(Type.IMPRESSUM);
		// Impressum goes out as a web page whose address is passed in WebViewFragment.EXTRA_URL.
		assertEquals(home.getString(R.string.url_impressum), shadowOf(home).getNextStartedActivity().getStringExtra(WebViewFragment.EXTRA_URL));

		// HomeWithoutGames reports no games class, so Home shows no Games button and ignores
		// navigation to it.
		HomeWithoutGames partial = Robolectric.buildActivity(HomeWithoutGames.class).setup().get();
		assertNull(sectionButton(partial, "Games"));
		partial.onNavigate(Type.GAMES);
		assertNull(shadowOf(partial).getNextStartedActivity());
	}

	private static View sectionButton(Activity home, String title) {
		ArrayList<View> found = new ArrayList<>();
		home.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
		// Other views can carry the same text, so only buttons count; the result is null when no
		// button is found.
		found.removeIf(view -> !(view instanceof Button));
		return found.isEmpty() ? null : found.get(0);
	}

	/** A home whose games section is switched off. */
	public static class HomeWithoutGames extends Home {
		@Override
		protected Class<? extends Activity> getGamesClass() {
			return null;
		}
	}
}
