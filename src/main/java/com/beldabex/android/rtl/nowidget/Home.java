/*
 * Home screen that connects the shared media home base class to this app's activities. Most
 * getters read a boolean resource flag and return their activity class when it is true, or null
 * when it is false. NewsDetails, NewsChannel and TvGuide are returned with no flag. When the
 * running Home gets a new intent, a navigation type in its extras makes it jump straight to that
 * destination.
 */
package com.beldabex.android.rtl.nowidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;
import com.beldabex.android.media.MediaHomeAbstract;
import com.beldabex.android.media.MediaHomeNavigationFragment;
import com.beldabex.android.rtl.nowidget.sokoban.Sokoban;
import com.beldabex.android.rtl.nowidget.solitaire.Solitaire;

import java.io.Serializable;

public class Home extends MediaHomeAbstract {
	/**
	 * Intent extra key. Its value must be a MediaHomeNavigationFragment.Type, or onNewIntent
	 * ignores it.
	 */
	public static final String EXTRA_NAVIGATION_DESTINATION_TYPE = "extra_navigation_type";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only delegates. All setup is left to the base class.
		super.onCreate(savedInstanceState);
	}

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

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra gives null, which fails the instanceof check. Any other Serializable
		// type also fails it. Either way no navigation happens, and the base class has already
		// handled the intent.
		Serializable type = intent.getSerializableExtra(EXTRA_NAVIGATION_DESTINATION_TYPE);
		if (type instanceof MediaHomeNavigationFragment.Type) {
			onNavigate((MediaHomeNavigationFragment.Type) type);
		}
	}

	@Override
	protected Class<? extends Activity> getGalleryClass() {
		// For example, galleryEnabled set to false returns null here. The same false-to-null rule
		// holds for each flagged getter below.
		boolean enabled = this.getResources().getBoolean(R.bool.galleryEnabled);
		return enabled ? Gallery.class : null;
	}

	@Override
	protected Class<? extends Activity> getImpressumClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.impressumEnabled);
		return enabled ? Impressum.class : null;
	}

	@Override
	protected Class<? extends Activity> getReporterClass() {

		boolean enabled = this.getResources().getBoolean(R.bool.reporterEnabled);
		return enabled ? Reporter.class : null;
	}

	@Override
	protected Class<? extends Activity> getGalleryDetailsClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.galleryDetailsEnabled);
		return enabled ? GalleryDetails.class : null;
	}

	@Override
	protected Class<? extends Activity> getNewsDetailsClass() {
		// Has no enable flag, so news details are always offered.
		return NewsDetails.class;
	}

	@Override
	protected Class<? extends Activity> getMeteoClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.meteoEnabled);
		return enabled ? Meteo.class : null;
	}

	@Override
	protected Class<? extends Activity> getHoroscopeClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.horoscopeEnabled);
		return enabled ? Horoscope.class : null;
	}

	@Override
	protected Class<? extends Activity> getSolitaireClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.solitaireEnabled);
		// Uses the Solitaire class from this app's solitaire package, not the one Games returns.
		return enabled ? Solitaire.class : null;
	}

	@Override
	protected Class<? extends Activity> getSokobanClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.sokobanEnabled);
		return enabled ? Sokoban.class : null;
	}

	@Override
	protected Class<? extends Activity> getSettingsClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.settingsEnabled);
		return enabled ? Settings.class : null;
	}

	@Override
	protected Class<? extends Activity> getGamesClass() {
		boolean enabled = this.getResources().getBoolean(R.bool.gamesEnabled);
		return enabled ? Games.class : null;
	}

	@Override
	protected Class<? extends Activity> getNewsChannelClass() {
		// Has no enable flag, like getNewsDetailsClass and getTvGuideClass.
		return NewsChannel.class;
	}

	@Override
	protected Class<? extends Activity> getTvGuideClass() {
		return TvGuide.class;
	}
}
