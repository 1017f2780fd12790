/*
 * Plays Klondike on one custom view. onCreate shuffles the deck and deals it into thirteen piles.
 * TableView draws the piles and maps each touch-down to a pile and card index for tap, which deals
 * from the stock, records a selection, or passes the selection to move. move applies the Klondike
 * rules, shifts the cards and turns up the uncovered card; won is checked only after a successful
 * move. Each tap ends in invalidate, so onDraw repaints from piles, hidden and the selection.
 */
package com.beldabex.android.solitaire;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.beldabex.android.rtl.nowidget.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Klondike played by taps: the stock deals to the waste; a tap selects a card, the next tap on a
 * pile moves it (with the cards on it) there when the move is legal.
 */
public class Solitaire extends Activity {

	/**
	 * Pile indices: 0 is the stock, 1 the waste, 2 to 5 the foundations and 6 to 12 the seven
	 * tableau columns; the range checks in tap, move and onDraw rely on this order.
	 */
	static final int STOCK = 0;
	static final int WASTE = 1;
	static final int FOUNDATION = 2;
	static final int TABLEAU = 6;
	private static final String[] RANKS = "A 2 3 4 5 6 7 8 9 10 J Q K".split(" ");
	private static final String SUITS = "\u2660\u2665\u2666\u2663";

	/** Cards 0..51: suit card / 13 (spades, hearts, diamonds, clubs), rank card % 13 (ace 0). */
	final List<List<Integer>> piles = new ArrayList<List<Integer>>();
	/** How many cards at the bottom of each pile lie face down. */
	final int[] hidden = new int[13];
	/**
	 * -1 means no selection; otherwise the card at selectedIndex and every card above it are
	 * selected.
	 */
	private int selectedPile = -1;
	private int selectedIndex;
	private View table;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Integer> deck = new ArrayList<Integer>();
		for (int card = 0; card < 52; card++) {
			deck.add(card);
		}
		Collections.shuffle(deck, new Random());
		for (int pile = 0; pile < 13; pile++) {
			piles.add(new ArrayList<Integer>());
		}
		// Column c gets c + 1 cards, c of them face down; 28 cards are dealt and the other 24 stay
		// in the stock.
		for (int column = 0; column < 7; column++) {
			for (int card = 0; card <= column; card++) {
				piles.get(TABLEAU + column).add(deck.remove(deck.size() - 1));
			}
			hidden[TABLEAU + column] = column;
		}
		piles.get(STOCK).addAll(deck);
		table = new TableView(this);
		setContentView(table);
	}

	/**
	 * A tap on the card at index of the pile (-1 for an empty pile).
	 */
	void tap(int pile, int index) {
		List<Integer> stock = piles.get(STOCK);
		List<Integer> waste = piles.get(WASTE);
		if (pile == STOCK) {
			if (stock.isEmpty()) {
				Collections.reverse(waste);
				stock.addAll(waste);
				waste.clear();
			} else {
				waste.add(stock.remove(stock.size() - 1));
			}
			selectedPile = -1;
		} else if (selectedPile < 0) {
			// Only face-up cards can be selected, and outside the tableau only the top one; a tap
			// on an empty pile (index -1) selects nothing.
			if (index >= 0 && index >= hidden[pile] && (pile >= TABLEAU || index == piles.get(pile).size() - 1)) {
				selectedPile = pile;
				selectedIndex = index;
			}
		} else {
			// A second tap on the selected pile only clears the selection; a tap on another pile
			// tries the move and clears the selection either way.
			if (selectedPile != pile && move(selectedPile, selectedIndex, pile) && won()) {
				Toast.makeText(this, R.string.solitaire_won, Toast.LENGTH_LONG).show();
			}
			selectedPile = -1;
		}
		table.invalidate();
	}

	private boolean move(int from, int index, int to) {
		List<Integer> source = piles.get(from);
		List<Integer> target = piles.get(to);
		int card = source.get(index);
		Integer top = target.isEmpty() ? null : target.get(target.size() - 1);
		// An empty tableau pile takes only a king (rank 12); otherwise the card must be one rank
		// lower and of the other colour, so the 7 of hearts (19) goes on the 8 of spades (7).
		if (to >= TABLEAU) {
			if (top == null ? card % 13 != 12 : top % 13 != card % 13 + 1 || red(top) == red(card)) {
				return false;
			}
		} else if (to < FOUNDATION || index != source.size() - 1
				|| (top == null ? card % 13 != 0 : top / 13 != card / 13 || top % 13 != card % 13 - 1)) {
			// Stock and waste take nothing; a foundation takes only a single top card, an ace when
			// empty, else the next rank of its suit.
			return false;
		}
		// Clearing the subList view removes the moved cards from source. Uncovering example: a
		// pile of 3 cards with 2 hidden loses its top card, leaving size 2 and hidden min(2, 1) =
		// 1, so the card at index 1 turns up.
		List<Integer> moving = source.subList(index, source.size());
		target.addAll(moving);
		moving.clear();
		// The card uncovered on a tableau pile is turned face up.
		hidden[from] = Math.min(hidden[from], Math.max(0, source.size() - 1));
		return true;
	}

	private static boolean red(int card) {
		return card / 13 == 1 || card / 13 == 2;
	}

	private boolean won() {
		for (int pile = FOUNDATION; pile < TABLEAU; pile++) {
			if (piles.get(pile).size() < 13) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The stock, the waste and the four foundations in the top row, the seven tableau piles below.
	 */
	private class TableView extends View {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		TableView(Context context) {
			super(context);
			setBackgroundColor(Color.rgb(0, 110, 40));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int width = getWidth() / 7;
			int height = width * 4 / 3;
			paint.setTextSize(width / 3f);
			for (int pile = 0; pile < 13; pile++) {
				List<Integer> cards = piles.get(pile);
				// Top row: stock, waste, a gap, then the foundations in columns 3 to 6; tableau
				// pile 6 + c sits in column c below.
				int column = pile >= TABLEAU ? pile - TABLEAU : pile >= FOUNDATION ? pile + 1 : pile;
				int first = pile >= TABLEAU ? 0 : Math.max(0, cards.size() - 1);
				int y = pile >= TABLEAU ? height + height / 4 : 0;
				paint.setColor(Color.rgb(0, 80, 30));
				canvas.drawRect(column * width + 2, y, (column + 1) * width - 2, y + height, paint);
				for (int i = first; i < cards.size(); i++) {
					int top = y + (i - first) * height / 4;
					boolean faceUp = pile != STOCK && i >= hidden[pile];
					paint.setColor(pile == selectedPile && i >= selectedIndex ? Color.YELLOW : faceUp ? Color.WHITE : Color.BLUE);
					canvas.drawRect(column * width + 2, top, (column + 1) * width - 2, top + height, paint);
					if (faceUp) {
						int card = cards.get(i);
						paint.setColor(red(card) ? Color.RED : Color.BLACK);
						canvas.drawText(RANKS[card % 13] + SUITS.charAt(card / 13), column * width + 6, top + width / 3f, paint);
					}
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int width = getWidth() / 7;
				int height = width * 4 / 3;
				int column = Math.min(6, (int) event.getX() / width);
				// Any tap below the first card height hits a tableau column; the gap column in the
				// top row maps to -1 and is ignored.
				int pile = event.getY() >= height ? TABLEAU + column : column < 2 ? column : column == 2 ? -1 : column - 1;
				if (pile >= 0) {
					int size = piles.get(pile).size();
					// Tableau cards are fanned by a quarter height, so with height 120 a tap at y
					// 225 gives (225 - 150) / 30 = 2; a tap below the last card is clamped to that
					// card.
					int index = pile >= TABLEAU ? (int) (event.getY() - height - height / 4) / (height / 4) : size - 1;
					tap(pile, Math.min(index, size - 1));
				}
			}
			return true;
		}
	}
}
