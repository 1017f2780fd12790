package com.beldabex.android.feed.handler.resultholders;

import com.beldabex.android.favorites.entity.NewsFavoritesDto;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The news of each channel from its last download. Positions are indexes in the channel's list;
 * -1 stands for an article that is not there.
 */
public final class NewsResultHolder
{
	private static final Map<String, List<NewsFavoritesDto>> NEWS = new ConcurrentHashMap<String, List<NewsFavoritesDto>>();

	private NewsResultHolder()
	{
	}

	public static void setNews(String channelId, List<NewsFavoritesDto> news)
	{
		NEWS.put(channelId, news);
	}

	public static List<NewsFavoritesDto> getNewsByChannelId(String channelId)
	{
		return channelId == null ? null : NEWS.get(channelId);
	}

	public static int getNewsPositionByGuidAndChannelId(String guid, String channelId)
	{
		return positionOf(guid, getNewsByChannelId(channelId));
	}

	/**
	 * The position of the article in the list of whichever channel holds it.
	 */
	public static int getNewsPositionByGuid(String guid)
	{
		for (List<NewsFavoritesDto> news : NEWS.values())
		{
			int position = positionOf(guid, news);
			if (position >= 0)
			{
				return position;
			}
		}
		return -1;
	}

	private static int positionOf(String guid, List<NewsFavoritesDto> news)
	{
		if (news != null)
		{
			for (int i = 0; i < news.size(); i++)
			{
				if (news.get(i) != null && news.get(i).getGuid().equals(guid))
				{
					return i;
				}
			}
		}
		return -1;
	}
}
