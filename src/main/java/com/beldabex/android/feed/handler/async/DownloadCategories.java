package com.beldabex.android.feed.handler.async;

import android.content.Context;

import com.beldabex.android.feed.handler.entity.ChannelDto;
import com.beldabex.android.feed.handler.resultholders.ChannelsResultHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the channel list into ChannelsResultHolder: online from the url, keeping a copy in the
 * storage folder; offline from that copy.
 */
public class DownloadCategories implements Callable<Boolean>
{
	private final String url;
	private final boolean offline;
	private final File storage;

	public DownloadCategories(String url, Context context, boolean offline, File storage)
	{
		this.url = url;
		this.offline = offline;
		this.storage = storage;
	}

	@Override
	public Boolean call() throws Exception
	{
		JSONArray array = new JSONArray(fetch(url, offline, storage));
		List<ChannelDto> channels = new ArrayList<ChannelDto>();
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject channel = array.getJSONObject(i);
			channels.add(new ChannelDto(channel.getString("id"), channel.getString("title"), channel.getString("url"),
					channel.optString("masId", null)));
		}
		ChannelsResultHolder.setChannels(channels);
		return Boolean.TRUE;
	}

	/**
	 * A task that loads the channels of the url and then the news of each of them, and gives the
	 * number of channels.
	 */
	public static Callable<Integer> withNews(final String url, final Context context, final boolean offline, final File storage)
	{
		return new Callable<Integer>()
		{
			@Override
			public Integer call() throws Exception
			{
				new DownloadCategories(url, context, offline, storage).call();
				List<ChannelDto> channels = ChannelsResultHolder.getChannels();
				for (ChannelDto channel : channels)
				{
					new DownloadNews(channel.getUrl(), channel.getChannelId(), context, offline, storage).call();
				}
				return channels.size();
			}
		};
	}

	/**
	 * The text of the url, saved in the storage folder; offline, the text saved there last.
	 */
	static String fetch(String url, boolean offline, File storage) throws IOException
	{
		File copy = new File(storage, url.replaceAll("\\W+", "_"));
		if (offline)
		{
			return new String(Files.readAllBytes(copy.toPath()), "UTF-8");
		}
		InputStream in = new URL(url).openStream();
		try
		{
			byte[] data = in.readAllBytes();
			Files.write(copy.toPath(), data);
			return new String(data, "UTF-8");
		}
		finally
		{
			in.close();
		}
	}
}
