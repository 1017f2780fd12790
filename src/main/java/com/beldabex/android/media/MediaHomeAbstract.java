/*
 * Adds the navigation strip over the news home and maps each navigation Type to the activity class
 * the subclass provides. MediaHomeNavigationFragment asks getSectionClass which buttons to show
 * and calls onNavigate on a tap. A null class therefore both hides the button and blocks
 * navigation.
 */
package com.beldabex.android.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldabex.android.fragment.WebViewFragment;
import com.beldabex.android.media.MediaHomeNavigationFragment.Type;
import com.beldabex.android.news.NewsActivityAbstract;

/**
 * The news home with the navigation to the sections. A section whose class is null is switched off.
 */
public abstract class MediaHomeAbstract extends NewsActivityAbstract
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// After a recreate the fragment manager restores the strip, so adding it again would show
		// two.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MediaHomeNavigationFragment()).commit();
		}
	}

	/**
	 * Opens the section of that type, unless it is switched off.
	 */
	public void onNavigate(Type type)
	{
		Class<? extends Activity> _class = getSectionClass(type);
		if (_class != null)
		{
			Intent _intent = new Intent(this, _class);
			if (type == Type.IMPRESSUM)
			{
				// Only the impressum gets an extra: its url, under WebViewFragment's key.
				_intent.putExtra(WebViewFragment.EXTRA_URL, getString(R.string.url_impressum));
			}
			startActivity(_intent);
		}
	}

	public Class<? extends Activity> getSectionClass(Type type)
	{
		switch (type)
		{
		case METEO:
			return getMeteoClass();
		case GALLERY:
			return getGalleryClass();
		case HOROSCOPE:
			return getHoroscopeClass();
		case IMPRESSUM:
			return getImpressumClass();
		case REPORTER:
			return getReporterClass();
		case SETTINGS:
			return getSettingsClass();
		case GAMES:
			return getGamesClass();
		case SOKOBAN:
			return getSokobanClass();
		case SOLITAIRE:
			return getSolitaireClass();
		// Every constant but TV_GUIDE has its own case, so default stands for TV_GUIDE. A constant
		// added to Type later would also land here.
		default:
			return getTvGuideClass();
		}
	}

	protected abstract Class<? extends Activity> getGalleryClass();

	protected abstract Class<? extends Activity> getImpressumClass();

	protected abstract Class<? extends Activity> getReporterClass();

	protected abstract Class<? extends Activity> getMeteoClass();

	protected abstract Class<? extends Activity> getHoroscopeClass();

	protected abstract Class<? extends Activity> getSolitaireClass();

	protected abstract Class<? extends Activity> getSokobanClass();

	protected abstract Class<? extends Activity> getSettingsClass();

	protected abstract Class<? extends Activity> getGamesClass();

	protected abstract Class<? extends Activity> getTvGuideClass();
}
