package com.beldabex.android.common.async.listener;

/**
 * What to do with the result of a task run by Async, keyed by the key it was started with.
 */
public abstract class Outcome<K, R>
{
	protected abstract void succeeded(K key, R result);

	protected abstract void failed(K key, Throwable t);

	/**
	 * Hands the task's result to succeeded, or its failure, when there is one, to failed.
	 */
	public final void deliver(K key, R result, Throwable failure)
	{
		if (failure == null)
		{
			succeeded(key, result);
		}
		else
		{
			failed(key, failure);
		}
	}
}
