/*
 * Drives the browsing path under Robolectric: from category to sub-category to dish list, through
 * fetching and storing a dish image, and on to the recipe screen's zooming, dragging, top bar and
 * sharing. Each screen is built with the intent the previous screen started, so a test checks both
 * the action and extras sent and what the next screen does with them. Rows are made directly
 * through each list's adapter rather than by layout, so performClick reaches each row's own
 * listener.
 */
package com.IxneDor.dishes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneDor.KQDishes.R;
import com.IxneDor.dishes.utilities.NetworkUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class BrowseTest extends ServerTest {

	/**
	 * This is the dish's path on the server; the screens keep it locally as STORED_DISH, in the
	 * same folder with a prefixed file name.
	 */
	static final String DISH = "Pakistani Dishes/Karahi/Chicken Karahi.jpg";
	static final String STORED_DISH = "Pakistani Dishes/Karahi/IxneDor Chicken Karahi.jpg";
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Every screen here reads the dishes list, so each test starts with the served copy stored
	 * locally.
	 */
	@Before
	public void putRecipesFile() throws Exception {
		store("dishes_file.txt", served("dishes_file.txt"));
	}

	/**
	 * Every browsing screen shows its rows in R.id.listView.
	 */
	static ListAdapter list(Activity a) {
		return ((ListView) a.findViewById(R.id.listView)).getAdapter();
	}

	static List<String> rowTexts(Activity a) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list(a).getCount(); i++) {
			// getView with no convertView and no parent builds a detached row, which is enough to
			// read its text.
			texts.add(((TextView) list(a).getView(i, null, null).findViewById(R.id.textView1)).getText().toString());
		}
		return texts;
	}

	static void tapRow(Activity a, String text) {
		// A text that is not in the list gives index -1, so a misspelt row name fails here rather
		// than tapping a wrong row.
		list(a).getView(rowTexts(a).indexOf(text), null, null).performClick();
	}

	/**
	 * Opens the Karahi dish list directly, with the action and extras a sub-category tap sends,
	 * without going through the earlier screens.
	 */
	AllDishes openKarahi() {
		Intent intent = new Intent("com.IxneDor.dishes.ALLDISHES").putExtra("Category", "Pakistani Dishes")
				.putExtra("SubCategory", "Karahi");
		return Robolectric.buildActivity(AllDishes.class, intent).setup().get();
	}

	void assertShowsStoredDish(AllDishes dishes) {
		// The recipe screen must receive the local path of the stored file, not the server path.
		Intent show = nextStarted(dishes, DisplayDishRecipe.class);
		assertEquals("com.IxneDor.dishes.DISPLAYDISHRECIPE", show.getAction());
		assertEquals(stored(STORED_DISH).getPath(), show.getStringExtra("path"));
	}

	@Test
	public void categoryRowOpensItsSubCategoriesWithIconsFromTheServer() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Row 0 is Pakistani Dishes, the first of MainActivity's names.
		list(main).getView(0, null, null).performClick();
		Intent intent = nextStarted(main, SubCategories.class);
		assertEquals("Pakistani Dishes", intent.getStringExtra("Category"));

		SubCategories sub = Robolectric.buildActivity(SubCategories.class, intent).setup().get();
		assertEquals(2, rowTexts(sub).size());
		// The set comparison leaves the order of sub-categories unchecked; only the two names
		// matter.
		assertEquals(new HashSet<String>(Arrays.asList("Karahi", "Rice")), new HashSet<String>(rowTexts(sub)));
		final ImageView icon = (ImageView) list(sub).getView(0, null, null).findViewById(R.id.imageView1);
		// The icon arrives later than the row, so the test polls until a bitmap has replaced the
		// row's starting image.
		waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void subCategoryRowOpensItsDishesAndTheSearchSuggestsThem() throws Exception {
		Intent intent = new Intent().putExtra("Category", "Continental Dishes");
		SubCategories sub = Robolectric.buildActivity(SubCategories.class, intent).setup().get();
		tapRow(sub, "Soups");
		Intent next = nextStarted(sub, AllDishes.class);
		assertEquals("com.IxneDor.dishes.ALLDISHES", next.getAction());
		assertEquals("Continental Dishes", next.getStringExtra("Category"));
		assertEquals("Soups", next.getStringExtra("SubCategory"));

		AllDishes dishes = Robolectric.buildActivity(AllDishes.class, next).setup().get();
		// Unlike the sub-categories, the dishes must come in this order.
		assertEquals(Arrays.asList("Cream of Mushroom", "Minestrone"), rowTexts(dishes));
		final AutoCompleteTextView search = (AutoCompleteTextView) dishes.findViewById(R.id.inputSearch);
		search.setText("Min");
		// Suggestions are filtered asynchronously, so the count is polled; "Min" must match
		// exactly one dish.
		waitUntil(() -> search.getAdapter().getCount() == 1);
		assertEquals("Minestrone", search.getAdapter().getItem(0));
	}

	@Test
	public void dishNotStoredIsDownloadedWithProgressThenShown() throws Exception {
		AllDishes dishes = openKarahi();
		tapRow(dishes, "Chicken Karahi");
		// The tap must show a progress dialog before anything is stored.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// pb.get() is called first, and the dialog is then awaited to close before the file and
		// the started screen are checked.
		dishes.pb.get();
		waitUntil(() -> !progress.isShowing());
		// The stored file must be a byte-for-byte copy of the served image.
		assertArrayEquals(served(DISH), Files.readAllBytes(stored(STORED_DISH).toPath()));
		assertShowsStoredDish(dishes);
	}

	@Test
	public void storedDishOpensWithoutDownloadFromTapOrSuggestion() throws Exception {
		// With the file already stored, neither a tap nor a suggestion may leave pb set; both go
		// straight to the recipe.
		store(STORED_DISH, served(DISH));
		AllDishes dishes = openKarahi();
		tapRow(dishes, "Chicken Karahi");
		assertNull(dishes.pb);
		assertShowsStoredDish(dishes);

		AutoCompleteTextView search = (AutoCompleteTextView) dishes.findViewById(R.id.inputSearch);
		search.setText("Chicken Karahi");
		// The suggestion listener is called directly at position 0 with null views, so it must not
		// need its view arguments.
		search.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertNull(dishes.pb);
		assertShowsStoredDish(dishes);
		// Picking a suggestion clears the search box.
		assertEquals("", search.getText().toString());
	}

	@Test
	public void dishTheServerLacksIsNeitherKeptNorShown() throws Exception {
		String server = System.getProperty(NetworkUtils.SERVER_PROPERTY);
		// Pointing the base address at a folder the server lacks makes the dish fetch fail. The
		// property is global to the JVM and read on each buildUrl call, so the finally block
		// restores it for the other tests.
		System.setProperty(NetworkUtils.SERVER_PROPERTY, server + "none/");
		try {
			AllDishes dishes = openKarahi();
			tapRow(dishes, "Chicken Karahi");
			dishes.pb.get();
			// Idling the main looper runs whatever was posted when the failed fetch ended.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// A failed fetch must leave no file and start no screen.
			assertFalse(stored(STORED_DISH).exists());
			assertNull(shadowOf(dishes).getNextStartedActivity());
		} finally {
			System.setProperty(NetworkUtils.SERVER_PROPERTY, server);
		}
	}

	@Test
	public void dishWithoutNetworkToasts() {
		// With no active network the tap must toast instead of fetching. Mutton Karahi is never
		// stored, so without this setting it would be fetched.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AllDishes dishes = openKarahi();
		tapRow(dishes, "Mutton Karahi");
		assertEquals(app.getString(R.string.no_network_connection_toast), ShadowToast.getTextOfLatestToast());
		assertNull(dishes.pb);
		assertNull(shadowOf(dishes).getNextStartedActivity());
	}

	@Test
	public void longPressDownloadReplacesTheStoredDish() throws Exception {
		store(STORED_DISH, "old".getBytes());
		AllDishes dishes = openKarahi();
		// Idling lets the list lay out its rows, so getChildAt(0) returns a real row.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View row = ((ListView) dishes.findViewById(R.id.listView)).getChildAt(0);
		touch(row, MotionEvent.ACTION_DOWN, 10, 10);
		// Two seconds of looper time between press and release passes the long-press timeout, so
		// the release counts as a long press, not a tap.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		touch(row, MotionEvent.ACTION_UP, 10, 10);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A long press must neither open nor fetch the dish; it only shows the options dialog.
		assertNull(shadowOf(dishes).getNextStartedActivity());
		assertNull(dishes.pb);
		ListView options = dialog.getListView();
		// The dialog offers a single option, Download, with both a name and an image.
		assertEquals(1, options.getAdapter().getCount());
		View download = options.getAdapter().getView(0, null, options);
		assertEquals("Download", ((TextView) download.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(((ImageView) download.findViewById(R.id.imageView1)).getDrawable());

		// Choosing Download closes the dialog and fetches the dish even though an old copy is
		// stored, replacing its bytes.
		options.performItemClick(download, 0, 0);
		assertFalse(dialog.isShowing());
		dishes.pb.get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertArrayEquals(served(DISH), Files.readAllBytes(stored(STORED_DISH).toPath()));
		assertShowsStoredDish(dishes);
	}

	/** The recipe screen over a stored recipe image of 600 x 1500 px, taller than the screen. */
	DisplayDishRecipe openRecipe() throws Exception {
		// The parent folder may not exist yet in a fresh test directory.
		stored(STORED_DISH).getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(stored(STORED_DISH))) {
			// The pixels are left as created; only the 600 x 1500 size matters to the fitting and
			// zoom checks.
			Bitmap.createBitmap(600, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Intent intent = new Intent("com.IxneDor.dishes.DISPLAYDISHRECIPE").putExtra("path", stored(STORED_DISH).getPath());
		return Robolectric.buildActivity(DisplayDishRecipe.class, intent).setup().get();
	}

	/** A touch of one finger per x, y pair. */
	static boolean touch(View view, int action, float... xy) {
		// Takes two values per pointer; an odd trailing value is dropped by the integer division.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids follow the array index, so the first pair is pointer 0.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// Every event has time 0, so a gesture only spans time when the test advances the looper
		// between calls; the return value says whether the view handled the event.
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** One finger stays at 100, 100 while the other moves through the given points of the diagonal. */
	static void pinch(View view, float... diagonal) {
		// Puts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP refer
		// to the moving finger.
		int secondFinger = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		// The second finger lands on the first point, so the first move changes nothing and the
		// zoom follows the ratio of later spacings to the first one.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | secondFinger, 100, 100, diagonal[0], diagonal[0]);
		for (float far : diagonal) {
			touch(view, MotionEvent.ACTION_MOVE, 100, 100, far, far);
		}
		touch(view, MotionEvent.ACTION_POINTER_UP | secondFinger, 100, 100, diagonal[diagonal.length - 1], diagonal[diagonal.length - 1]);
		touch(view, MotionEvent.ACTION_UP, 100, 100);
	}

	/** Where the image now stands in the view. */
	static RectF shown(TouchImageView image) {
		// Maps the drawable's bounds through the view's matrix, giving the image's rectangle in
		// view pixels.
		RectF rect = new RectF(image.getDrawable().getBounds());
		image.getImageMatrix().mapRect(rect);
		return rect;
	}

	@Test
	public void recipeImageFitsZoomsToItsMaxDragsToItsEdgesAndATapTogglesTheTopBar() throws Exception {
		DisplayDishRecipe recipe = openRecipe();
		TouchImageView image = (TouchImageView) recipe.findViewById(R.id.snoop);
		int width = image.getWidth(), height = image.getHeight();
		// Fitted, the tall image fills the full height and is centred across with equal margins,
		// so left plus right equals the width.
		RectF fitted = shown(image);
		assertEquals(0, fitted.top, 0.01f);
		assertEquals(height, fitted.bottom, 0.01f);
		assertTrue(fitted.left > 0);
		assertEquals(width, fitted.left + fitted.right, 0.01f);

		// The finger spacing grows from about 141 px to about 3677 px, a 26-fold spread, so the
		// zoom stops at its cap; the width is expected at four times the fitted width.
		pinch(image, 200, 300, 900, 2700);
		assertEquals(4 * fitted.width(), shown(image).width(), 0.01f);

		touch(image, MotionEvent.ACTION_DOWN, width, height);
		// A drag far past the image's size must stop with its right and bottom edges on the view's
		// edges.
		touch(image, MotionEvent.ACTION_MOVE, -10 * width, -10 * height);
		touch(image, MotionEvent.ACTION_UP, -10 * width, -10 * height);
		assertEquals(width, shown(image).right, 0.01f);
		assertEquals(height, shown(image).bottom, 0.01f);
		touch(image, MotionEvent.ACTION_DOWN, 0, 0);
		// The opposite drag must stop at the left and top edges.
		touch(image, MotionEvent.ACTION_MOVE, 10 * width, 10 * height);
		touch(image, MotionEvent.ACTION_UP, 10 * width, 10 * height);
		assertEquals(0, shown(image).left, 0.01f);
		assertEquals(0, shown(image).top, 0.01f);
		// Pinching back by 1/26 is clamped at zoom 1, which must restore the fitted rectangle
		// exactly, position included.
		pinch(image, 2700, 900, 300, 200);
		assertEquals(fitted, shown(image));

		View bar = recipe.findViewById(R.id.ll_top_bar_menu);
		// The bar starts hidden and each tap toggles it; the looper is idled before each check so
		// the tap's effect has run.
		for (int visibility : new int[] { View.GONE, View.VISIBLE, View.GONE }) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(visibility, bar.getVisibility());
			touch(image, MotionEvent.ACTION_DOWN, 100, 100);
			touch(image, MotionEvent.ACTION_UP, 100, 100);
		}
	}

	@Test
	public void recipeSharesTheImageThroughTheChooserAndFacebook() throws Exception {
		DisplayDishRecipe recipe = openRecipe();
		// Sharing must go through a chooser that wraps an image send carrying a stream extra.
		recipe.findViewById(R.id.iv_share).performClick();
		Intent chooser = shadowOf(recipe).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

		recipe.findViewById(R.id.iv_share_fb).performClick();
		// The result handler, fed this request code and RESULT_OK, must toast success.
		recipe.onActivityResult(64206, Activity.RESULT_OK, null);
		assertEquals("Successfully Posted image on Facebook.", ShadowToast.getTextOfLatestToast());
	}
}
