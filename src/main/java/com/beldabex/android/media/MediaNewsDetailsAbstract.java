/*
 * Extends the news details screen with up navigation and Flurry tracking. Each onStart opens a
 * session, records a page view and may log an article-open event. That event is logged only when
 * the intent carries both an article guid and a channel id that ChannelsResultHolder resolves to a
 * channel. Opening the image gallery logs a slideshow event, and onStop closes the session.
 */
package com.beldabex.android.media;

import android.support.v4.app.ActionBar;
import android.support.v4.view.MenuItem;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.beldabex.android.feed.handler.entity.ChannelDto;
import com.beldabex.android.feed.handler.resultholders.ChannelsResultHolder;
import com.beldabex.android.news.NewsDetailsActivityAbstract;

import java.util.HashMap;
import java.util.Map;

public abstract class MediaNewsDetailsAbstract extends NewsDetailsActivityAbstract
{
	/**
	 * Both values are re-read from the intent on every onStart and are only used to build the open
	 * event there.
	 */
	private String articleGuid;
	private String channelId;

	protected void onStart()
	{
		super.onStart();
		ActionBar _actionBar = getSupportActionBar();

		if (_actionBar != null)
		{
			_actionBar.setDisplayHomeAsUpEnabled(true);
		}
		FlurryAgent.onStartSession(this, getString(R.string.flurry_app_key));
		FlurryAgent.onPageView();
		articleGuid = getIntent().getStringExtra("extra_article_guid");
		channelId = getIntent().getStringExtra("extra_channel_id");
		// Both extras must be non-empty, and a channel id the holder cannot resolve gives null and
		// no event. For a channel titled T the event name is "NEWS_ARTICLE_OPEN_" followed by
		// MediaUtil.cleanForStatistics(T), with the guid as the "GUID" parameter.
		if (!TextUtils.isEmpty(articleGuid) && !TextUtils.isEmpty(channelId))
		{
			ChannelDto _channelDto = ChannelsResultHolder.getById(channelId);
			if (_channelDto != null)
			{
				Map<String, String> _params = new HashMap<String, String>();
				_params.put("GUID", articleGuid);
				FlurryAgent.logEvent("NEWS_ARTICLE_OPEN_" + MediaUtil.cleanForStatistics(_channelDto.getTitle()), _params);
			}
		}

	}

	@Override
	public void onNewsImageGallerySelected(String channelId, String articleGuid)
	{
		super.onNewsImageGallerySelected(channelId, articleGuid);
		// Navigation in the superclass happens first; the event is logged only for a non-empty
		// guid, whatever the channel id is.
		if (!TextUtils.isEmpty(articleGuid))
		{
			Map<String, String> _params = new HashMap<String, String>();
			_params.put("GUID", articleGuid);
			FlurryAgent.logEvent("NEWS_ARTICLE_IMAGE_SLIDESHOW", _params);
		}
	}

	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Home finishes the activity and returns true; other items defer to the superclass.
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
