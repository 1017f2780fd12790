/*
 * Holds one item of a channel's feed. DownloadNews builds it from the JSON, and the gallery
 * screens read it through the getters; every field is set once in the constructor.
 */
package com.beldabex.android.favorites.entity;

import java.util.List;

/**
 * One article (or one entry of a section's feed) with the urls of its images and videos.
 */
public class NewsFavoritesDto
{
	private final String guid;
	private final String title;
	private final String thumb;
	/**
	 * The id of the channel whose feed the item came from. DownloadNews sets it from its own
	 * channel id, not from the JSON.
	 */
	private final String parentChannelId;
	private final String text;
	private final String time;
	/**
	 * Stored as the list passed in. DownloadNews passes an empty list, never null, when the item
	 * has no images or videos.
	 */
	private final List<String> images;
	private final List<String> videos;

	public NewsFavoritesDto(String guid, String title, String thumb, String parentChannelId, String text, String time,
			List<String> images, List<String> videos)
	{
		this.guid = guid;
		this.title = title;
		this.thumb = thumb;
		this.parentChannelId = parentChannelId;
		this.text = text;
		this.time = time;
		this.images = images;
		this.videos = videos;
	}

	public String getGuid()
	{
		return guid;
	}

	public String getTitle()
	{
		return title;
	}

	public String getThumb()
	{
		return thumb;
	}

	public String getParentChannelId()
	{
		return parentChannelId;
	}

	public String getText()
	{
		return text;
	}

	public String getTime()
	{
		return time;
	}

	public List<String> getImages()
	{
		return images;
	}

	public List<String> getVideos()
	{
		return videos;
	}
}
