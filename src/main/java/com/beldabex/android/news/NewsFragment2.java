package com.beldabex.android.news;

/**
 * The news list of layout 6: the channel list without the featured articles.
 */
public class NewsFragment2 extends NewsFragment
{
	@Override
	protected boolean showFeatures()
	{
		return false;
	}
}
