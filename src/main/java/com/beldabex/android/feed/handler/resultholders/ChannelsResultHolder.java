package com.beldabex.android.feed.handler.resultholders;

import com.beldabex.android.feed.handler.entity.ChannelDto;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the last categories download.
 */
public final class ChannelsResultHolder
{
	private static volatile List<ChannelDto> channels = new ArrayList<ChannelDto>();

	private ChannelsResultHolder()
	{
	}

	public static void setChannels(List<ChannelDto> list)
	{
		channels = list;
	}

	public static List<ChannelDto> getChannels()
	{
		return channels;
	}

	/**
	 * The channel with that id, or null when it is not known.
	 */
	public static ChannelDto getById(String channelId)
	{
		for (ChannelDto channel : channels)
		{
			if (channel.getChannelId().equals(channelId))
			{
				return channel;
			}
		}
		return null;
	}
}
