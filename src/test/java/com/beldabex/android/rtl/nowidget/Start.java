/*
 * Besides what the class comment says, each pass of the loop gives the backend a Backend.idle turn
 * and opens the activity that was started next, if any. Once the app has left Splash, 20 rounds of
 * idle and a 50 ms sleep (about one second) let the screen settle before it is drawn. Native
 * graphics mode lets drawing produce real pixels.
 */
package com.beldabex.android.rtl.nowidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): launches the launcher activity against the local backend, follows the
 * app until it has moved on from Splash, prints where it ends and draws each screen to
 * target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Backend.start();
		new File("target/start").mkdirs();
		Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
		draw(activity, "1-splash");
		// The loop ends only once the opened activity is no longer a Splash.
		while (activity instanceof Splash) {
			Backend.idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = Backend.open(next);
			}
		}
		for (int i = 0; i < 20; i++) {
			Backend.idle();
			Thread.sleep(50);
		}
		// The file is named after the final activity, for example "2-home" for Home.
		draw(activity, "2-" + activity.getClass().getSimpleName().toLowerCase());
		System.out.println("Ended on " + activity.getClass().getName());
	}

	private static void draw(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Bitmap.createBitmap throws for a zero width or height, so the decor view must already
		// have a size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start/" + name + ".png")) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
