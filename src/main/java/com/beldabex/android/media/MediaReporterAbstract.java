/*
 * Adds up navigation and Flurry tracking to ReporterActivityAbstract. onCreate stores the layout
 * index, and onStart uses it to decide whether to install a custom action bar view titled with the
 * reporter string. That view's back button and the home item both finish the activity. onStart
 * opens a Flurry session and logs a REPORTER_OPEN event plus a page view; onStop ends the session.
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
import com.beldabex.android.reporter.ReporterActivityAbstract;

public abstract class MediaReporterAbstract extends ReporterActivityAbstract implements View.OnClickListener
{
	/**
	 * Read in onCreate after super; only 4 and 5 trigger the custom action bar in onStart.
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
				// Uses the same "text3" layout and "image3" back button id as the impressum
				// screen, and onClick checks that id.
				View _v = _inflator.inflate(R.layout.action_bar_custom_view_with_text3, null);
				ImageButton _backImageButton = (ImageButton) _v.findViewById(R.id.action_bar_custom_view_with_image3_left_image);
				_backImageButton.setOnClickListener(this);

				TextView _actionTitle = (TextView) _v.findViewById(R.id.action_bar_custom_view_with_text_title);
				_actionTitle.setText(getString(R.string.reporter));

				_actionBar.setCustomView(_v, _customActionBarParams);

				_actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			}
		}
		FlurryAgent.onStartSession(this, getString(R.string.flurry_app_key));
		// Sent on every onStart, so coming back to this screen from another activity counts as
		// another open.
		FlurryAgent.logEvent("REPORTER_OPEN");
		FlurryAgent.onPageView();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Home finishes the screen and returns true; any other item gets the superclass result.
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
		// Only the back button wired in onStart closes the screen.
		if (v.getId() == R.id.action_bar_custom_view_with_image3_left_image)
		{
			finish();
		}
	}

}
