/*
 * Detail screen for a gallery entry on the shared media base class. It returns GalleryImages as
 * the images activity and wraps its visible lifetime in Google Analytics start and stop calls. It
 * hands items in the navigation group to NavigationUtil by title.
 */
package com.beldabex.android.rtl.nowidget;

import android.app.Activity;
import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.beldabex.android.media.MediaGalleryDetailsAbstract;
import com.beldabex.android.rtl.nowidget.util.NavigationUtil;

public class GalleryDetails extends MediaGalleryDetailsAbstract {

	@Override
	protected void onStart() {
		super.onStart();
		// Google Analytics
		EasyTracker.getInstance(this).activityStart(this);
	}

	protected void onStop() {
		// Google Analytics
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

	protected Class<? extends Activity> getGalleryImagesActivity() {
		return GalleryImages.class;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Passes null as the current screen type, where Gallery passes GALLERY. Any handling of
		// null is left to NavigationUtil.
		NavigationUtil.addMenuItems(this, menu, null);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// group id of the navigation menu items
		if (item.getGroupId() == NavigationUtil.NAVIGATION_MENU_ITEMS_GROUP) {
			NavigationUtil.onNavigate(this, item.getTitle());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
