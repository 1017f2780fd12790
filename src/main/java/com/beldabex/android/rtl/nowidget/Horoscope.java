/*
 * On first creation it shows a NewsFragment for the "horoscope" channel loaded from url_horoscope.
 * Its options menu holds the shared navigation items with HOROSCOPE as type, and a navigation
 * item's title goes to NavigationUtil.onNavigate.
 */
package com.beldabex.android.rtl.nowidget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;

import com.beldabex.android.media.MediaHomeNavigationFragment;
import com.beldabex.android.news.NewsFragment;
import com.beldabex.android.rtl.nowidget.util.NavigationUtil;

/**
 * Horoscope screen: each sign with its text.
 */
public class Horoscope extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment, so it is added only once.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, NewsFragment.newInstance("horoscope", getString(R.string.url_horoscope))).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		NavigationUtil.addMenuItems(this, menu, MediaHomeNavigationFragment.Type.HOROSCOPE);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// group id of the navigation menu items
		if (item.getGroupId() == NavigationUtil.NAVIGATION_MENU_ITEMS_GROUP) {
			// Navigation items are consumed here; any other item falls through to super.
			NavigationUtil.onNavigate(this, item.getTitle());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
