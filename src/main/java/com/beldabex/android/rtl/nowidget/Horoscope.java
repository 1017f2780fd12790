package com.beldabex.android.rtl.nowidget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.beldabex.android.news.NewsFragment;

/**
 * Horoscope screen: each sign with its text.
 */
public class Horoscope extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, NewsFragment.newInstance("horoscope", getString(R.string.url_horoscope))).commit();
		}
	}
}
