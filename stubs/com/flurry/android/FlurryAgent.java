// Stand-in for the Flurry analytics SDK: logs each call with android.util.Log and sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	private FlurryAgent()
	{
	}

	/**
	 * The apiKey is ignored here, whereas Flurry's SDK starts a session with it.
	 */
	public static void onStartSession(Context context, String apiKey)
	{
		Log.i(TAG, "onStartSession " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context)
	{
		Log.i(TAG, "onEndSession " + context.getClass().getSimpleName());
	}

	public static void onPageView()
	{
		Log.i(TAG, "onPageView");
	}

	public static void logEvent(String eventId)
	{
		Log.i(TAG, eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters)
	{
		Log.i(TAG, eventId + " " + parameters);
	}
}
