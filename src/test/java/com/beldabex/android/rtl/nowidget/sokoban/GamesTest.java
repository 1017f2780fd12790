/*
 * Checks the games menu and Sokoban. The menu must hold exactly two buttons, which start Sokoban
 * and Solitaire in that order. The Sokoban test calls move(dx, dy), which returns whether the
 * player moved. It solves level 1, then on level 2 hits walls and pushes a crate. It checks the
 * status bar, the retry option and that a new activity resumes on the saved level.
 */
package com.beldabex.android.rtl.nowidget.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldabex.android.rtl.nowidget.Games;
import com.beldabex.android.sokoban.R;
import com.beldabex.android.solitaire.Solitaire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	@Test
	public void gamesOpensEachGame() {
		Games games = Robolectric.buildActivity(Games.class).setup().get();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) games.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, buttons.getChildCount());
		buttons.getChildAt(0).performClick();
		assertEquals(Sokoban.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
		buttons.getChildAt(1).performClick();
		assertEquals(Solitaire.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sokobanMovesPushesStopsAtWallsAndSolvesLevels() {
		Sokoban sokoban = Robolectric.buildActivity(Sokoban.class).setup().get();
		TextView status = sokoban.findViewById(R.id.sokoban_game_status_bar);
		assertTrue(sokoban.move(1, 0)); // level 1: the only crate onto the only goal
		// The stored value is 1 while the status reads "Level 2", so the preference holds the
		// level index counted from zero.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(sokoban).getInt(Sokoban.PREF_LEVEL, 0));
		assertFalse(sokoban.move(0, -1)); // level 2: wall above
		assertTrue(sokoban.move(1, 0));
		assertTrue(sokoban.move(1, 0)); // pushes the crate
		assertFalse(sokoban.move(1, 0)); // the crate would go into the wall
		// Of the four moves on level 2, only the two that returned true are counted.
		assertEquals("Level 2 · Moves 2", status.getText().toString());
		sokoban.onOptionsItemSelected(new RoboMenuItem(R.id.retry_level));
		// Retry keeps the level and sets the move count back to zero.
		assertEquals("Level 2 · Moves 0", status.getText().toString());

		// A fresh activity must start on level 2 with no moves, since the level was saved to the
		// preferences.
		Sokoban again = Robolectric.buildActivity(Sokoban.class).setup().get();
		assertEquals("Level 2 · Moves 0", ((TextView) again.findViewById(R.id.sokoban_game_status_bar)).getText().toString());
	}
}
