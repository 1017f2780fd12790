/*
 * Games screen on the shared media base class. It offers Sokoban and Solitaire only when each
 * one's boolean resource is true. It tracks start and stop with Google Analytics and adds the
 * navigation items with GAMES as the current screen, sending a tap on one to NavigationUtil.
 */
package com.beldabex.android.rtl.nowidget;

import android.support.v4.view.Menu;
import android.support.v4.view.MenuItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.beldabex.android.media.MediaGamesAbstract;
import com.beldabex.android.media.MediaHomeNavigationFragment;
import com.beldabex.android.rtl.nowidget.sokoban.Sokoban;
import com.beldabex.android.rtl.nowidget.util.NavigationUtil;
import com.beldabex.android.solitaire.Solitaire;

public class Games extends MediaGamesAbstract {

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
	public Class<?> getSokobanClass() {
		// The flag is read from resources again on every call. False gives null instead of a
		// class, so the game is not offered.
		boolean enabled = this.getResources().getBoolean(R.bool.sokobanEnabled);
		return enabled ? Sokoban.class : null;
	}

	@Override
	public Class<?> getSolitaireClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.solitaireEnabled);
		// This Solitaire comes from com.beldabex.android.solitaire, not the
		// com.beldabex.android.rtl.nowidget.solitaire class that Home returns.
		return enabled ? Solitaire.class : null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		NavigationUtil.addMenuItems(this, menu, MediaHomeNavigationFragment.Type.GAMES);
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
