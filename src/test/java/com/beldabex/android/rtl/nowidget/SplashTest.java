/*
 * Starts the backend and a Splash before each test, then polls the default preferences every 10
 * ms, up to 500 times (about 5 s), until the config has stored ad_admob_id. With the config as
 * served, the pager period is 3, the admob id is empty, the splash finishes, its "Splash" fragment
 * is gone and Home is started. If an admob id is stored first, the interstitial is shown for it
 * and Home still follows.
 */
package com.beldabex.android.rtl.nowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private Splash splash;
	private SharedPreferences preferences;

	@Before
	public void launch() throws Exception {
		Backend.start();
		splash = Robolectric.buildActivity(Splash.class).setup().get();
		preferences = PreferenceManager.getDefaultSharedPreferences(splash);
		// the config arrives while the splash shows; the splash's clock stands still meanwhile
		for (int i = 0; i < 500 && !preferences.contains("ad_admob_id"); i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void configLandsInThePreferencesAndTheMasAdLeadsToHome() throws Exception {
		assertEquals(3, preferences.getInt("ad_pager_period", 0));
		assertEquals("", preferences.getString("ad_admob_id", null));
		Backend.await(splash::isFinishing);
		assertNull(splash.getSupportFragmentManager().findFragmentByTag("Splash"));
		assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anAdmobIdShowsTheInterstitialThenHome() throws Exception {
		// commit() writes synchronously, so the id is in the preferences before the splash goes
		// on.
		preferences.edit().putString("ad_admob_id", "admob-1").commit();
		Backend.await(splash::isFinishing);
		// The InterstitialAd stub logs "show " plus its ad unit id under that tag, so the first
		// entry shows which id the splash used.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("admob-1"));
		assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
