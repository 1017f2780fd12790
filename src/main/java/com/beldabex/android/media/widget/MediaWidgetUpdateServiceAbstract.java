/*
 * Downloads the news channels with their news in the background and, on success, fills the
 * widget's RemoteViews. A click on the root opens the launcher activity, and a click on the
 * weather text opens the weather activity; that text is read from the database. When the first
 * channel has news, its first article becomes the headline, and a click on it opens the item-click
 * activity with that article's channel id and guid. The views go to
 * MediaWidgetTimeServiceAbstract.update with the subclass's provider class. The service stops with
 * its start id whether the download succeeds or fails.
 */
package com.beldabex.android.media.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.beldabex.android.common.async.Async;
import com.beldabex.android.common.async.listener.Outcome;
import com.beldabex.android.common.async.notif.NotifierFactory;
import com.beldabex.android.common.util.ApplicationUtil;
import com.beldabex.android.favorites.entity.NewsFavoritesDto;
import com.beldabex.android.feed.handler.async.DownloadCategories;
import com.beldabex.android.feed.handler.entity.ChannelDto;
import com.beldabex.android.feed.handler.resultholders.ChannelsResultHolder;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;
import com.beldabex.android.media.MediaDBHelper;
import com.beldabex.android.meteo.MeteoActivityAbstract;
import com.beldabex.android.rtl.nowidget.R;

import java.util.List;

/**
 * Puts the latest headline and the last weather on the widgets of the subclass's provider. The
 * headline opens the article, the weather the weather screen, the rest of the widget the app.
 */
public abstract class MediaWidgetUpdateServiceAbstract extends Service
{
	/**
	 * Created with the service, so it is bound to the looper of the thread that constructs the
	 * service; the outcome notifier below is built on it.
	 */
	private final Handler handler = new Handler();

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId)
	{
		// The offline flag is the negation of isOnline, so without a connection the download is
		// asked to work offline.
		Async.doAsync(null, DownloadCategories.withNews(getString(R.string.url_news_channel), this, !ApplicationUtil.isOnline(this),
				ApplicationUtil.getExternalStorage(this)), new Outcome<Void, Integer>()
		{
			@Override
			protected void succeeded(Void key, Integer result)
			{
				// The views are rebuilt on every success, so each click target and text is set
				// again rather than patched.
				RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget);
				// Request codes 0, 1 and 2 keep the three pending intents apart, since
				// FLAG_UPDATE_CURRENT would otherwise overwrite the extras of a matching one.
				views.setOnClickPendingIntent(R.id.widget_root, activity(0, new Intent(MediaWidgetUpdateServiceAbstract.this, getLauncherClass())));
				views.setOnClickPendingIntent(R.id.widget_weather, activity(1, new Intent(MediaWidgetUpdateServiceAbstract.this, getMeteoClass())));
				views.setTextViewText(R.id.widget_weather, MeteoActivityAbstract.readWeather(new MediaDBHelper(MediaWidgetUpdateServiceAbstract.this).getReadableDatabase()));
				List<ChannelDto> channels = ChannelsResultHolder.getChannels();
				// An empty channel list, or a channel with no news, leaves the headline text and
				// click as the layout has them.
				List<NewsFavoritesDto> news = channels.isEmpty() ? null : NewsResultHolder.getNewsByChannelId(channels.get(0).getChannelId());
				if (news != null && !news.isEmpty())
				{
					NewsFavoritesDto latest = news.get(0);
					views.setTextViewText(R.id.widget_headline, latest.getTitle());
					Intent article = new Intent(MediaWidgetUpdateServiceAbstract.this, getItemClickClass());
					article.putExtra("extra_channel_id", latest.getParentChannelId());
					article.putExtra("extra_article_guid", latest.getGuid());
					views.setOnClickPendingIntent(R.id.widget_headline, activity(2, article));
				}
				MediaWidgetTimeServiceAbstract.update(MediaWidgetUpdateServiceAbstract.this, getWidgetProviderClass(), views);
				// stopSelf with the start id stops the service only if no later start has arrived
				// since this one.
				stopSelf(startId);
			}

			@Override
			protected void failed(Void key, Throwable t)
			{
				// String.valueOf turns a null message into the text "null", since Log needs a
				// non-null message.
				Log.e("Widget", String.valueOf(t.getMessage()));
				stopSelf(startId);
			}
		}, NotifierFactory.<Integer> newThreadSpecificNotifier(handler));
		// START_NOT_STICKY: a killed service is not restarted until the next explicit start.
		return START_NOT_STICKY;
	}

	private PendingIntent activity(int requestCode, Intent intent)
	{
		// The widget starts activities from outside any activity, which needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT puts the new extras into an existing matching pending intent, so the
		// headline opens the current article; FLAG_IMMUTABLE keeps holders of the intent from
		// changing it.
		return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Started only, never bound.
		return null;
	}

	/**
	 * The provider whose widgets receive the views.
	 */
	protected abstract Class<?> getWidgetProviderClass();

	protected abstract Class<?> getItemClickClass();

	protected abstract Class<?> getLauncherClass();

	protected abstract Class<?> getMeteoClass();
}
