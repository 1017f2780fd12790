/*
 * Exercises the news screens against the local Backend. Home lists channels and featured articles,
 * and a channel lists its articles. The details pager opens on the tapped article, pages by swipe,
 * logs analytics events and shows a fullscreen ad on pages set by the ad_pager_period preference.
 * It also opens the image gallery and survives a download that ends after the screen closed.
 */
package com.beldabex.android.rtl.nowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beldabex.android.common.util.ApplicationUtil;
import com.beldabex.android.favorites.enums.MimeTypeEnum;
import com.beldabex.android.feed.handler.async.DownloadCategories;
import com.beldabex.android.feed.handler.resultholders.NewsResultHolder;
import com.beldabex.android.gallery.GalleryActivityAbstract;
import com.beldabex.android.ui.NTHViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

	@Before
	public void serve() throws Exception {
		Backend.start();
	}

	@Test
	public void homeListsTheChannelsAndOpensArticleAndChannel() throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		ListView channels = home.findViewById(R.id.news_fragment_list);
		ViewGroup featured = home.findViewById(R.id.news_categories_channel_item_horizontal_container);
		// Channels load in the background, so the looper runs until both featured items are shown.
		Backend.await(() -> featured.getChildCount() == 2);
		// The count view in the first channel row, built by the adapter, should read 3.
		TextView count = channels.getAdapter().getView(0, null, channels).findViewById(R.id.news_categories_channel_item2_count);
		assertEquals("3", count.getText().toString());
		// The second featured item opens article sport-1.
		featured.getChildAt(1).performClick();
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetails.class.getName(), article.getComponent().getClassName());
		assertEquals("sport-1", article.getStringExtra("extra_article_guid"));
		channels.performItemClick(null, 1, 1);
		Intent channel = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsChannel.class.getName(), channel.getComponent().getClassName());
		assertEquals("sport", channel.getStringExtra("extra_channel_id"));
	}

	@Test
	public void channelListsItsArticlesAndOpensOne() throws Exception {
		// The channel screen is opened directly with the channel id that Home puts in its intent.
		NewsChannel screen = (NewsChannel) Backend.open(new Intent(RuntimeEnvironment.getApplication(), NewsChannel.class)
				.putExtra("extra_channel_id", "sport"));
		ListView articles = screen.findViewById(R.id.news_fragment_list);
		Backend.await(() -> articles.getAdapter() != null);
		assertEquals(2, articles.getAdapter().getCount());
		articles.performItemClick(null, 1, 1);
		Intent article = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewsDetails.class.getName(), article.getComponent().getClassName());
		assertEquals("sport-2", article.getStringExtra("extra_article_guid"));
	}

	@Test
	public void detailsOpenOnTheTappedArticleSwipeAndLogTheOpen() throws Exception {
		NTHViewPager pager = openDetails("top-2");
		// top-2 is second in its channel, so the pager starts at item 1.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(pageText(pager).startsWith("Rain expected all week"));
		// A touch down at x 300 and up at x 20, 50 ms later, is a fast leftward swipe, which moves
		// the pager to the next page, item 2.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 100, 0));
		assertEquals(2, pager.getCurrentItem());
		assertTrue(pageText(pager).startsWith("Museum night"));
		// Robolectric's ShadowLog records log output, so the analytics and ad calls are checked by
		// their log tags.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(log -> log.msg.startsWith("NEWS_ARTICLE_OPEN_TOP_NEWS")));
	}

	@Test
	public void everyPeriodthPageShowsTheFullscreenAdAndImagesOpenTheGallery() throws Exception {
		// The period is stored before openDetails; with 2, the test expects the ad on item 1 only.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("ad_pager_period", 2).commit();
		NTHViewPager pager = openDetails("top-1");
		// Opening on item 0 shows no ad.
		assertTrue(ShadowLog.getLogsForTag("MASLayout").isEmpty());
		ArrayList<View> buttons = new ArrayList<>();
		pager.findViewsWithText(buttons, "Images", View.FIND_VIEWS_WITH_TEXT);
		buttons.get(0).performClick();
		Intent gallery = shadowOf((Activity) pager.getContext()).getNextStartedActivity();
		assertEquals(GalleryDetails.class.getName(), gallery.getComponent().getClassName());
		assertEquals(MimeTypeEnum.IMAGE, gallery.getSerializableExtra(GalleryActivityAbstract.EXTRA_MIME_TYPE));
		// The last analytics event is the slideshow event with the article's guid.
		assertEquals("NEWS_ARTICLE_IMAGE_SLIDESHOW {GUID=top-1}", ShadowLog.getLogsForTag("FlurryAgent").get(ShadowLog.getLogsForTag("FlurryAgent").size() - 1).msg);
		pager.setCurrentItem(1);
		assertEquals("showFullscreen mas-top", ShadowLog.getLogsForTag("MASLayout").get(0).msg);
		pager.setCurrentItem(2);
		// Moving on to item 2 logs no second ad.
		assertEquals(1, ShadowLog.getLogsForTag("MASLayout").size());
	}

	@Test
	public void aNewsDownloadEndingAfterTheDetailsCloseIsDropped() throws Exception {
		// Clearing the private static NEWS map through reflection makes the details screen
		// download channel sport itself.
		Field news = NewsResultHolder.class.getDeclaredField("NEWS");
		news.setAccessible(true);
		((Map<?, ?>) news.get(null)).clear();
		ActivityController<NewsDetails> details = Robolectric.buildActivity(NewsDetails.class, new Intent(RuntimeEnvironment.getApplication(),
				NewsDetails.class).putExtra("extra_channel_id", "sport").putExtra("extra_article_guid", "sport-2")).setup();
		Backend.await(() -> NewsResultHolder.getNewsByChannelId("sport") != null);
		details.destroy();
		// Waiting and running the looper once more gives any result still pending time to reach
		// the main looper after the screen is gone; the test fails only if that throws.
		Thread.sleep(200);
		Backend.idle();
	}

	private NTHViewPager openDetails(String guid) throws Exception {
		// as when it is opened from the news list, whose channels are loaded
		Application app = RuntimeEnvironment.getApplication();
		// Loads categories with news synchronously, so channel top and its articles exist before
		// the screen opens.
		DownloadCategories.withNews(app.getString(R.string.url_news_channel), app, false, ApplicationUtil.getExternalStorage(app)).call();
		NewsDetails details = (NewsDetails) Backend.open(new Intent(RuntimeEnvironment.getApplication(), NewsDetails.class)
				.putExtra("extra_channel_id", "top").putExtra("extra_article_guid", guid));
		NTHViewPager pager = details.findViewById(R.id.news_details_pager_viewpager);
		// The pager's pages appear later, so the looper runs until the pager has a child.
		Backend.await(() -> pager.getChildCount() > 0);
		assertEquals("Top News", ((TextView) details.findViewById(R.id.news_details_pager_channel_name)).getText().toString());
		return pager;
	}

	private static String pageText(NTHViewPager pager) {
		// Reads the first text view inside the pager's first child; pageText depends on that page
		// layout.
		ViewGroup content = (ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}
}
