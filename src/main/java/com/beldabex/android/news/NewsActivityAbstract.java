/*
 * Hosts the news list and turns its callbacks into activity launches. On a fresh start, onCreate
 * adds NewsFragment2 when the layout index is 6, and otherwise adds a NewsFragment that receives
 * the intent extras; either is tagged FRAGMENT_NEWS. onStart installs a custom image action bar
 * for indexes 4 and 5. Each selection callback asks the subclass for a target class, skips the
 * launch when that class is null, and logs start failures instead of throwing. onDestroy clears
 * the AQuery cache asynchronously.
 */
package com.beldabex.android.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.androidquery.util.AQUtility;
import com.beldabex.android.favorites.enums.MimeTypeEnum;
import com.beldabex.android.gallery.GalleryActivityAbstract;

public abstract class NewsActivityAbstract extends FragmentActivity implements NewsFragment.NewsActionListener, NewsNavigationListener
{
	public static final String FRAGMENT_NEWS = "fragment_news";
	public static final int NEWS_NAVIGATION_TVGUIDE = 0x100050;
	public static final int NEWS_NAVIGATION_WEATHER = 0x100051;
	/**
	 * Log tag for the failed-launch messages in the selection callbacks.
	 */
	private static final String TAG = NewsActivityAbstract.class.getSimpleName();
	private int layoutIndex;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Requested before super.onCreate and before any content is set, so the indeterminate
		// progress feature can still be enabled.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);

		layoutIndex = getResources().getInteger(R.integer.news_layout_index);

		setProgressBarIndeterminateVisibility(Boolean.FALSE);

		// A restored activity already holds the tagged fragment in its fragment manager, so a
		// second one is not added.
		if (savedInstanceState == null)
		{
			// Index 6 uses NewsFragment2 with no arguments; the intent extras reach only the
			// NewsFragment branch.
			if (layoutIndex == 6)
			{
				NewsFragment2 _fragment = new NewsFragment2();
				FragmentManager _fragmentManager = getSupportFragmentManager();
				FragmentTransaction _transaction = _fragmentManager.beginTransaction();
				_transaction.add(android.R.id.content, _fragment, FRAGMENT_NEWS);
				_transaction.commit();
			}
			else
			{
				NewsFragment _fragment = new NewsFragment();
				_fragment.setArguments(getIntent().getExtras());
				FragmentManager _fragmentManager = getSupportFragmentManager();
				FragmentTransaction _transaction = _fragmentManager.beginTransaction();
				_transaction.add(android.R.id.content, _fragment, FRAGMENT_NEWS);
				_transaction.commit();
			}
		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();

		ActionBar _actionBar = getSupportActionBar();
		// The custom view is set once; on later onStart calls the existing view is kept rather
		// than inflating another.
		if (_actionBar.getCustomView() == null)
		{
			if (layoutIndex == 4 || layoutIndex == 5) // Custom view
			{
				ActionBar.LayoutParams _customActionBarParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT);
				LayoutInflater _inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = _inflator.inflate(R.layout.action_bar_custom_view_with_image, null);
				_actionBar.setCustomView(v, _customActionBarParams);
				_actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			}
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Runs on each destroy, including re-creation, and clears the AQuery cache without
		// blocking the main thread.
		AQUtility.cleanCacheAsync(this);
	}

	@Override
	public void onNewsSelected(String channelId, String articleGuid)
	{

		Class<? extends Activity> _class = getNewsDetailsClass();
		if (_class != null)
		{
			// These extra keys are the ones MediaNewsDetailsAbstract reads back in onStart to log
			// the article-open event.
			Intent _intent = new Intent(getApplicationContext(), _class);
			_intent.putExtra("extra_channel_id", channelId);
			_intent.putExtra("extra_article_guid", articleGuid);

			try
			{
				startActivity(_intent);
			}
			catch (Exception ex)
			{
				// A launch failure is only logged, so the user stays on the news list.
				Log.e(TAG, ex.getMessage(), ex);
			}
		}
	}

	@Override
	public void onNewsImageGallerySelected(String channelId, String articleGuid)
	{

		Class<? extends Activity> _class = getGalleryDetailsClass();
		if (_class != null)
		{
			Intent _intent = new Intent(this, _class);
			// REORDER_TO_FRONT brings an existing gallery activity forward instead of stacking a
			// new one; the mime extra tells it to show images.
			_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_CHANNEL_ID, channelId);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_ARTICLE_GUID, articleGuid);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_MIME_TYPE, MimeTypeEnum.IMAGE);
			try
			{
				startActivity(_intent);
			}
			catch (Exception ex)
			{
				Log.e(TAG, ex.getMessage(), ex);
			}
		}
	}

	@Override
	public void onNewsVideoGallerySelected(String channelId, String articleGuid)
	{

		Class<? extends Activity> _class = getGalleryDetailsClass();
		if (_class != null)
		{
			// Same launch as the image gallery except the mime extra is VIDEO.
			Intent _intent = new Intent(this, _class);
			_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_CHANNEL_ID, channelId);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_ARTICLE_GUID, articleGuid);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_MIME_TYPE, MimeTypeEnum.VIDEO);
			try
			{
				startActivity(_intent);
			}
			catch (Exception ex)
			{
				Log.e(TAG, ex.getMessage(), ex);
			}
		}
	}

	@Override
	public void onNewsChannelSelected(String channelId)
	{
		Class<? extends Activity> _class = getNewsChannelClass();
		if (_class != null)
		{
			Intent _intent = new Intent(this, _class);
			// Only the channel id is passed; the channel activity is reordered to the front when
			// it already exists.
			_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			_intent.putExtra("extra_channel_id", channelId);

			try
			{
				startActivity(_intent);
			}
			catch (Exception ex)
			{
				Log.e(TAG, ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Returning null from any of these hooks turns off the matching navigation, because each
	 * callback checks for null first.
	 */
	protected abstract Class<? extends Activity> getNewsDetailsClass();

	protected abstract Class<? extends Activity> getGalleryDetailsClass();

	protected abstract Class<? extends Activity> getNewsChannelClass();
}
