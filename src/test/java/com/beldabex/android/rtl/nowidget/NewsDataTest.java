/*
 * Tests the news download tasks and the static result holders against the local Backend. It covers
 * lookups by channel and guid after loading categories with news, and offline reading of what an
 * online download saved. It also covers a failed asynchronous download that reaches the failed
 * callback and stores nothing for its channel.
 */
package com.beldabex.android.rtl.nowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.beldabex.android.common.async.Async;
import com.beldabex.android.common.async.listener.Outcome;
import com.beldabex.android.common.async.notif.NotifierFactory;
import com.beldabex.android.common.util.ApplicationUtil;
import com.beldabex.android.feed.handler.async.DownloadCategories;
import com.beldabex.android.feed.handler.async.DownloadNews;
import com.beldabex.android.feed.handler.resultholders.ChannelsResultHolder;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewsDataTest {

	/**
	 * The top news feed as served by the Backend.
	 */
	private static final String TOP = "http://127.0.0.1:8080/news_top.json";
	private final Application app = RuntimeEnvironment.getApplication();
	private File storage;

	@Before
	public void serve() throws IOException {
		Backend.start();
		storage = ApplicationUtil.getExternalStorage(app);
	}

	@Test
	public void holdersFindChannelsAndPositions() throws Exception {
		// call() runs the download on the test thread, and the test expects 2; the holder lookups
		// below read what it stored.
		assertEquals(Integer.valueOf(2), DownloadCategories.withNews(app.getString(R.string.url_news_channel), app, false, storage).call());
		assertEquals("Sport", ChannelsResultHolder.getById("sport").getTitle());
		assertNull(ChannelsResultHolder.getById("weather"));
		// -1 marks a guid not found in the given channel, or in any channel for
		// getNewsPositionByGuid.
		assertEquals(2, NewsResultHolder.getNewsPositionByGuidAndChannelId("top-3", "top"));
		assertEquals(-1, NewsResultHolder.getNewsPositionByGuidAndChannelId("top-3", "sport"));
		assertEquals(1, NewsResultHolder.getNewsPositionByGuid("sport-2"));
		assertEquals(-1, NewsResultHolder.getNewsPositionByGuid("top-9"));
		assertEquals("sport", NewsResultHolder.getNewsByChannelId("sport").get(0).getParentChannelId());
		assertEquals(2, NewsResultHolder.getNewsByChannelId("top").get(0).getImages().size());
	}

	@Test
	public void offlineReadsWhatTheLastOnlineRunSaved() throws Exception {
		new DownloadNews(TOP, "saved", app, false, storage).call();
		// Emptying the channel makes sure the offline run below refills it from storage, not from
		// memory.
		NewsResultHolder.setNews("saved", new ArrayList<>());
		new DownloadNews(TOP, "saved", app, true, storage).call();
		assertEquals("Rain expected all week", NewsResultHolder.getNewsByChannelId("saved").get(1).getTitle());
		try {
			// Offline, with nothing ever saved for this url, the download throws IOException.
			new DownloadNews("http://127.0.0.1:8080/news_sport.json", "never", app, true, storage).call();
			fail("nothing was saved for that url");
		} catch (IOException expected) {
		}
	}

	@Test
	public void aFailedDownloadReachesFailed() throws Exception {
		// A one-element array lets the anonymous callback hand the throwable back to the test
		// method.
		Throwable[] failure = new Throwable[1];
		Async.doAsync(null, new DownloadNews("http://127.0.0.1:8080/missing.json", "missing", app, false, storage),
				new Outcome<Void, Boolean>() {
					@Override
					protected void succeeded(Void key, Boolean result) {
						fail("a missing feed was read");
					}

					@Override
					protected void failed(Void key, Throwable t) {
						failure[0] = t;
					}
				}, NotifierFactory.<Boolean>newThreadSpecificNotifier(new Handler(Looper.getMainLooper())));
		// The notifier delivers the outcome through a main-looper handler, so the looper has to
		// run until failed is called.
		Backend.await(() -> failure[0] != null);
		// A failed download leaves the channel without news.
		assertNull(NewsResultHolder.getNewsByChannelId("missing"));
	}
}
