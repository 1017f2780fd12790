/*
 * On first creation it shows a NewsDetailsFragment for the intent's channel id and guid, without a
 * fullscreen ad.
 */
package com.beldabex.android.rtl.nowidget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.beldabex.android.news.NewsDetailsFragment;

/**
 * One TV guide entry: title, time and text.
 */
public class TvGuideDetails extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			// false here keeps the fullscreen ad off for this screen.
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsDetailsFragment.newInstance(
					getIntent().getStringExtra("extra_channel_id"), getIntent().getStringExtra("extra_article_guid"), false)).commit();
		}
	}
}
