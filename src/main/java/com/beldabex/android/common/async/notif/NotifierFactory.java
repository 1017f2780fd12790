package com.beldabex.android.common.async.notif;

import android.os.Handler;

public final class NotifierFactory
{
	private NotifierFactory()
	{
	}

	/**
	 * A notifier that delivers on the thread of the given handler.
	 */
	public static <R> Notifier<R> newThreadSpecificNotifier(final Handler handler)
	{
		return new Notifier<R>()
		{
			@Override
			public void post(Runnable delivery)
			{
				handler.post(delivery);
			}
		};
	}
}
