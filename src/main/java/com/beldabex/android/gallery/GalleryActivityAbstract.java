package com.beldabex.android.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.favorites.enums.MimeTypeEnum;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;
import com.beldabex.android.rtl.nowidget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of an article's images or videos, by the mime type of the intent. An image opens
 * in the full-size gallery, a video in the system's viewer.
 */
public abstract class GalleryActivityAbstract extends FragmentActivity implements AdapterView.OnItemClickListener
{
	public static final String EXTRA_CHANNEL_ID = "extra_channel_id";
	public static final String EXTRA_ARTICLE_GUID = "extra_article_guid";
	public static final String EXTRA_MIME_TYPE = "extra_mime_type";
	public static final String EXTRA_POSITION = "extra_position";

	/**
	 * Starts empty so the grid has an adapter even when the article is not found.
	 */
	private List<String> urls = new ArrayList<String>();
	private boolean videos;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Any other extra, or none at all, shows images.
		videos = getIntent().getSerializableExtra(EXTRA_MIME_TYPE) == MimeTypeEnum.VIDEO;
		NewsFavoritesDto item = findItem(getIntent());
		if (item != null)
		{
			urls = videos ? item.getVideos() : item.getImages();
		}
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new ArrayAdapter<String>(this, 0, urls)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				ImageView thumb = new ImageView(getContext());
				// The thumbnail is 200 pixels high and as wide as its grid column.
				thumb.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
				thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if (videos)
				{
					thumb.setImageResource(android.R.drawable.ic_media_play);
				}
				else
				{
					// The last argument is the drawable that AQuery shows when the image cannot be
					// loaded.
					new AQuery(getContext()).id(thumb).image(getItem(position), true, true, 0, R.drawable.imageholder);
				}
				return thumb;
			}
		});
		grid.setOnItemClickListener(this);
		setContentView(grid);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (videos)
		{
			startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(urls.get(position)), "video/*"));
			return;
		}
		Class<? extends Activity> _class = getGalleryImagesActivity();
		if (_class != null)
		{
			// putExtras copies the channel id, guid and mime type, so the full-size screen can
			// find the same article through findItem.
			startActivity(new Intent(this, _class).putExtras(getIntent()).putExtra(EXTRA_POSITION, position));
		}
	}

	/**
	 * The article named by the intent's channel id and guid, or null when it is not loaded.
	 */
	public static NewsFavoritesDto findItem(Intent intent)
	{
		String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
		int position = NewsResultHolder.getNewsPositionByGuidAndChannelId(intent.getStringExtra(EXTRA_ARTICLE_GUID), channelId);
		// A position of 0 or more means the channel's list exists, so get never meets a null list
		// here.
		return position < 0 ? null : NewsResultHolder.getNewsByChannelId(channelId).get(position);
	}

	protected abstract Class<? extends Activity> getGalleryImagesActivity();
}
