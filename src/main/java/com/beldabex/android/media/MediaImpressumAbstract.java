/*
 * Shows an impressum page by hosting a WebViewFragment that receives the launching intent's
 * extras, and adds up navigation and Flurry tracking around it. onCreate reads the layout index
 * and adds the fragment only on a fresh start. onStart then uses that index to decide whether to
 * install a custom action bar view with its own back button. Both that button (onClick) and the
 * home item (onOptionsItemSelected) finish the activity. The Flurry session opened in onStart is
 * closed in onStop, so each visible period gets one start/end pair.
 */
package com.beldabex.android.media;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItem;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.beldabex.android.fragment.WebViewFragment;

public abstract class MediaImpressumAbstract extends FragmentActivity implements View.OnClickListener
{
	/**
	 * Layout variant read from resources in onCreate; onStart installs the custom action bar only
	 * for the values 4 and 5.
	 */
	private int layoutIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature must be requested before any content is added, so it runs ahead of
		// the fragment transaction; the spinner then starts hidden.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setProgressBarIndeterminateVisibility(Boolean.FALSE);

		layoutIndex = getResources().getInteger(R.integer.news_layout_index);
		// On re-creation the fragment manager restores the fragment it already holds, so adding
		// another here would stack a second web view.
		if (savedInstanceState == null)
		{
			WebViewFragment _fragment = new WebViewFragment();
			// The intent extras are handed over unchanged, so the fragment sees exactly what the
			// caller put in the intent.
			_fragment.setArguments(getIntent().getExtras());
			FragmentManager _fragmentManager = getSupportFragmentManager();
			FragmentTransaction _transaction = _fragmentManager.beginTransaction();
			_transaction.add(android.R.id.content, _fragment);
			_transaction.commit();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		ActionBar _actionBar = getSupportActionBar();
		if (_actionBar != null)
		{
			_actionBar.setDisplayHomeAsUpEnabled(true);
			if (layoutIndex == 4 || layoutIndex == 5) // Custom action bar view with title
			{
				ActionBar.LayoutParams _customActionBarParams = new ActionBar.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,
						Gravity.LEFT);
				LayoutInflater _inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null parent, so the ActionBar.LayoutParams passed to
				// setCustomView decide its size; DISPLAY_SHOW_CUSTOM replaces the other display
				// options, leaving the custom view as the whole bar.
				View _v = _inflator.inflate(R.layout.action_bar_custom_view_with_text3, null);
				ImageButton _backImageButton = (ImageButton) _v.findViewById(R.id.action_bar_custom_view_with_image3_left_image);
				// The back image in the custom view calls onClick on this activity, which finishes
				// it.
				_backImageButton.setOnClickListener(this);

				TextView _actionTitle = (TextView) _v.findViewById(R.id.action_bar_custom_view_with_text_title);
				_actionTitle.setText(getString(R.string.impressum));

				_actionBar.setCustomView(_v, _customActionBarParams);
				_actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			}
		}
		FlurryAgent.onStartSession(this, getString(R.string.flurry_app_key));
		FlurryAgent.onPageView();
	}

	@Override
	public void onClick(View v)
	{
		// Only the id wired up in onStart closes the screen; clicks from any other view are
		// ignored.
		if (v.getId() == R.id.action_bar_custom_view_with_image3_left_image)
		{
			finish();
		}

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The home/up item finishes the activity and reports the event as handled; every other
		// item returns whatever the superclass decides.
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

}
