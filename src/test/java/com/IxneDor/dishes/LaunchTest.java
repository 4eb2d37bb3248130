/*
 * Starts the app from its launcher intent under Robolectric. The splash screen, once the main
 * looper is advanced, starts the main screen and finishes. The main screen must then list six
 * categories with the names and pictures from MainActivity's arrays.
 */
package com.IxneDor.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.IxneDor.KQDishes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class LaunchTest extends ServerTest {

	@Test
	public void splashOpensMainScreenWithSixCategories() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.IxneDor.KQDishes");
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, launch).setup();
		assertNotNull(splash.get().findViewById(R.id.ad2));

		// Fifteen seconds of looper time lets any delayed start posted by the splash run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Intent next = nextStarted(splash.get(), MainActivity.class);
		assertEquals("com.IxneDor.dishes.MAINACTIVITY", next.getAction());
		// isFinishing is checked only after pause, so the splash may finish either on starting the
		// next screen or on pausing.
		splash.pause();
		assertTrue(splash.get().isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView lv = (ListView) main.findViewById(R.id.listView);
		assertEquals(6, lv.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			assertEquals(MainActivity.foodName[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			ImageView picture = (ImageView) row.findViewById(R.id.imageView1);
			// getCreatedFromResId tells which drawable resource the row's picture was built from.
			assertEquals(MainActivity.foodImages[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
		}
		// These two pin the first and last names, so a reordered array is caught even though the
		// loop compares against the array itself.
		assertEquals("Pakistani Dishes", MainActivity.foodName[0]);
		assertEquals("Mughal Dishes", MainActivity.foodName[5]);
	}
}
