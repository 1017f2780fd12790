package com.beldabex.android.feed.handler.entity;

/**
 * One news channel: its id, title, the url of its news and the id of its ad.
 */
public class ChannelDto
{
	private final String channelId;
	private final String title;
	private final String url;
	private final String masId;

	public ChannelDto(String channelId, String title, String url, String masId)
	{
		this.channelId = channelId;
		this.title = title;
		this.url = url;
		this.masId = masId;
	}

	public String getChannelId()
	{
		return channelId;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}

	public String getMasId()
	{
		return masId;
	}
}
