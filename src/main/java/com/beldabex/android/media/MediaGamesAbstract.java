/*
 * Builds a vertical list of buttons, one for each game whose class the subclass returns, and
 * starts that class when its button is tapped.
 */
package com.beldabex.android.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A button for each game whose class is not null.
 */
public abstract class MediaGamesAbstract extends FragmentActivity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout games = new LinearLayout(this);
		games.setOrientation(LinearLayout.VERTICAL);
		addGame(games, getSokobanClass(), R.string.sokoban);
		addGame(games, getSolitaireClass(), R.string.solitaire);
		setContentView(games);
	}

	private void addGame(LinearLayout games, Class<?> game, int title)
	{
		// A null class leaves the game out entirely rather than showing a button that does
		// nothing.
		if (game != null)
		{
			Button button = new Button(this);
			button.setText(title);
			// The class rides on the button's tag, so one onClick serves every game.
			button.setTag(game);
			button.setOnClickListener(this);
			games.addView(button);
		}
	}

	@Override
	public void onClick(View v)
	{
		startActivity(new Intent(this, (Class<?>) v.getTag()));
	}

	public abstract Class<?> getSokobanClass();

	public abstract Class<?> getSolitaireClass();
}
