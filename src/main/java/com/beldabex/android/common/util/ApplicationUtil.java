/*
 * Answers whether a network is connected, and where offline feeds are stored.
 */
package com.beldabex.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public final class ApplicationUtil
{
	private ApplicationUtil()
	{
	}

	public static boolean isOnline(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * The folder that keeps the downloaded feeds for offline reading.
	 */
	public static File getExternalStorage(Context context)
	{
		File folder = context.getExternalFilesDir(null);
		if (folder == null)
		{
			// getExternalFilesDir gives null when shared storage is not available, so the app's
			// internal files folder is used instead.
			folder = context.getFilesDir();
		}
		folder.mkdirs();
		return folder;
	}
}
