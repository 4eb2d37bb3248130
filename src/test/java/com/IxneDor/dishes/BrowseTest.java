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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneDor.KQDishes.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class BrowseTest extends ServerTest {

	static final String DISH = "Pakistani Dishes/Karahi/Chicken Karahi.jpg";
	static final String STORED_DISH = "Pakistani Dishes/Karahi/IxneDor Chicken Karahi.jpg";
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void putRecipesFile() throws Exception {
		store("dishes_file.txt", served("dishes_file.txt"));
	}

	static ListAdapter list(Activity a) {
		return ((ListView) a.findViewById(R.id.listView)).getAdapter();
	}

	static List<String> rowTexts(Activity a) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list(a).getCount(); i++) {
			texts.add(((TextView) list(a).getView(i, null, null).findViewById(R.id.textView1)).getText().toString());
		}
		return texts;
	}

	static void tapRow(Activity a, String text) {
		list(a).getView(rowTexts(a).indexOf(text), null, null).performClick();
	}

	AllDishes openKarahi() {
		Intent intent = new Intent("com.IxneDor.dishes.ALLDISHES").putExtra("Category", "Pakistani Dishes")
				.putExtra("SubCategory", "Karahi");
		return Robolectric.buildActivity(AllDishes.class, intent).setup().get();
	}

	void assertShowsStoredDish(AllDishes dishes) {
		Intent show = nextStarted(dishes, DisplayDishRecipe.class);
		assertEquals("com.IxneDor.dishes.DISPLAYDISHRECIPE", show.getAction());
		assertEquals(stored(STORED_DISH).getPath(), show.getStringExtra("path"));
	}

	@Test
	public void categoryRowOpensItsSubCategoriesWithIconsFromTheServer() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		list(main).getView(0, null, null).performClick();
		Intent intent = nextStarted(main, SubCategories.class);
		assertEquals("Pakistani Dishes", intent.getStringExtra("Category"));

		SubCategories sub = Robolectric.buildActivity(SubCategories.class, intent).setup().get();
		assertEquals(2, rowTexts(sub).size());
		assertEquals(new HashSet<String>(Arrays.asList("Karahi", "Rice")), new HashSet<String>(rowTexts(sub)));
		final ImageView icon = (ImageView) list(sub).getView(0, null, null).findViewById(R.id.imageView1);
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
		assertEquals(Arrays.asList("Cream of Mushroom", "Minestrone"), rowTexts(dishes));
		final AutoCompleteTextView search = (AutoCompleteTextView) dishes.findViewById(R.id.inputSearch);
		search.setText("Min");
		waitUntil(() -> search.getAdapter().getCount() == 1);
		assertEquals("Minestrone", search.getAdapter().getItem(0));
	}

	@Test
	public void dishNotStoredIsDownloadedWithProgressThenShown() throws Exception {
		AllDishes dishes = openKarahi();
		tapRow(dishes, "Chicken Karahi");
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		dishes.pb.get();
		waitUntil(() -> !progress.isShowing());
		assertArrayEquals(served(DISH), Files.readAllBytes(stored(STORED_DISH).toPath()));
		assertShowsStoredDish(dishes);
	}

	@Test
	public void storedDishOpensWithoutDownloadFromTapOrSuggestion() throws Exception {
		store(STORED_DISH, served(DISH));
		AllDishes dishes = openKarahi();
		tapRow(dishes, "Chicken Karahi");
		assertNull(dishes.pb);
		assertShowsStoredDish(dishes);

		AutoCompleteTextView search = (AutoCompleteTextView) dishes.findViewById(R.id.inputSearch);
		search.setText("Chicken Karahi");
		search.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertNull(dishes.pb);
		assertShowsStoredDish(dishes);
		assertEquals("", search.getText().toString());
	}

	@Test
	public void dishWithoutNetworkToasts() {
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
		shadowOf(android.os.Looper.getMainLooper()).idle();
		((ListView) dishes.findViewById(R.id.listView)).getChildAt(0).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView options = dialog.getListView();
		assertEquals(1, options.getAdapter().getCount());
		View download = options.getAdapter().getView(0, null, options);
		assertEquals("Download", ((TextView) download.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(((ImageView) download.findViewById(R.id.imageView1)).getDrawable());

		options.performItemClick(download, 0, 0);
		assertFalse(dialog.isShowing());
		dishes.pb.get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertArrayEquals(served(DISH), Files.readAllBytes(stored(STORED_DISH).toPath()));
		assertShowsStoredDish(dishes);
	}

	DisplayDishRecipe openRecipe() throws Exception {
		store(STORED_DISH, served(DISH));
		Intent intent = new Intent("com.IxneDor.dishes.DISPLAYDISHRECIPE").putExtra("path", stored(STORED_DISH).getPath());
		return Robolectric.buildActivity(DisplayDishRecipe.class, intent).setup().get();
	}

	/** A touch of one finger per x, y pair. */
	static boolean touch(View view, int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void recipeImageZoomsUpToItsMaxAndATapTogglesTheTopBar() throws Exception {
		DisplayDishRecipe recipe = openRecipe();
		TouchImageView image = (TouchImageView) recipe.findViewById(R.id.snoop);
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		View bar = recipe.findViewById(R.id.ll_top_bar_menu);
		assertEquals(View.GONE, bar.getVisibility());
		for (int visibility : new int[] { View.VISIBLE, View.GONE }) {
			touch(image, MotionEvent.ACTION_DOWN, 100, 100);
			touch(image, MotionEvent.ACTION_UP, 100, 100);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(visibility, bar.getVisibility());
		}

		int secondFinger = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(image, MotionEvent.ACTION_DOWN, 300, 300);
		touch(image, MotionEvent.ACTION_POINTER_DOWN | secondFinger, 300, 300, 600, 600);
		for (float far : new float[] { 900, 2700, 8100 }) {
			touch(image, MotionEvent.ACTION_MOVE, 0, 0, far, far);
		}
		touch(image, MotionEvent.ACTION_POINTER_UP | secondFinger, 0, 0, 8100, 8100);
		touch(image, MotionEvent.ACTION_UP, 0, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		assertEquals(4f, values[Matrix.MSCALE_X], 0.001f);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void recipeSharesTheImageThroughTheChooserAndFacebook() throws Exception {
		DisplayDishRecipe recipe = openRecipe();
		recipe.findViewById(R.id.iv_share).performClick();
		Intent chooser = shadowOf(recipe).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

		recipe.findViewById(R.id.iv_share_fb).performClick();
		recipe.onActivityResult(64206, Activity.RESULT_OK, null);
		assertEquals("Successfully Posted image on Facebook.", ShadowToast.getTextOfLatestToast());
	}
}
