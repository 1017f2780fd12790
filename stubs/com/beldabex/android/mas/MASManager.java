// Stand-in for the MAS ad SDK's manager: keeps the config expiry that the app sets.
package com.beldabex.android.mas;

public final class MASManager
{
	private static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout)
	{
		configExpireTimeout = timeout;
	}
}
