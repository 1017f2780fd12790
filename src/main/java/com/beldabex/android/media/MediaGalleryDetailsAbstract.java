/*
 * Adds an up arrow to the gallery grid of one article and closes the screen when it is tapped.
 */
package com.beldabex.android.media;

import android.support.v4.app.ActionBar;
import android.support.v4.view.MenuItem;

import com.beldabex.android.gallery.GalleryActivityAbstract;

/**
 * The gallery of one article with home-as-up.
 */
public abstract class MediaGalleryDetailsAbstract extends GalleryActivityAbstract
{
	@Override
	protected void onStart()
	{
		super.onStart();
		ActionBar _actionBar = getSupportActionBar();
		if (_actionBar != null)
		{
			// Without this the home item is not shown, and onOptionsItemSelected never sees
			// android.R.id.home.
			_actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
