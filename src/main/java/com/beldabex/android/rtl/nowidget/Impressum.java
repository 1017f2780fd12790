/*
 * Adds the shared navigation items with IMPRESSUM as type to the menu of MediaImpressumAbstract,
 * and hands a navigation item's title to NavigationUtil.onNavigate.
 */
package com.beldabex.android.rtl.nowidget;

import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;

import com.beldabex.android.media.MediaHomeNavigationFragment;
import com.beldabex.android.media.MediaImpressumAbstract;
import com.beldabex.android.rtl.nowidget.util.NavigationUtil;

/**
 * Impressum screen: the page whose url Home hands on.
 */
public class Impressum extends MediaImpressumAbstract {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		NavigationUtil.addMenuItems(this, menu, MediaHomeNavigationFragment.Type.IMPRESSUM);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// group id of the navigation menu items
		if (item.getGroupId() == NavigationUtil.NAVIGATION_MENU_ITEMS_GROUP) {
			// Consumed here; any other item goes to super.
			NavigationUtil.onNavigate(this, item.getTitle());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
