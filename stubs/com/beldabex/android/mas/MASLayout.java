// Stand-in for the MAS ad SDK's layout, with no ad server: an empty frame; a fullscreen ad is a
// blank one that reports onAdSuccess, then onAdDismiss, on the main thread.
package com.beldabex.android.mas;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class MASLayout extends FrameLayout
{
	public MASLayout(Context context)
	{
		super(context);
	}

	public MASLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setMasId(String masId)
	{
	}

	public static void showFullscreen(Context context, String masId, int timeout, final MASListener listener)
	{
		Log.i("MASLayout", "showFullscreen " + masId);
		if (listener != null)
		{
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onAdSuccess();
					listener.onAdDismiss();
				}
			});
		}
	}
}
