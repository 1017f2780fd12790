/*
 * Adds up navigation and Flurry tracking to MeteoActivityAbstract, bound to MediaDBHelper.
 * onCreate stores the layout index, and onStart uses it to decide whether to replace the action
 * bar with a custom view titled with the meteo string. That view's back button (handled in
 * onClick) and the home item both finish the activity. A Flurry session starts in onStart and ends
 * in onStop.
 */
package com.beldabex.android.media;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActionBar;
import android.support.v4.view.MenuItem;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.beldabex.android.meteo.MeteoActivityAbstract;

public abstract class MediaMeteoAbstract extends MeteoActivityAbstract<MediaDBHelper> implements View.OnClickListener
{
	/**
	 * Read after super.onCreate; the values 4 and 5 switch onStart to the custom action bar view.
	 */
	private int layoutIndex;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		layoutIndex = getResources().getInteger(R.integer.news_layout_index);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		ActionBar _actionBar = getSupportActionBar();
		if (_actionBar != null)
		{

			_actionBar.setDisplayHomeAsUpEnabled(true);
			if (layoutIndex == 4 || layoutIndex == 5) // Custom action bar view
														// with title
			{
				ActionBar.LayoutParams _customActionBarParams = new ActionBar.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
						Gravity.LEFT);
				LayoutInflater _inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// This screen uses the "text2" layout and its "image2" back button id, so onClick
				// must test that same id for the button to work.
				View _v = _inflator.inflate(R.layout.action_bar_custom_view_with_text2, null);
				ImageButton _backImageButton = (ImageButton) _v.findViewById(R.id.action_bar_custom_view_with_image2_left_image);
				_backImageButton.setOnClickListener(this);

				TextView _actionTitle = (TextView) _v.findViewById(R.id.action_bar_custom_view_with_text_title);
				_actionTitle.setText(getString(R.string.meteo));

				_actionBar.setCustomView(_v, _customActionBarParams);
				_actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			}
		}
		FlurryAgent.onStartSession(this, getString(R.string.flurry_app_key));
		FlurryAgent.onPageView();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Home finishes the screen and returns true; other items fall through to the superclass
	 * result.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean _success = false;
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			_success = true;
			break;
		default:
			_success = super.onOptionsItemSelected(item);
		}
		return _success;
	}

	@Override
	public void onClick(View v)
	{
		// Must match the button id looked up in onStart; if the inflated layout changes, both
		// places change together.
		if (v.getId() == R.id.action_bar_custom_view_with_image2_left_image)
		{
			finish();
		}
	}

}
