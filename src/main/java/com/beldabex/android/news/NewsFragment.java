/*
 * Lists news in one of two modes set by the arguments. With no channel id, it downloads the
 * categories with their news from url_news_channel, then shows the channels and, when showFeatures
 * allows, the first article of each channel in the feature layout. With a channel id, cached news
 * for that channel is shown at once when no url is given. Otherwise it downloads first, from the
 * url if given and else the categories with news, and then lists the channel's entries. The host's
 * progress spinner is on during the download, and clicks go to the host as NewsNavigationListener
 * or NewsActionListener.
 */
package com.beldabex.android.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldabex.android.common.async.Async;
import com.beldabex.android.common.async.listener.Outcome;
import com.beldabex.android.common.async.notif.NotifierFactory;
import com.beldabex.android.common.util.ApplicationUtil;
import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.feed.handler.async.DownloadCategories;
import com.beldabex.android.feed.handler.async.DownloadNews;
import com.beldabex.android.feed.handler.entity.ChannelDto;
import com.beldabex.android.feed.handler.resultholders.ChannelsResultHolder;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Without a channel argument: the featured articles over the list of channels, loaded afresh.
 * With EXTRA_CHANNEL_ID: the entries of that channel, from EXTRA_URL when it is given, else from
 * the news data.
 */
public class NewsFragment extends Fragment implements AdapterView.OnItemClickListener
{
	/**
	 * The same strings as the extras NewsDetailsFragment and the widget use for the channel id.
	 */
	public static final String EXTRA_CHANNEL_ID = "extra_channel_id";
	public static final String EXTRA_URL = "extra_url";
	private static final String TAG = NewsFragment.class.getSimpleName();

	/**
	 * Notifier base for the download outcome.
	 */
	private final Handler handler = new Handler();
	private NewsFeatureLayout features;
	private ListView list;
	private String channelId;
	private String url;

	/**
	 * Implemented by the host activity; the gallery methods default to doing nothing, so hosts
	 * without galleries implement only onNewsSelected.
	 */
	public interface NewsActionListener
	{
		void onNewsSelected(String channelId, String articleGuid);

		default void onNewsImageGallerySelected(String channelId, String articleGuid)
		{
		}

		default void onNewsVideoGallerySelected(String channelId, String articleGuid)
		{
		}
	}

	/**
	 * The list of a section's feed, loaded from the url and held under the channel id.
	 */
	public static NewsFragment newInstance(String channelId, String url)
	{
		Bundle args = new Bundle();
		args.putString(EXTRA_CHANNEL_ID, channelId);
		args.putString(EXTRA_URL, url);
		NewsFragment fragment = new NewsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments both fields stay null, which selects the channel list mode.
		if (getArguments() != null)
		{
			channelId = getArguments().getString(EXTRA_CHANNEL_ID);
			url = getArguments().getString(EXTRA_URL);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.news_fragment, container, false);
		features = (NewsFeatureLayout) root.findViewById(R.id.news_fragment_features);
		features.setListener(getListener());
		// Features appear only in channel list mode, and only when the subclass allows them.
		features.setVisibility(channelId == null && showFeatures() ? View.VISIBLE : View.GONE);
		list = (ListView) root.findViewById(R.id.news_fragment_list);
		list.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// A given url always downloads again; without one, cached news skips the download.
		if (channelId != null && url == null && NewsResultHolder.getNewsByChannelId(channelId) != null)
		{
			show();
			return;
		}
		boolean offline = !ApplicationUtil.isOnline(getActivity());
		// With a channel id, no url and nothing cached, the categories download runs; show then
		// lists that channel's news if the download filled it.
		Callable<?> task = url != null
				? new DownloadNews(url, channelId, getActivity(), offline, ApplicationUtil.getExternalStorage(getActivity()))
				: DownloadCategories.withNews(getString(R.string.url_news_channel), getActivity(), offline,
						ApplicationUtil.getExternalStorage(getActivity()));
		getSupportActivity().setProgressBarIndeterminateVisibility(Boolean.TRUE);
		Async.doAsync(null, task, new Outcome<Void, Object>()
		{
			@Override
			protected void succeeded(Void key, Object result)
			{
				// The spinner is turned off in both outcomes.
				getSupportActivity().setProgressBarIndeterminateVisibility(Boolean.FALSE);
				show();
			}

			@Override
			protected void failed(Void key, Throwable t)
			{
				getSupportActivity().setProgressBarIndeterminateVisibility(Boolean.FALSE);
				Log.e(TAG, String.valueOf(t.getMessage()));
			}
		}, NotifierFactory.<Object> newThreadSpecificNotifier(handler));
	}

	/**
	 * Whether the channel list has the featured articles above it.
	 */
	protected boolean showFeatures()
	{
		return true;
	}

	private void show()
	{
		if (channelId == null)
		{
			List<ChannelDto> channels = ChannelsResultHolder.getChannels();
			list.setAdapter(new NewsCategoriesAdapter2(getActivity(), channels, getListener()));
			// The newest article of each channel is featured.
			ArrayList<NewsFavoritesDto> featured = new ArrayList<NewsFavoritesDto>();
			for (ChannelDto channel : channels)
			{
				List<NewsFavoritesDto> news = NewsResultHolder.getNewsByChannelId(channel.getChannelId());
				// Channels without news are skipped, so there may be fewer features than channels.
				if (news != null && !news.isEmpty())
				{
					featured.add(news.get(0));
				}
			}
			features.setFeatureItems(featured);
			return;
		}
		list.setAdapter(new ArrayAdapter<NewsFavoritesDto>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1,
				NewsResultHolder.getNewsByChannelId(channelId))
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// super fills text1 from the item's toString; both lines are then set here, the
				// second with the time or, when the time is null, the text.
				View v = super.getView(position, convertView, parent);
				NewsFavoritesDto item = getItem(position);
				((TextView) v.findViewById(android.R.id.text1)).setText(item.getTitle());
				((TextView) v.findViewById(android.R.id.text2)).setText(item.getTime() != null ? item.getTime() : item.getText());
				return v;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Object item = parent.getItemAtPosition(position);
		// Channel items go to a NewsNavigationListener host; every other item is cast to
		// NewsFavoritesDto and treated as an article.
		if (item instanceof ChannelDto)
		{
			// A host that is not a NewsNavigationListener ignores channel clicks.
			if (getActivity() instanceof NewsNavigationListener)
			{
				((NewsNavigationListener) getActivity()).onNewsChannelSelected(((ChannelDto) item).getChannelId());
			}
		}
		else if (getListener() != null)
		{
			getListener().onNewsSelected(channelId, ((NewsFavoritesDto) item).getGuid());
		}
	}

	private NewsActionListener getListener()
	{
		// Null when the host does not implement the interface; callers check for it.
		return getActivity() instanceof NewsActionListener ? (NewsActionListener) getActivity() : null;
	}
}
