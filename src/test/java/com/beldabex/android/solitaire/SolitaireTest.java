/*
 * Empties every pile, sets no card face down, then builds a small position. Cards are numbered
 * with the suit as card / 13 and the rank as card % 13: 14 gives suit 1 and rank 1, the two of
 * hearts, and 51 gives suit 3 and rank 12, the king of clubs. Each move is two tap(pile, index)
 * calls, first the card, then the target; index -1 aims at the pile itself.
 */
package com.beldabex.android.solitaire;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SolitaireTest {

	@Test
	public void onlyLegalMovesAreMadeAndUncoveredCardsTurn() {
		Solitaire game = Robolectric.buildActivity(Solitaire.class).setup().get();
		for (List<Integer> pile : game.piles) {
			pile.clear();
		}
		Arrays.fill(game.hidden, 0);
		game.piles.get(Solitaire.WASTE).add(14); // two of hearts
		game.piles.get(Solitaire.TABLEAU).add(2); // three of spades
		game.piles.get(Solitaire.TABLEAU + 1).add(15); // three of hearts
		game.piles.get(Solitaire.TABLEAU + 2).addAll(Arrays.asList(0, 51)); // ace of spades face down, king of clubs
		// hidden counts face-down cards from the bottom of a pile, so 1 covers only the ace.
		game.hidden[Solitaire.TABLEAU + 2] = 1;

		game.tap(Solitaire.WASTE, 0);
		game.tap(Solitaire.TABLEAU + 1, 0); // red on red
		// The refused move leaves the two of hearts in the waste.
		assertEquals(1, game.piles.get(Solitaire.WASTE).size());
		game.tap(Solitaire.WASTE, 0);
		game.tap(Solitaire.TABLEAU, 0);
		assertEquals(Arrays.asList(2, 14), game.piles.get(Solitaire.TABLEAU));

		game.tap(Solitaire.TABLEAU + 2, 1);
		game.tap(Solitaire.FOUNDATION, -1); // a king cannot start a foundation
		game.tap(Solitaire.TABLEAU + 2, 1);
		game.tap(Solitaire.TABLEAU + 3, -1); // but an empty column
		assertEquals(Arrays.asList(51), game.piles.get(Solitaire.TABLEAU + 3));
		// Moving the king leaves the ace on top, so the hidden count drops from 1 to 0.
		assertEquals(0, game.hidden[Solitaire.TABLEAU + 2]);
		game.tap(Solitaire.TABLEAU + 2, 0);
		// The ace, rank 0, may start a foundation.
		game.tap(Solitaire.FOUNDATION, -1);
		assertEquals(Arrays.asList(0), game.piles.get(Solitaire.FOUNDATION));
	}
}
