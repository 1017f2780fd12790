/*
 * Hosts a NewsFragment for the gallery feed and implements its listener. A selected entry opens
 * the subclass's gallery details activity with the channel id, guid and IMAGE as extras, which
 * GalleryActivityAbstract reads back. The action bar's up arrow closes the screen, and so does the
 * custom view's left image for layouts 4 and 5.
 */
package com.beldabex.android.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItem;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldabex.android.favorites.enums.MimeTypeEnum;
import com.beldabex.android.gallery.GalleryActivityAbstract;
import com.beldabex.android.news.NewsFragment;

/**
 * The list of galleries; a tapped one opens in the subclass's gallery details.
 */
public abstract class MediaGalleryAbstract extends FragmentActivity implements NewsFragment.NewsActionListener, View.OnClickListener
{
	/**
	 * The channel id given to the NewsFragment together with the gallery url.
	 */
	public static final String GALLERY_CHANNEL_ID = "gallery";
	/**
	 * Read from the resources in onCreate, before onStart uses it to choose the action bar.
	 */
	private int layoutIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		layoutIndex = getResources().getInteger(R.integer.news_layout_index);
		// This runs only on a fresh start: after a recreate the fragment manager restores the
		// fragment, and adding it again would stack a second one.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, NewsFragment.newInstance(GALLERY_CHANNEL_ID, getString(R.string.url_gallery))).commit();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ActionBar _actionBar = getSupportActionBar();
		if (_actionBar != null)
		{
			_actionBar.setDisplayHomeAsUpEnabled(true);
			// Layouts 4 and 5 get the custom view whose image2 button the subclass may dress.
			if (layoutIndex == 4 || layoutIndex == 5)
			{
				View _v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.action_bar_custom_view_with_text2, null);
				_v.findViewById(R.id.action_bar_custom_view_with_image2_left_image).setOnClickListener(this);
				((TextView) _v.findViewById(R.id.action_bar_custom_view_with_text_title)).setText(getString(R.string.gallery));
				_actionBar.setCustomView(_v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT));
				// Replaces all display options, so the home-as-up set above no longer shows and
				// the custom view's image becomes the way back.
				_actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			}
		}
	}

	@Override
	public void onNewsSelected(String channelId, String articleGuid)
	{
		Class<? extends Activity> _class = getGalleryDetailsClass();
		if (_class != null)
		{
			Intent _intent = new Intent(this, _class);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_CHANNEL_ID, channelId);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_ARTICLE_GUID, articleGuid);
			_intent.putExtra(GalleryActivityAbstract.EXTRA_MIME_TYPE, MimeTypeEnum.IMAGE);
			startActivity(_intent);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the custom view's left image registers this listener, so any click here closes the
		// screen.
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected abstract Class<? extends Activity> getGalleryDetailsClass();
}
