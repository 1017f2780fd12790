package com.beldabex.android.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;

/**
 * Shows the splash for a while, then tells the listener. The splash goes away by itself unless the
 * listener answers true, which means that the listener dismisses it later.
 */
public class SplashScreenFragment extends DialogFragment
{
	public static final long SPLASH_DURATION = 2000L;

	private final Handler handler = new Handler();
	private SplashListener splashListener;

	public interface SplashListener
	{
		boolean onSplashDissmis();
	}

	public void setSplashListener(SplashListener splashListener)
	{
		this.splashListener = splashListener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (splashListener == null || !splashListener.onSplashDissmis())
				{
					dismiss();
				}
			}
		}, SPLASH_DURATION);
	}
}
