/*
 * Builds a horizontally scrolling button strip at the bottom. For each Type it asks the host
 * MediaHomeAbstract whether a section class is set, and it forwards a tapped button's Type to
 * onNavigate. Both methods cast the activity, so the fragment must be hosted by a
 * MediaHomeAbstract.
 */
package com.beldabex.android.media;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A strip at the foot of the home screen with a button for each section that is switched on.
 */
public class MediaHomeNavigationFragment extends Fragment implements View.OnClickListener
{
	public enum Type
	{
		METEO(R.string.meteo), GALLERY(R.string.gallery), HOROSCOPE(R.string.horoscope), IMPRESSUM(R.string.impressum),
		REPORTER(R.string.reporter), SETTINGS(R.string.settings), GAMES(R.string.games), SOKOBAN(R.string.sokoban),
		SOLITAIRE(R.string.solitaire), TV_GUIDE(R.string.tvguide);

		/**
		 * The string resource id used as the button's label.
		 */
		public final int title;

		Type(int title)
		{
			this.title = title;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		MediaHomeAbstract home = (MediaHomeAbstract) getActivity();
		LinearLayout buttons = new LinearLayout(home);
		// Buttons follow the declaration order of Type.
		for (Type type : Type.values())
		{
			if (home.getSectionClass(type) != null)
			{
				Button button = new Button(home);
				button.setText(type.title);
				button.setTag(type);
				button.setOnClickListener(this);
				buttons.addView(button);
			}
		}
		HorizontalScrollView strip = new HorizontalScrollView(home);
		strip.setBackgroundColor(Color.LTGRAY);
		strip.addView(buttons);
		// Gravity.BOTTOM keeps the strip at the foot of the frame it is added to, at its natural
		// height.
		strip.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		return strip;
	}

	@Override
	public void onClick(View v)
	{
		((MediaHomeAbstract) getActivity()).onNavigate((Type) v.getTag());
	}
}
