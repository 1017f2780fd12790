/*
 * Shows one channel's articles in a swipeable pager and opens it on the article given in the
 * arguments. If NewsResultHolder already has the channel's list, onActivityCreated fills the
 * adapter and jumps to the article at once. Otherwise it downloads the categories, then that
 * channel's news, and fills the pager only when the second download succeeds. Both download
 * callbacks go through the handler field and return early once the fragment has no activity.
 * updateChannelName reads the current channelId to set the header title, the action bar title in
 * layout 4, and the MAS id.
 */
package com.beldabex.android.news;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.beldabex.android.mas.MASLayout;
import com.beldabex.android.ui.NTHViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment to display news articles in Pager. The articles are of the same channel but of different content.
 * 
 */
public class NewsDetailsPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

	private static final String TAG = NewsDetailsPagerFragment.class.getSimpleName();

	/**
	 * Preference key read by the adapter constructor from the default shared preferences; a
	 * missing value becomes 0, which disables the fullscreen flag on pages.
	 */
	public static final String KEY_AD_PAGER_PERIOD = "ad_pager_period";

	public static final String KEY_AD_ADMOB_ID = "ad_admob_id";

	public final static Uri CONTENT_URI = Uri.parse("content://com.beldabex.android.media/channel");

	private NewsDetailsPagerAdapter adapter;

	private String articleGuid;

	private String channelId;

	private NTHViewPager mViewPager;

	private int position;

	private TextView categoryName;

	private int layoutIndex;

	private Handler handler = new Handler();

	private MASLayout maslayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			articleGuid = getArguments().getString("extra_article_guid");
			channelId = getArguments().getString("extra_channel_id");
		}

		// Built in onCreate because its constructor calls getActivity() to read preferences, so
		// the fragment must already be attached.
		adapter = new NewsDetailsPagerAdapter(getFragmentManager());

		// Selects which header views onCreateView shows and whether updateChannelName also sets
		// the action bar title.
		layoutIndex = getResources().getInteger(R.integer.news_layout_index);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.news_details_pager, container, false);

		categoryName = (TextView) root.findViewById(R.id.news_details_pager_channel_name);
		FrameLayout infoContainer = (FrameLayout) root.findViewById(R.id.news_details_pager_info_container);
		LinearLayout circleIndicatorContainer = (LinearLayout) root.findViewById(R.id.news_details_page_circle_indicator_container);
		// Only 4, 5 and 6 change visibility; any other index leaves the header views as the layout
		// inflates them.
		if (layoutIndex == 4) {
			categoryName.setVisibility(View.GONE);
			infoContainer.setVisibility(View.GONE);
			circleIndicatorContainer.setVisibility(View.VISIBLE);
		} else if (layoutIndex == 5) {
			FrameLayout infoContainer2 = (FrameLayout) root.findViewById(R.id.news_details_pager_info2_container);
			infoContainer2.setVisibility(View.VISIBLE);
			// Reassigned so updateChannelName writes the title into the second info container's
			// text view instead of the hidden one.
			categoryName = (TextView) root.findViewById(R.id.news_details_pager_channel_name2);
			infoContainer.setVisibility(View.GONE);
			circleIndicatorContainer.setVisibility(View.VISIBLE);
		} else if (layoutIndex == 6) {
			circleIndicatorContainer.setVisibility(View.GONE);
			categoryName.setVisibility(View.GONE);
			infoContainer.setVisibility(View.GONE);
		}

		mViewPager = (NTHViewPager) root.findViewById(R.id.news_details_pager_viewpager);
		mViewPager.setAdapter(adapter);
		mViewPager.addOnPageChangeListener(this);

		maslayout = (MASLayout) root.findViewById(R.id.news_details_pager_maslayout);

		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Cache hit: the channel's list is already in memory, so no download is needed.
		List<NewsFavoritesDto> data = NewsResultHolder.getNewsByChannelId(channelId);
		if (data != null) {
			adapter.setData(data);
			// A negative result leaves the pager on its first page and skips setting the channel
			// name.
			position = NewsResultHolder.getNewsPositionByGuidAndChannelId(articleGuid, channelId);
			if (position >= 0) {
				mViewPager.setCurrentItem(position, false);
				// The position is used as an index into the same list the holder returned for this
				// channel.
				NewsFavoritesDto item = data.get(position);
				// might be in another channel
				if (item != null) {
					// Replacing channelId here changes the channel whose title and MAS id are
					// shown, and the id passed to each NewsDetailsFragment that getItem creates
					// after this point.
					channelId = item.getParentChannelId();
				}
				updateChannelName();
			}
		} else {
			// Cache miss: when offline, true is passed as the third argument of both download
			// constructors in this chain.
			String url = getString(R.string.url_news_channel);
			DownloadCategories dc = null;
			if (ApplicationUtil.isOnline(getActivity())) {
				dc = new DownloadCategories(url, getActivity(), false, ApplicationUtil.getExternalStorage(getActivity()));
			} else {
				dc = new DownloadCategories(url, getActivity(), true, ApplicationUtil.getExternalStorage(getActivity()));
			}

			// The spinner is cleared by either failure callback or by the inner success callback,
			// not when the categories finish.
			getSupportActivity().setProgressBarIndeterminateVisibility(Boolean.TRUE);

			Async.doAsync(null, dc, new Outcome<Void, Boolean>() {
				@Override
				protected void succeeded(Void key, Boolean result) {
					// The screen may have been left while a download ran.
					if (getActivity() == null) {
						return;
					}
					// Categories must be loaded first so that the channel's URL and id can be
					// found for the news download.
					ChannelDto channel = ChannelsResultHolder.getById(channelId);

					DownloadNews dn = null;

					// network
					if (ApplicationUtil.isOnline(getActivity())) {
						dn = new DownloadNews(channel.getUrl(), channel.getChannelId(), getActivity(), false, ApplicationUtil.getExternalStorage(getActivity()));
					} else { // db reading
						dn = new DownloadNews(channel.getUrl(), channel.getChannelId(), getActivity(), true, ApplicationUtil.getExternalStorage(getActivity()));
					}

					Async.doAsync(null, dn, new Outcome<Void, Boolean>() {
						@Override
						protected void succeeded(Void key, Boolean result) {
							if (getActivity() == null) {
								return;
							}
							getSupportActivity().setProgressBarIndeterminateVisibility(Boolean.FALSE);
							List<NewsFavoritesDto> data = NewsResultHolder.getNewsByChannelId(channelId);
							adapter.setData(data);
							// Here the article is found by guid alone, and channelId is not
							// updated from the item as it is on the cache path.
							position = NewsResultHolder.getNewsPositionByGuid(articleGuid);

							if (position >= 0) {
								mViewPager.setCurrentItem(position, false);
								updateChannelName();
							}
						}

						@Override
						protected void failed(Void key, Throwable t) {
							Log.e(TAG, "download failed", t);
							if (getActivity() != null) {
								getSupportActivity().setProgressBarIndeterminateVisibility(Boolean.FALSE);
							}
						}
					}, NotifierFactory.<Boolean> newThreadSpecificNotifier(handler));
				}

				@Override
				protected void failed(Void key, Throwable t) {
					Log.e(TAG, "download failed", t);
					if (getActivity() != null) {
						getSupportActivity().setProgressBarIndeterminateVisibility(Boolean.FALSE);
					}
				}
			}, NotifierFactory.<Boolean> newThreadSpecificNotifier(handler));
		}
	}

	/**
	 * Uses the channelId field as it stands, so it must run after any reassignment of that field.
	 */
	private void updateChannelName() {
		ChannelDto channel = ChannelsResultHolder.getById(channelId);
		categoryName.setText(channel.getTitle());

		if (layoutIndex == 4) {
			getSupportActivity().getSupportActionBar().setTitle(channel.getTitle());
		}

		maslayout.setMasId(channel.getMasId());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Keeps the position field in step with swipes, in the same field the load paths set.
	 */
	@Override
	public void onPageSelected(int position) {
		this.position = position;
	}

	/**
	 * Pages map one to one onto the list entries; a null entry produces an ad page instead of an
	 * article.
	 */
	private class NewsDetailsPagerAdapter extends FragmentPagerAdapter {

		private List<NewsFavoritesDto> data = new ArrayList<NewsFavoritesDto>();
		/**
		 * Every period-th article page is created with the fullscreen flag; 0 turns this off.
		 */
		private int period = 0;

		public NewsDetailsPagerAdapter(FragmentManager fm) {
			super(fm);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
			period = prefs.getInt(NewsDetailsPagerFragment.KEY_AD_PAGER_PERIOD, 0);
		}

		/**
		 * A null list clears the current list; a non-null one is held by reference, not copied, so
		 * the adapter shares it with the caller.
		 */
		public void setData(List<NewsFavoritesDto> data) {
			if (data == null) {
				this.data.clear();
			} else {
				this.data = data;
			}

			notifyDataSetChanged();
		}

		@Override
		public Fragment getItem(int position) {
			NewsFavoritesDto item = data.get(position);
			Fragment fragment = null;
			if (item == null) {
				fragment = NewsDetailsAdFragment.newInstance();
			} else {
				boolean showFullscreen = false;
				// With period 3, positions 2, 5 and 8 match because (2+1)%3 == 0. The position > 0
				// test keeps page 0 from matching when period is 1.
				if (period > 0) {
					if (position > 0 && (position + 1) % period == 0) {
						showFullscreen = true;
					} else {
						showFullscreen = false;
					}
				}
				fragment = NewsDetailsFragment.newInstance(channelId, item.getGuid(), showFullscreen);
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Ad pages have a null entry, so they get no title.
			NewsFavoritesDto item = data.get(position);
			return item == null ? null : item.getTitle();
		}
	}
}
