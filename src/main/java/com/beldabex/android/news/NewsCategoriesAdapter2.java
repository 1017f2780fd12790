/*
 * Adapter listing news channels, each row showing the channel title and how many news items
 * NewsResultHolder currently holds for it. setData stores the caller's list directly, turns null
 * into an empty list, and then notifies attached views. The count is looked up when a row is
 * bound, so it reflects the holder's state at that moment rather than when the data was set.
 */
package com.beldabex.android.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.feed.handler.entity.ChannelDto;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoriesAdapter2 extends BaseAdapter
{
	private Context context;
	private List<ChannelDto> data;
	private LayoutInflater inflater;
	
	@SuppressWarnings("unused")
	private NewsFragment.NewsActionListener listener;

	/**
	 * Class constructor.
	 */
	public NewsCategoriesAdapter2(Context context, List<ChannelDto> data, NewsFragment.NewsActionListener listener)
	{
		this.context = context;
		// The placeholder list is replaced right away by setData; it only guarantees data is never
		// null.
		this.data = new ArrayList<ChannelDto>();
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;

		setData(data);
	}

	/**
	 * Sets new data to be used by the adapter and refresh the layout.
	 */
	public void setData(List<ChannelDto> data)
	{
		// Null becomes an empty list, so getCount and getView never have to check for null.
		if (data == null)
		{
			this.data = new ArrayList<ChannelDto>();
		}
		else
		{
			// The caller's list is kept by reference, so changes they make appear after the next
			// notifyDataSetChanged.
			this.data = data;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return Math.max(0, this.data.size());
	}

	@Override
	public Object getItem(int i)
	{
		return this.data.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// The position serves as the id, so ids are not stable once setData supplies a reordered
		// list.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reuse the recycled view when available, otherwise inflate a new one

		View _v;
		TextView _titleTextView;
		TextView _countTextView;
		if (convertView == null)
		{
			_v = this.inflater.inflate(R.layout.news_categories_channel_item2, parent, false);
		}
		else
		{
			_v = convertView;
		}
		// The views are looked up on every bind, whether the row was just inflated or recycled.
		_countTextView = (TextView) _v.findViewById(R.id.news_categories_channel_item2_count);
		_titleTextView = (TextView) _v.findViewById(R.id.news_categories_channel_item2_title);

		ChannelDto _channelDto = this.data.get(position);
		if (_channelDto != null)
		{
			// The holder is queried by channel id at bind time; for example, a channel whose list
			// holds 12 items shows "12".
			List<NewsFavoritesDto> _newsList = NewsResultHolder.getNewsByChannelId(_channelDto.getChannelId());
			// The count is empty while the holder has no list for this channel.
			if (_newsList != null)
			{
				_countTextView.setText(String.valueOf(_newsList.size()));
			}
			else
			{
				_countTextView.setText("");
			}

			_titleTextView.setText(_channelDto.getTitle());
			
		}

		return _v;
	}
}
