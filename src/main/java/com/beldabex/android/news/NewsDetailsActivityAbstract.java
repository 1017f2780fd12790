/*
 * Adds a NewsDetailsPagerFragment on first creation, with the launching intent's extras as its
 * arguments. The article pages call the two gallery methods, which open the subclass's gallery
 * activity with the channel id, article guid and mime type.
 */
package com.beldabex.android.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.beldabex.android.favorites.enums.MimeTypeEnum;
import com.beldabex.android.gallery.GalleryActivityAbstract;

/**
 * Hosts the article pager, which gets the launching intent's extras, and opens an article's
 * images or videos in the subclass's gallery.
 */
public abstract class NewsDetailsActivityAbstract extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Requested before super.onCreate and before any content is set, as window features must
		// be, so an indeterminate progress spinner can be shown.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the pager, so adding it again would stack a
		// second one.
		if (savedInstanceState == null)
		{
			NewsDetailsPagerFragment fragment = new NewsDetailsPagerFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}

	public void onNewsImageGallerySelected(String channelId, String articleGuid)
	{
		openGallery(channelId, articleGuid, MimeTypeEnum.IMAGE);
	}

	public void onNewsVideoGallerySelected(String channelId, String articleGuid)
	{
		openGallery(channelId, articleGuid, MimeTypeEnum.VIDEO);
	}

	private void openGallery(String channelId, String articleGuid, MimeTypeEnum mimeType)
	{
		Class<? extends Activity> _class = getGalleryDetailsClass();
		// A null gallery class leaves the taps without effect.
		if (_class != null)
		{
			Intent _intent = new Intent(this, _class);
			// REORDER_TO_FRONT brings an already running gallery forward instead of starting
			// another.
			_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_CHANNEL_ID, channelId);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_ARTICLE_GUID, articleGuid);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_MIME_TYPE, mimeType);
			startActivity(_intent);
		}
	}

	protected abstract Class<? extends Activity> getGalleryDetailsClass();
}
