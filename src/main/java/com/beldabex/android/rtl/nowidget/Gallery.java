/*
 * Gallery screen that fits this app's activities and branding onto the shared media gallery base
 * class. It returns GalleryDetails as the class for detail screens. On each start it puts the app
 * logo on the left action-bar button and starts Google Analytics tracking, and it stops tracking
 * on stop. It adds the shared navigation items with GALLERY as the current screen and sends a tap
 * on any of them to NavigationUtil.
 */
package com.beldabex.android.rtl.nowidget;

import android.app.Activity;
import android.support.v4.app.ActionBar;
import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.beldabex.android.media.MediaGalleryAbstract;
import com.beldabex.android.media.MediaHomeNavigationFragment;
import com.beldabex.android.rtl.nowidget.util.NavigationUtil;

public class Gallery extends MediaGalleryAbstract {

	@Override
	protected Class<? extends Activity> getGalleryDetailsClass() {
		return GalleryDetails.class;
	}

	@Override
	protected void onStart() {
		super.onStart();

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// If the custom view holds no view with this id, findViewById returns null, which
			// fails the instanceof test, so the logo step is skipped.
			View v = actionBar.getCustomView().findViewById(R.id.action_bar_custom_view_with_image2_left_image);
			if (v instanceof ImageButton) {
				ImageButton b = (ImageButton) v;
				b.setBackgroundResource(R.drawable.logo);
			}
		}

		// Google Analytics
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		// Google Analytics
		EasyTracker.getInstance(this).activityStop(this);
		// Tracking stops before the base class stop runs, the reverse of onStart, where it starts
		// after super.
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		NavigationUtil.addMenuItems(this, menu, MediaHomeNavigationFragment.Type.GALLERY);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// group id of the navigation menu items
		if (item.getGroupId() == NavigationUtil.NAVIGATION_MENU_ITEMS_GROUP) {
			// Only the item's title goes to NavigationUtil. Returning true here means the base
			// class never sees the item.
			NavigationUtil.onNavigate(this, item.getTitle());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
