/*
 * A tap on the save button runs DownloadCategories.withNews on the Async pool for each url from
 * the subclass. That saves each channel list and every channel's news into the storage folder and
 * fills the result holders. The channel counts are summed, and the handler's notifier brings the
 * outcome back to the main thread for the status line.
 */
package com.beldabex.android.media;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldabex.android.common.async.Async;
import com.beldabex.android.common.async.listener.Outcome;
import com.beldabex.android.common.async.notif.NotifierFactory;
import com.beldabex.android.common.util.ApplicationUtil;
import com.beldabex.android.feed.handler.async.DownloadCategories;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * "Save for offline": downloads the channels of each url of the subclass, with their news, into
 * the storage folder, and says how many channels were saved.
 */
public abstract class MediaSettingsAbstract extends FragmentActivity implements View.OnClickListener
{
	/**
	 * Created with the activity on the main thread, so the outcome is posted there, where views
	 * may be touched.
	 */
	private final Handler handler = new Handler();
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button save = new Button(this);
		save.setText(R.string.settings_save_offline);
		save.setOnClickListener(this);
		layout.addView(save);
		status = new TextView(this);
		layout.addView(status);
		setContentView(layout);
	}

	@Override
	public void onClick(View v)
	{
		final List<String> urls = getChannelsForCaching();
		// Clears the last status so an old count is not mistaken for the new run's.
		status.setText(null);
		Async.doAsync(null, new Callable<Integer>()
		{
			@Override
			public Integer call() throws Exception
			{
				int channels = 0;
				for (String url : urls)
				{
					// Any failing url or channel aborts the whole run and reports failure, while
					// files saved before it stay on disk. For example, two urls with 3 and 5
					// channels report 8.
					channels += DownloadCategories.withNews(url, MediaSettingsAbstract.this, false,
							ApplicationUtil.getExternalStorage(MediaSettingsAbstract.this)).call();
				}
				return channels;
			}
		}, new Outcome<Void, Integer>()
		{
			@Override
			protected void succeeded(Void key, Integer result)
			{
				status.setText(getString(R.string.settings_saved, result));
			}

			@Override
			protected void failed(Void key, Throwable t)
			{
				status.setText(R.string.settings_failed);
			}
		}, NotifierFactory.<Integer> newThreadSpecificNotifier(handler));
	}

	protected abstract List<String> getChannelsForCaching();
}
