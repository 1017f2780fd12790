/*
 * Hosts a NewsFragment for the TV guide feed under the channel id "tvguide". A selected entry
 * opens the subclass's details activity, which gets the channel id and guid as extras.
 */
package com.beldabex.android.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.beldabex.android.news.NewsFragment;

/**
 * The TV guide's entries; a tapped one opens in the subclass's details screen.
 */
public abstract class MediaTvGuideAbstract extends FragmentActivity implements NewsFragment.NewsActionListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, NewsFragment.newInstance("tvguide", getString(R.string.url_tvguide))).commit();
		}
	}

	@Override
	public void onNewsSelected(String channelId, String articleGuid)
	{
		Class<? extends Activity> _class = getTvGuideDetailsClass();
		if (_class != null)
		{
			// These keys equal GalleryActivityAbstract's EXTRA_CHANNEL_ID and EXTRA_ARTICLE_GUID,
			// so a details screen can pass this intent to findItem.
			startActivity(new Intent(this, _class).putExtra("extra_channel_id", channelId).putExtra("extra_article_guid", articleGuid));
		}
	}

	protected abstract Class<? extends Activity> getTvGuideDetailsClass();
}
