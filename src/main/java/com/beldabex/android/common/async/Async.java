/*
 * Runs a task on a shared cached thread pool, catches anything it throws, and posts the result or
 * the failure through the notifier, so Outcome.deliver runs on the notifier's thread and picks
 * succeeded or failed there.
 */
package com.beldabex.android.common.async;

import com.beldabex.android.common.async.listener.Outcome;
import com.beldabex.android.common.async.notif.Notifier;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the calling thread and hands its result or its failure to the outcome through
 * the notifier.
 */
public final class Async
{
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private Async()
	{
	}

	public static <K, R> void doAsync(final K key, final Callable<? extends R> task, final Outcome<K, R> outcome, final Notifier<R> notifier)
	{
		EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				R result = null;
				Throwable failure = null;
				try
				{
					result = task.call();
				}
				catch (Throwable t)
				{
					// Catching Throwable lets errors reach the outcome as well as exceptions. The
					// failure stays null only on success, which is how deliver tells the two
					// apart, even when the result itself is null.
					failure = t;
				}
				final R finalResult = result;
				final Throwable finalFailure = failure;
				notifier.post(new Runnable()
				{
					@Override
					public void run()
					{
						outcome.deliver(key, finalResult, finalFailure);
					}
				});
			}
		});
	}
}
