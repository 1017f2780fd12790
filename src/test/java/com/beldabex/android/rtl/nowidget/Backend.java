package com.beldabex.android.rtl.nowidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The backend for tests and the start: serves stubs/www on 127.0.0.1:8080, the address of the
 * resource urls, and runs the main looper while the app's background work goes on.
 */
public final class Backend {

	public static void start() throws IOException {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					File file = new File("stubs/www", exchange.getRequestURI().getPath());
					byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
					exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
					exchange.getResponseBody().write(body);
					exchange.close();
				}
			});
			server.start();
		} catch (BindException alreadyServing) {
			// an earlier test of this run serves it already
		}
	}

	/** Creates, starts and shows the activity that the intent names, with that intent. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Advances the main looper by 100 ms, running what falls due. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
			Thread.sleep(10);
		}
	}
}
