/*
 * Builds one article page in code from the news cached for its channel, finding the article by
 * guid and channel id. It adds the non-empty title, time and text, the thumbnail loaded with
 * AQuery, and buttons that call the host NewsDetailsActivityAbstract to open the images or videos.
 * When created with showFullscreen true, it loads an AdMob interstitial once the activity exists
 * if a preference holds an AdMob id, and otherwise shows the MAS fullscreen for the channel.
 */
package com.beldabex.android.news;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.feed.handler.entity.ChannelDto;
import com.beldabex.android.feed.handler.resultholders.ChannelsResultHolder;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;
import com.beldabex.android.mas.MASLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * One article: title, time, image, text and buttons to its images and videos. A page marked
 * fullscreen shows the fullscreen ad when it is shown.
 */
public class NewsDetailsFragment extends Fragment
{
	/**
	 * The same strings as the intent extras the widget and TvGuideDetails pass, so those extras
	 * work as arguments unchanged.
	 */
	private static final String ARG_CHANNEL_ID = "extra_channel_id";
	private static final String ARG_ARTICLE_GUID = "extra_article_guid";
	private static final String ARG_SHOW_FULLSCREEN = "show_fullscreen";

	public static NewsDetailsFragment newInstance(String channelId, String articleGuid, boolean showFullscreen)
	{
		Bundle args = new Bundle();
		args.putString(ARG_CHANNEL_ID, channelId);
		args.putString(ARG_ARTICLE_GUID, articleGuid);
		args.putBoolean(ARG_SHOW_FULLSCREEN, showFullscreen);
		NewsDetailsFragment fragment = new NewsDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// newInstance always sets the arguments; a fragment made another way must set them too.
		final String channelId = getArguments().getString(ARG_CHANNEL_ID);
		final String guid = getArguments().getString(ARG_ARTICLE_GUID);
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(16, 16, 16, 16);
		List<NewsFavoritesDto> news = NewsResultHolder.getNewsByChannelId(channelId);
		int position = NewsResultHolder.getNewsPositionByGuidAndChannelId(guid, channelId);
		// A negative position means the article is not cached, and the page is then an empty
		// scroll view.
		if (position >= 0)
		{
			NewsFavoritesDto item = news.get(position);
			addText(content, item.getTitle(), android.R.style.TextAppearance_Large);
			addText(content, item.getTime(), android.R.style.TextAppearance_Small);
			if (item.getThumb() != null)
			{
				ImageView image = new ImageView(getActivity());
				image.setAdjustViewBounds(true);
				content.addView(image);
				// Memory and file cache on, target width 0, and the imageholder drawable as
				// fallback.
				new AQuery(getActivity()).id(image).image(item.getThumb(), true, true, 0, R.drawable.imageholder);
			}
			addText(content, item.getText(), android.R.style.TextAppearance_Medium);
			if (!item.getImages().isEmpty())
			{
				// The click casts the host to NewsDetailsActivityAbstract, so a page with this
				// button needs that host.
				addButton(content, R.string.images).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						((NewsDetailsActivityAbstract) getActivity()).onNewsImageGallerySelected(channelId, guid);
					}
				});
			}
			if (!item.getVideos().isEmpty())
			{
				addButton(content, R.string.videos).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						((NewsDetailsActivityAbstract) getActivity()).onNewsVideoGallerySelected(channelId, guid);
					}
				});
			}
		}
		ScrollView scroll = new ScrollView(getActivity());
		scroll.addView(content);
		return scroll;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Runs on every creation of the activity, including recreation, because savedInstanceState
		// is not checked.
		if (getArguments().getBoolean(ARG_SHOW_FULLSCREEN))
		{
			showFullscreenAd();
		}
	}

	/**
	 * The AdMob interstitial when an AdMob id is stored, else the MAS fullscreen of the channel.
	 */
	private void showFullscreenAd()
	{
		// A missing preference gives "", which selects the MAS branch.
		String admobId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(NewsDetailsPagerFragment.KEY_AD_ADMOB_ID, "");
		if (TextUtils.isEmpty(admobId))
		{
			ChannelDto channel = ChannelsResultHolder.getById(getArguments().getString(ARG_CHANNEL_ID));
			// An unknown channel passes null as the MAS id.
			MASLayout.showFullscreen(getActivity(), channel == null ? null : channel.getMasId(), 3000, null);
			return;
		}
		final InterstitialAd interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId(admobId);
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				// Shown from onAdLoaded because an interstitial can only be shown once loaded.
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Null or empty text adds no view, so missing fields leave no gap.
	 */
	private void addText(LinearLayout content, String text, int appearance)
	{
		if (!TextUtils.isEmpty(text))
		{
			TextView view = new TextView(getActivity());
			view.setTextAppearance(appearance);
			view.setText(text);
			content.addView(view);
		}
	}

	/**
	 * Returns the button so the caller can attach its listener; title is a string resource id.
	 */
	private Button addButton(LinearLayout content, int title)
	{
		Button button = new Button(getActivity());
		button.setText(title);
		content.addView(button);
		return button;
	}
}
