package com.beldabex.android.rtl.nowidget;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beldabex.android.mas.MASLayout;
import com.beldabex.android.mas.MASListener;
import com.beldabex.android.media.MediaSplashAbstract;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends MediaSplashAbstract implements MASListener {

	private boolean isAdDismissed = false;

	/**
	 * First feature: Fetch some data from backend server.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fetch runs alongside the splash. If it has not committed yet, onSplashDissmis reads
		// whatever an earlier launch stored, or the default.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... voids) {
				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(getString(R.string.config_url));
				try {
					HttpResponse response = client.execute(request);
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						String jsonString = EntityUtils.toString(entity);
						JSONObject jObj = new JSONObject(jsonString);
						// A missing key stores 0 or an empty id. The empty id later selects the
						// MAS fullscreen path.
						int adPagerPeriod = jObj.optInt("ad_pager_period", 0);
						String mobileFullscreenId = jObj.optString("ad_admob_fullscreen_id", "");

						// Edit the preferences with the fetched data.
						SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(Splash.this).edit();
						preferences.putInt("ad_pager_period", adPagerPeriod);
						preferences.putString("ad_admob_id", mobileFullscreenId);
						preferences.commit();
					}
				} catch (ClientProtocolException e) {
				} catch (IOException e) {
				} catch (JSONException e) {
				} finally {
					client.getConnectionManager().shutdown();
				}
				return null;
			}

		}.execute();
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
	

	/*
	 * Second feature: After the splash finished, display the admob publisher interstitial ad before opening the home activity.
	 */
	@Override
	public boolean onSplashDissmis() {
		// Called when the splash ends. It always returns true, whichever ad path is taken.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		String admobId = pref.getString("ad_admob_id", "");

		if (TextUtils.isEmpty(admobId)) {

			// No AdMob id has been stored, so the MAS fullscreen is shown with this as the
			// listener.
			MASLayout.showFullscreen(this, this.getString(R.string.splash_mas_appid), 3000, this);
		} else {
			// Create and show the admob interstitial ad after the splash.
			final InterstitialAd interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(admobId);

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);

			// The interstitial is shown only once it has loaded and an action bar exists; Home
			// opens when it is closed or fails to load.
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {
					if (getActionBar() != null) {
						interstitial.show();
					}
				}

				public void onAdClosed() {
					nextActivity();
				}

				public void onAdFailedToLoad(int errorCode) {
					nextActivity();
				}
			});
		}

		return true;
	}

	protected Class<? extends Activity> getHomeClass() {
		return Home.class;
	}

	@Override
	public void onAdSuccess() {
		// Dismisses the dialog fragment tagged "Splash" when the MAS ad succeeds.
		if (getSupportFragmentManager() != null) {
			DialogFragment df = (DialogFragment) getSupportFragmentManager().findFragmentByTag("Splash");
			if (df != null) {
				df.dismiss();
			}
		}
	}

	@Override
	public void onAdDismiss() {
		// Dismissal and failure both lead to the same place, so an ad never blocks the way to
		// Home.
		nextActivity();
	}

	@Override
	public void onAdFailed() {
		nextActivity();
	}

	private void nextActivity() {
		// A repeat call only finishes the activity, so Home is started once.
		if (isAdDismissed) {
			finish();
			return;
		}
		isAdDismissed = true;

		Class<?> activityToStart = getHomeClass();

		// If no activity available, stay on page
		if (activityToStart != null) {

			Intent i = new Intent(Splash.this, getHomeClass());
			try {
				// A failure to start Home is ignored, and the splash still finishes.
				startActivity(i);
			} catch (Exception e) {
			}
			finish();
		}
	}
}
