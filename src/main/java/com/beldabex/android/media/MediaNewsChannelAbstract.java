package com.beldabex.android.media;

import android.app.Activity;

import com.beldabex.android.news.NewsActivityAbstract;

/**
 * The articles of one channel; from there neither a gallery nor another channel is opened.
 */
public abstract class MediaNewsChannelAbstract extends NewsActivityAbstract
{
	@Override
	protected Class<? extends Activity> getGalleryDetailsClass()
	{
		return null;
	}

	@Override
	protected Class<? extends Activity> getNewsChannelClass()
	{
		return null;
	}
}
