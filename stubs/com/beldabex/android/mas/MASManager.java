// Stand-in for the MAS ad SDK's manager: with no ad server there is no ad config to expire.
package com.beldabex.android.mas;

public final class MASManager
{
	public static void setConfigExpireTimeout(long timeout)
	{
	}
}
