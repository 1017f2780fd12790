/*
 * Settings screen on the shared media settings base class. It supplies the news channel URL as the
 * only channel to cache. It tracks start and stop with Google Analytics, adds the navigation items
 * with SETTINGS as the current screen, and passes taps on them to NavigationUtil.
 */
package com.beldabex.android.rtl.nowidget;

import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.beldabex.android.media.MediaHomeNavigationFragment;
import com.beldabex.android.media.MediaSettingsAbstract;
import com.beldabex.android.rtl.nowidget.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

public class Settings extends MediaSettingsAbstract {

	@Override
	protected void onStart() {
		super.onStart();
		// Google Analytics
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		// Google Analytics
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

	@Override
	protected List<String> getChannelsForCaching() {
		// A new list is built on each call and holds exactly one entry, the url_news_channel
		// string resource. To cache more channels, add their URLs here.
		List<String> list = new ArrayList<String>();
		list.add(getString(R.string.url_news_channel));
		return list;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		NavigationUtil.addMenuItems(this, menu, MediaHomeNavigationFragment.Type.SETTINGS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// group id of the navigation menu items
		if (item.getGroupId() == NavigationUtil.NAVIGATION_MENU_ITEMS_GROUP) {
			// Matched by group id and handled by title. Items in other groups fall through to the
			// base class.
			NavigationUtil.onNavigate(this, item.getTitle());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
