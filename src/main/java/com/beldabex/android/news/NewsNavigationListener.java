package com.beldabex.android.news;

/**
 * Told when the user picks a channel of the news list.
 */
public interface NewsNavigationListener
{
	void onNewsChannelSelected(String channelId);
}
