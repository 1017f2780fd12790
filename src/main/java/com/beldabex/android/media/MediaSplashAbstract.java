/*
 * Shows a splash dialog fragment at launch. When the splash is dismissed, it starts the home
 * activity named by the subclass and finishes itself. A flag written to the saved state keeps the
 * splash from being shown again when the activity is re-created.
 */
package com.beldabex.android.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.beldabex.android.mas.MASManager;
import com.beldabex.android.ui.splash.SplashScreenFragment;

public abstract class MediaSplashAbstract extends FragmentActivity implements SplashScreenFragment.SplashListener
{
	public static final String FRAGMENT_TAG_SPLASH = "Splash";
	protected static final String FRAGMENT_SPLASH_SHOWED = "SplashShowed";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The MASManager config expire timeout is set to zero before the splash is shown.
		MASManager.setConfigExpireTimeout(0L);

		// onSaveInstanceState always writes true, so any restored instance skips creating a new
		// splash.
		if ((savedInstanceState == null) || !savedInstanceState.getBoolean(FRAGMENT_SPLASH_SHOWED, false))
		{
			MediaSplashFragment fragment = new MediaSplashFragment();
			fragment.setSplashListener(this);
			fragment.show(getSupportFragmentManager(), FRAGMENT_TAG_SPLASH);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(FRAGMENT_SPLASH_SHOWED, true);
	}

	@Override
	public boolean onSplashDissmis()
	{
		// A null home class leaves this activity open. A failed start is swallowed but finish
		// still runs. The method always returns false.
		Class<? extends Activity> _homeActivity = getHomeClass();
		if (_homeActivity != null)
		{
			Intent _intent = new Intent(this, getHomeClass());
			try
			{
				startActivity(_intent);
			}
			catch (Exception e)
			{
				// DO NOTHING
			}
			finish();
		}
		return false;
	}

	protected abstract Class<? extends Activity> getHomeClass();
}
