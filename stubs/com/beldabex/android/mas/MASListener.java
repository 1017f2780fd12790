// Stand-in for the MAS ad SDK's listener of a fullscreen ad.
package com.beldabex.android.mas;

public interface MASListener
{
	void onAdSuccess();

	void onAdDismiss();

	void onAdFailed();
}
