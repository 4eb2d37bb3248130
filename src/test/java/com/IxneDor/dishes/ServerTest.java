/*
 * Base for Robolectric tests that need the recipes server: the server starts once before a
 * subclass's tests and stops after them. Helpers pair a server path with the file the app keeps
 * and the file served, seed stored copies, check activity launches, and poll for background work.
 */
package com.IxneDor.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.IxneDor.dishes.utilities.NetworkUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import server.RecipesServer;

/**
 * Runs the recipes server stand-in over stubs/data on a free port, with NetworkUtils pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	static final File DATA = new File("stubs/data");
	static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick, so the real port is read back on the next line.
		server = RecipesServer.start(DATA, 0);
		// The trailing slash lets request paths be appended directly.
		System.setProperty(NetworkUtils.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/");
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** Where the app keeps a file of the server's, under external storage. */
	static File stored(String path) {
		return new File(Environment.getExternalStorageDirectory(), ".KQDishes/" + path);
	}

	static byte[] served(String path) throws Exception {
		return Files.readAllBytes(new File(DATA, path).toPath());
	}

	static void store(String path, byte[] content) throws Exception {
		// Files.write does not create missing folders.
		stored(path).getParentFile().mkdirs();
		Files.write(stored(path).toPath(), content);
	}

	/** The next activity started from a, checked to resolve through the manifest to target. */
	static Intent nextStarted(Activity a, Class<?> target) {
		return assertResolves(shadowOf(a).getNextStartedActivity(), target);
	}

	static Intent assertResolves(Intent intent, Class<?> target) {
		assertEquals(target.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
		return intent;
	}

	static void waitUntil(Callable<Boolean> done) throws Exception {
		// Up to 400 tries of 25 ms, about 10 seconds, idling the main looper each time so posted
		// work runs.
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition never held in time.
		assertTrue(done.call());
	}
}
