package com.beldabex.android.common.async.notif;

/**
 * Delivers the outcome of a task producing R on the thread the notifier belongs to.
 */
public interface Notifier<R>
{
	void post(Runnable delivery);
}
