// Stand-in for the AdMob SDK's InterstitialAd, with no ad server: a load reports onAdLoaded, and
// show() logs a blank ad and reports onAdClosed, each on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd
{
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener = new AdListener()
	{
	};
	private String adUnitId;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onAdLoaded();
			}
		});
	}

	public void show()
	{
		Log.i("InterstitialAd", "show " + adUnitId);
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onAdClosed();
			}
		});
	}
}
