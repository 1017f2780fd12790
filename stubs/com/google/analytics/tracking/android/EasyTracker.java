// Stand-in for Google Analytics' EasyTracker: logs each call with android.util.Log and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class EasyTracker
{
	private static final String TAG = "EasyTracker";
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(Context context)
	{
		return INSTANCE;
	}

	public void activityStart(Activity activity)
	{
		Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity)
	{
		Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
	}
}
