/*
 * Fetches one channel's feed text, online or from the saved copy, and parses it as a JSON array of
 * items. The resulting list is stored under the channel id in NewsResultHolder, replacing the
 * earlier one. DownloadCategories.withNews runs it for each channel once the channel list is
 * loaded.
 */
package com.beldabex.android.feed.handler.async;

import android.content.Context;

import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the news of one channel into NewsResultHolder: online from the url, keeping a copy in the
 * storage folder; offline from that copy.
 */
public class DownloadNews implements Callable<Boolean>
{
	private final String url;
	private final String channelId;
	private final boolean offline;
	private final File storage;

	public DownloadNews(String url, String channelId, Context context, boolean offline, File storage)
	{
		this.url = url;
		this.channelId = channelId;
		this.offline = offline;
		this.storage = storage;
	}

	@Override
	public Boolean call() throws Exception
	{
		JSONArray array = new JSONArray(DownloadCategories.fetch(url, offline, storage));
		List<NewsFavoritesDto> news = new ArrayList<NewsFavoritesDto>();
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject item = array.getJSONObject(i);
			// guid and title are required, so a missing one throws and nothing is stored for the
			// channel. thumb and time fall back to null, and text falls back to an empty string.
			news.add(new NewsFavoritesDto(item.getString("guid"), item.getString("title"), item.optString("thumb", null), channelId,
					item.optString("text"), item.optString("time", null), strings(item.optJSONArray("images")),
					strings(item.optJSONArray("videos"))));
		}
		NewsResultHolder.setNews(channelId, news);
		return Boolean.TRUE;
	}

	private static List<String> strings(JSONArray array)
	{
		List<String> list = new ArrayList<String>();
		// The null check sits in the loop condition, so a missing array gives an empty list rather
		// than null.
		for (int i = 0; array != null && i < array.length(); i++)
		{
			list.add(array.optString(i));
		}
		return list;
	}
}
