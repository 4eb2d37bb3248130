/*
 * Covers when MainActivity fetches the recipes file: only after storage permission is granted and
 * a network is present, and for an already stored copy only when its saved day count is thirty or
 * more days old or lies after today. convertIntoDays is checked on its own, since the staleness
 * rule compares its results.
 */
package com.IxneDor.dishes;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.IxneDor.KQDishes.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Calendar;

public class RecipesFileTest extends ServerTest {

	Application app = RuntimeEnvironment.getApplication();

	/**
	 * pb must be null before the permission is answered; the answer is then delivered by hand with
	 * the request's own code.
	 */
	MainActivity answerPermission(int answer) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(main.pb);
		PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
		main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { answer });
		return main;
	}

	@Test
	public void grantedPermissionFetchesTheFile() throws Exception {
		// pb.get() is called before the stored bytes are compared with the served file.
		answerPermission(PERMISSION_GRANTED).pb.get();
		assertArrayEquals(served("dishes_file.txt"), Files.readAllBytes(stored("dishes_file.txt").toPath()));
	}

	@Test
	public void deniedPermissionToastsAndFetchesNothing() {
		MainActivity main = answerPermission(PERMISSION_DENIED);
		assertEquals(app.getString(R.string.permission_deny), ShadowToast.getTextOfLatestToast());
		assertNull(main.pb);
		assertFalse(stored("dishes_file.txt").exists());
	}

	@Test
	public void noNetworkFetchesNothing() {
		// Granting the permission up front means only the missing network can keep pb null.
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().pb);
		assertFalse(stored("dishes_file.txt").exists());
	}

	@Test
	public void storedFileIsFetchedAgainAndItsDateRenewedFromThirtyDaysOnOrWhenStoredLaterThanToday() throws Exception {
		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		Calendar c = Calendar.getInstance();
		// Calendar months start at 0, and convertIntoDays takes them that way, as the cases with
		// month 0 and 11 below show.
		int today = new MainActivity().convertIntoDays(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		// 0 and 29 days back keep the old copy; 30 and 45 are at or past the limit; -1 is a saved
		// day after today, which also fetches.
		for (int daysBack : new int[] { 0, 29, 30, 45, -1 }) {
			store("dishes_file.txt", "old".getBytes());
			// The saved day is stored as a decimal string of the convertIntoDays count under
			// UpdateFileTime.
			app.getSharedPreferences("KQDishesPrefs", 0).edit().putString("UpdateFileTime", "" + (today - daysBack)).commit();
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			boolean fetched = daysBack >= 30 || daysBack < 0;
			assertEquals("fetched " + daysBack + " days back", fetched, main.pb != null);
			if (fetched) {
				main.pb.get();
			}
			assertArrayEquals(fetched ? served("dishes_file.txt") : "old".getBytes(),
					Files.readAllBytes(stored("dishes_file.txt").toPath()));
			// A fetch renews the saved day to today; otherwise the saved day is left as it was.
			assertEquals("" + (fetched ? today : today - daysBack),
					app.getSharedPreferences("KQDishesPrefs", 0).getString("UpdateFileTime", ""));
		}
	}

	@Test
	public void convertIntoDaysCountsDaysAcrossFebruaryAndNewYear() {
		// A bare instance that is never created is enough, so convertIntoDays must not rely on the
		// activity's state.
		MainActivity main = new MainActivity();
		// January 31 to March 1: leap year 2024, then normal year 2023
		assertEquals(30, main.convertIntoDays(2024, 2, 1) - main.convertIntoDays(2024, 0, 31));
		assertEquals(29, main.convertIntoDays(2023, 2, 1) - main.convertIntoDays(2023, 0, 31));
		// A month end, the leap day and the year end must each step by exactly one day.
		assertEquals(1, main.convertIntoDays(2024, 1, 1) - main.convertIntoDays(2024, 0, 31));
		assertEquals(1, main.convertIntoDays(2024, 2, 1) - main.convertIntoDays(2024, 1, 29));
		assertEquals(1, main.convertIntoDays(2025, 0, 1) - main.convertIntoDays(2024, 11, 31));
		// Pinning one absolute value catches a shift in the count's origin, which the differences
		// above cannot.
		assertEquals(738915, main.convertIntoDays(2024, 0, 15));
	}
}
