/*
 * Reads the levels from raw/sokoban into lists of rows. startLevel copies one level into a
 * rectangular char grid, finds the player and saves the level number. A touch on the board moves
 * the player one cell toward it; move updates the grid, counts the move and, when no plain crate
 * is left, starts the next level. Cell codes: '#' wall, '.' goal, '$' crate, '*' crate on goal,
 * '@' player, '+' player on goal, and anything else is floor. The menu restarts, skips or wins the
 * level.
 */
package com.beldabex.android.rtl.nowidget.sokoban;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldabex.android.sokoban.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Sokoban: push every crate onto a goal. A touch moves the player one cell toward it. Levels are
 * read from raw/sokoban in the usual notation; the level reached is kept.
 */
public class Sokoban extends Activity {

	/**
	 * Holds the 0-based index of the last started level.
	 */
	static final String PREF_LEVEL = "sokoban_level";

	private final List<List<String>> levels = new ArrayList<List<String>>();
	/**
	 * Indexed board[y][x]; all rows have the same width.
	 */
	private char[][] board;
	private int level;
	private int moves;
	private int playerX;
	private int playerY;
	private TextView statusBar;
	private View boardView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sokoban_game);
		statusBar = (TextView) findViewById(R.id.sokoban_game_status_bar);
		boardView = new BoardView(this);
		((FrameLayout) findViewById(R.id.sokoban_game_frame)).addView(boardView);
		readLevels();
		startLevel(PreferenceManager.getDefaultSharedPreferences(this).getInt(PREF_LEVEL, 0));
	}

	private void readLevels() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.sokoban), "UTF-8"));
			List<String> rows = new ArrayList<String>();
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// A blank line or a ';' line ends the current level; repeated separators add
				// nothing because the rows are then empty.
				if (line.trim().isEmpty() || line.startsWith(";")) {
					if (!rows.isEmpty()) {
						levels.add(rows);
						rows = new ArrayList<String>();
					}
				} else {
					rows.add(line);
				}
			}
			// The last level needs no separator after it.
			if (!rows.isEmpty()) {
				levels.add(rows);
			}
			reader.close();
		} catch (IOException e) {
			// An empty file leaves no levels, and startLevel's modulo then throws
			// ArithmeticException.
			throw new IllegalStateException(e);
		}
	}

	void startLevel(int number) {
		// Wraps past the last level: with 50 levels, 50 becomes 0, and so does a saved index
		// beyond the count.
		level = number % levels.size();
		moves = 0;
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(PREF_LEVEL, level).apply();
		List<String> rows = levels.get(level);
		int width = 0;
		for (String row : rows) {
			// The widest row sets the grid width; shorter rows are padded with ' ' below, so
			// "####" and "#@" give "#@  ".
			width = Math.max(width, row.length());
		}
		board = new char[rows.size()][width];
		for (int y = 0; y < rows.size(); y++) {
			for (int x = 0; x < width; x++) {
				board[y][x] = x < rows.get(y).length() ? rows.get(y).charAt(x) : ' ';
				// When a level holds several player cells, the last one found wins.
				if (board[y][x] == '@' || board[y][x] == '+') {
					playerX = x;
					playerY = y;
				}
			}
		}
		update();
	}

	/**
	 * Moves the player one cell, pushing a crate that is there when the cell behind it is free.
	 * 
	 * @return false when the wall or a blocked crate stops the move
	 */
	boolean move(int dx, int dy) {
		int x = playerX + dx;
		int y = playerY + dy;
		// No bounds checks: levels must be closed by walls so a move never reaches the grid edge.
		char target = board[y][x];
		if (target == '#') {
			return false;
		}
		if (target == '$' || target == '*') {
			// The cell two steps away, where a pushed crate would land.
			char behind = board[y + dy][x + dx];
			if (behind == '#' || behind == '$' || behind == '*') {
				return false;
			}
			board[y + dy][x + dx] = behind == '.' ? '*' : '$';
			// target now records what the player stands on after the push: a goal or floor. For
			// example, pushing '*' onto ' ' makes that cell '$' and the player '+'.
			target = target == '*' ? '.' : ' ';
		}
		// A vacated cell goes back to goal if the player stood on one.
		board[playerY][playerX] = board[playerY][playerX] == '+' ? '.' : ' ';
		board[y][x] = target == '.' ? '+' : '@';
		playerX = x;
		playerY = y;
		moves++;
		// Crates on goals ('*') count as placed; a level with no crates is solved by its first
		// move.
		if (solved()) {
			// startLevel resets the move count and saves the new level.
			startLevel(level + 1);
		} else {
			update();
		}
		return true;
	}

	private boolean solved() {
		for (char[] row : board) {
			for (char cell : row) {
				if (cell == '$') {
					return false;
				}
			}
		}
		return true;
	}

	private void update() {
		// The app's R is named in full because the imported R is the sokoban one; the level is
		// shown 1-based.
		statusBar.setText(getString(com.beldabex.android.rtl.nowidget.R.string.sokoban_status, level + 1, moves));
		boardView.invalidate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.retry_level) {
			startLevel(level);
		} else if (item.getItemId() == R.id.skip_level || item.getItemId() == R.id.win_level) {
			startLevel(level + 1);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Draws the board with the tile drawables and turns a touch into a move along the longer axis.
	 */
	private class BoardView extends View {

		/**
		 * Tile drawables are loaded once for each view.
		 */
		private final Drawable wall = getResources().getDrawable(R.drawable.wall, null);
		private final Drawable floor = getResources().getDrawable(R.drawable.floor, null);
		private final Drawable goal = getResources().getDrawable(R.drawable.goal, null);
		private final Drawable crate = getResources().getDrawable(R.drawable.crate, null);
		private final Drawable player = getResources().getDrawable(R.drawable.sokoban, null);

		BoardView(Context context) {
			super(context);
		}

		private int tile() {
			// The largest square tile that fits the whole board, at least 1: a 480 by 800 view
			// with a 10-wide, 8-high board gives min(48, 100) = 48.
			return Math.max(1, Math.min(getWidth() / board[0].length, getHeight() / board.length));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int tile = tile();
			for (int y = 0; y < board.length; y++) {
				for (int x = 0; x < board[y].length; x++) {
					char cell = board[y][x];
					// Crates on goals draw as crates and a player on a goal as the player, so the
					// goal under them is not drawn.
					Drawable drawable = cell == '#' ? wall : cell == '.' ? goal : cell == '$' || cell == '*' ? crate
							: cell == '@' || cell == '+' ? player : floor;
					drawable.setBounds(x * tile, y * tile, (x + 1) * tile, (y + 1) * tile);
					drawable.draw(canvas);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The touched cell minus the player's cell: with the player at (3,3) and a touch
				// in cell (6,4), dx is 3 and dy 1, so the move goes right; ties go horizontal.
				int dx = (int) event.getX() / tile() - playerX;
				int dy = (int) event.getY() / tile() - playerY;
				if (Math.abs(dx) >= Math.abs(dy) && dx != 0) {
					move(Integer.signum(dx), 0);
				} else if (dy != 0) {
					move(0, Integer.signum(dy));
				}
			}
			// Every event is consumed, and only ACTION_DOWN moves the player.
			return true;
		}
	}
}
