/*
 * Checks the gallery screens against the local Backend. The list loads two galleries and opens the
 * tapped one with the image type. The details grid opens the tapped image at its position in a
 * pager. A tapped video goes to an outside viewer by the address the Backend serves it from.
 */
package com.beldabex.android.rtl.nowidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.beldabex.android.common.util.ApplicationUtil;
import com.beldabex.android.favorites.enums.MimeTypeEnum;
import com.beldabex.android.feed.handler.async.DownloadNews;
import com.beldabex.android.gallery.GalleryActivityAbstract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() throws Exception {
		Backend.start();
	}

	@Test
	public void galleryListsTheGalleriesAndOpensOne() throws Exception {
		Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
		ListView list = gallery.findViewById(R.id.news_fragment_list);
		// The list fills from a background download, so the looper runs until the list has an
		// adapter.
		Backend.await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		ImageButton logo = gallery.getActionBar().getCustomView().findViewById(R.id.action_bar_custom_view_with_image2_left_image);
		assertEquals(R.drawable.logo, shadowOf(logo.getBackground()).getCreatedFromResId());
		// Position 1 is the second gallery, gallery-2; the started intent carries its guid and the
		// image type.
		list.performItemClick(null, 1, 1);
		Intent details = shadowOf(gallery).getNextStartedActivity();
		assertEquals(GalleryDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("gallery-2", details.getStringExtra(GalleryActivityAbstract.EXTRA_ARTICLE_GUID));
		assertEquals(MimeTypeEnum.IMAGE, details.getSerializableExtra(GalleryActivityAbstract.EXTRA_MIME_TYPE));
	}

	@Test
	public void detailsShowImagesOrVideosAndOpenThem() throws Exception {
		// The gallery feed is downloaded synchronously first, so the details screens, opened
		// directly, find their channel loaded.
		new DownloadNews(app.getString(R.string.url_gallery), "gallery", app, false, ApplicationUtil.getExternalStorage(app)).call();
		GalleryDetails images = open("gallery-1", MimeTypeEnum.IMAGE);
		AdapterView<?> grid = (AdapterView<?>) content(images);
		assertEquals(2, grid.getCount());
		grid.performItemClick(null, 1, 1);
		GalleryImages full = (GalleryImages) Backend.open(shadowOf(images).getNextStartedActivity());
		// The full-screen pager starts at the tapped position, 1.
		assertEquals(1, ((ViewPager) content(full)).getCurrentItem());

		GalleryDetails videos = open("gallery-2", MimeTypeEnum.VIDEO);
		grid = (AdapterView<?>) content(videos);
		assertEquals(1, grid.getCount());
		grid.performItemClick(null, 0, 0);
		Intent viewer = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		// A video opens through ACTION_VIEW on its file as served by the Backend.
		assertEquals("http://127.0.0.1:8080/harbour.mp4", viewer.getDataString());
	}

	/**
	 * The first child of android.R.id.content is the root view that the activity set.
	 */
	private static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Opens GalleryDetails directly with the channel, guid and media type that the gallery list
	 * passes in its intent.
	 */
	private GalleryDetails open(String guid, MimeTypeEnum type) throws Exception {
		return (GalleryDetails) Backend.open(new Intent(app, GalleryDetails.class).putExtra(GalleryActivityAbstract.EXTRA_CHANNEL_ID, "gallery")
				.putExtra(GalleryActivityAbstract.EXTRA_ARTICLE_GUID, guid).putExtra(GalleryActivityAbstract.EXTRA_MIME_TYPE, type));
	}
}
