/*
 * Drives three form screens against the local Backend: the impressum page that Home opens, the
 * Reporter form that refuses an empty text and mails a written one, and Settings saving channels
 * that Home then lists with no network.
 */
package com.beldabex.android.rtl.nowidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldabex.android.media.MediaHomeNavigationFragment.Type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	@Before
	public void serve() throws Exception {
		Backend.start();
	}

	@Test
	public void impressumLoadsThePageHomeHandsOn() throws Exception {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.onNavigate(Type.IMPRESSUM);
		// Home only starts an intent; the test builds that activity itself and reads the address
		// its web view last loaded.
		WebView page = (WebView) SectionsTest.content(Backend.open(shadowOf(home).getNextStartedActivity()));
		assertEquals("http://127.0.0.1:8080/impressum.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void reporterRefusesAnEmptyReportAndMailsAWrittenOne() {
		Reporter reporter = Robolectric.buildActivity(Reporter.class).setup().get();
		ViewGroup form = (ViewGroup) SectionsTest.content(reporter);
		// The click on the empty form comes first, and the test expects it to show the
		// reporter_empty toast and start nothing.
		form.getChildAt(1).performClick();
		assertEquals(reporter.getString(R.string.reporter_empty), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reporter).getNextStartedActivity());
		((EditText) form.getChildAt(0)).setText("A tree fell on the road.");
		form.getChildAt(1).performClick();
		// The mail intent is carried in the EXTRA_INTENT extra of the started intent, not started
		// directly.
		Intent mail = shadowOf(reporter).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "reporter@localhost" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("A tree fell on the road.", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsSaveTheChannelsThatHomeThenListsOffline() throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		ViewGroup layout = (ViewGroup) SectionsTest.content(settings);
		layout.getChildAt(0).performClick();
		TextView status = (TextView) layout.getChildAt(1);
		// Saving runs in the background, so the looper runs until the status text appears.
		Backend.await(() -> status.getText().length() > 0);
		assertEquals("2 channels saved for offline reading", status.getText().toString());
		// Removing the active network makes the new Home rely on the channels saved above.
		shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SectionsTest.loadedList(Robolectric.buildActivity(Home.class).setup().get(), 2);
	}
}
