/*
 * Checks the menus and screens around browsing: the options menu shared by the main, sub-category
 * and dish screens, the quit dialog, the store redirect for the other apps, the more-apps list,
 * the feedback mail and the toast on leaving the main screen. Started intents are read from
 * Robolectric's shadows rather than run, and a chooser is unwrapped to the intent it offers.
 */
package com.IxneDor.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneDor.KQDishes.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class MenusTest extends ServerTest {

	/**
	 * Package name strings in the same order as BaseActivity.appsImages and the more-apps rows, so
	 * one index picks the same app in all three.
	 */
	static final int[] PACKAGES = { R.string.jeeto_inaam_ghar_package, R.string.darood_taj_package,
			R.string.remember_things_package, R.string.madni_puzzle_package, R.string.bachpan_ki_yaden_package,
			R.string.islamic_books_package, R.string.surah_ar_rahman_package, R.string.surah_al_fath_package };
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same extras serve all three screens in the menu loop and the quit test.
	 */
	Intent dishesExtras = new Intent().putExtra("Category", "Baking").putExtra("SubCategory", "Cakes");

	@After
	public void noQuitLeft() {
		// isQuit is static and outlives the activities, so a quit left set here would make later
		// tests' screens finish.
		MainActivity.isQuit = false;
	}

	static Intent chosen(Activity a) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/**
	 * The latest dialog must be a CustomDialogClass that is showing.
	 */
	static CustomDialogClass quitDialog() {
		CustomDialogClass dialog = (CustomDialogClass) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void optionsMenuOfMainSubCategoriesAndAllDishes() throws Exception {
		// One loop covers the three screens, which must offer the same six items.
		for (Class<? extends BaseActivity> screen : new Class[] { MainActivity.class, SubCategories.class, AllDishes.class }) {
			BaseActivity a = Robolectric.buildActivity(screen, dishesExtras).setup().get();
			ShadowActivity shadow = shadowOf(a);
			RoboMenu menu = new RoboMenu(a);
			a.onCreateOptionsMenu(menu);
			assertEquals(6, menu.size());

			shadow.clickMenuItem(R.id.menu_quit);
			// Quit only opens the dialog; dismissing it keeps the screen for the remaining items.
			quitDialog().dismiss();
			shadow.clickMenuItem(R.id.menu_share);
			Intent share = chosen(a);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals(a.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
			shadow.clickMenuItem(R.id.menu_email);
			assertEquals("mailto", chosen(a).getData().getScheme());

			// getDeclaredField looks only at the class itself, so each of these screens must
			// declare its own interstitial field.
			Field interstitial = screen.getDeclaredField("interstitial");
			interstitial.setAccessible(true);
			int[] items = { R.id.menu_more_apps, R.id.menu_logo };
			Class<?>[] targets = { MoreApps.class, Feedback.class };
			for (int i = 0; i < 2; i++) {
				// Clearing the field first shows that receiving the result sets a new one, rather
				// than one left over from creation.
				interstitial.set(a, null);
				shadow.clickMenuItem(items[i]);
				ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
				// Both screens must be started for a result with request code 0, and each intent
				// must resolve to the expected screen.
				assertEquals(0, started.requestCode);
				assertResolves(started.intent, targets[i]);
				shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
				assertNotNull(screen.getSimpleName(), interstitial.get(a));
			}

			shadow.clickMenuItem(R.id.menu_sms);
			// The SMS screen is started without a result and must carry a message body.
			Intent sms = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, sms.getAction());
			assertEquals("sms:40404", sms.getDataString());
			assertNotNull(sms.getStringExtra("sms_body"));
		}
	}

	@Test
	public void quitDialogNoStaysAndYesClosesEveryScreen() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Back on the main screen opens the quit dialog instead of leaving.
		main.get().onBackPressed();
		CustomDialogClass dialog = quitDialog();
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.get().isFinishing());

		// The main and sub-category screens are paused and stopped so they sit in the back stack
		// while the quit happens on the dish screen.
		main.pause().stop();
		ActivityController<SubCategories> sub = Robolectric.buildActivity(SubCategories.class, dishesExtras).setup().pause().stop();
		AllDishes dishes = Robolectric.buildActivity(AllDishes.class, dishesExtras).setup().get();
		shadowOf(dishes).clickMenuItem(R.id.menu_quit);
		quitDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(dishes.isFinishing());
		// The other screens only act on the quit when they come back, so each is restarted and
		// resumed before the check.
		assertTrue(sub.restart().resume().get().isFinishing());
		assertTrue(main.restart().resume().get().isFinishing());
	}

	@Test
	public void quitDialogIconOpensTheAppsStorePageOrElseItsWebPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onBackPressed();
		ImageView icon = (ImageView) quitDialog().findViewById(R.id.iv_surah);
		icon.performClick();
		// The icon starts AppStore from the application context, so the intent is read from the
		// application's shadow.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(AppStore.class.getName(), intent.getComponent().getClassName());
		int index = intent.getIntExtra("imageIndex", -1);
		// Whichever app the dialog shows, its index must match the icon's picture.
		assertEquals(BaseActivity.appsImages[index], shadowOf(icon.getBackground()).getCreatedFromResId());

		String page = "details?id=" + app.getString(PACKAGES[index]);
		AppStore store = Robolectric.buildActivity(AppStore.class, intent).setup().get();
		// By default the market link is started and AppStore finishes straight after.
		assertEquals("market://" + page, shadowOf(store).getNextStartedActivity().getDataString());
		assertTrue(store.isFinishing());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + page));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With activity checking on, an intent that nothing resolves fails to start; only the web
		// page has a handler, so AppStore must fall back to it.
		shadowOf(app).checkActivities(true);
		store = Robolectric.buildActivity(AppStore.class, intent).setup().get();
		assertEquals(web.getData(), shadowOf(store).getNextStartedActivity().getData());
	}

	@Test
	public void moreAppsListsEightAppsAndATapOpensThatAppsStorePage() {
		// The more-apps screen must be reachable by its action name.
		Intent intent = assertResolves(new Intent("com.IxneDor.dishes.MOREAPPS"), MoreApps.class);
		MoreApps more = Robolectric.buildActivity(MoreApps.class, intent).setup().get();
		ListAdapter list = BrowseTest.list(more);
		assertEquals(8, list.getCount());
		for (int i = 0; i < 8; i++) {
			View row = list.getView(i, null, null);
			assertEquals(more.appsName[i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			ImageView icon = (ImageView) row.findViewById(R.id.imageView1);
			assertEquals(BaseActivity.appsImages[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		// Row 3 is the puzzle app, and its tap must end on that app's store page.
		list.getView(3, null, null).performClick();
		assertEquals("market://details?id=" + app.getString(R.string.madni_puzzle_package),
				shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void feedbackMailsTheTypedText() {
		Intent intent = assertResolves(new Intent("com.IxneDor.dishes.FEEDBACK"), Feedback.class);
		Feedback feedback = Robolectric.buildActivity(Feedback.class, intent).setup().get();
		EditText text = (EditText) feedback.findViewById(R.id.feedback_text);
		// The send button is found as the text box's next sibling, by position rather than by id.
		text.setText("More BBQ please");
		((ViewGroup) text.getParent()).getChildAt(1).performClick();
		Intent mail = chosen(feedback);
		assertEquals("mailto:feedback@dishes.example", mail.getDataString());
		assertEquals("More BBQ please", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void leavingMainShowsTheMessageToastWithItsPicture() {
		// Running main through to destroy is what must show the toast.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		Toast toast = ShadowToast.getLatestToast();
		assertNotNull(toast);
		// The toast uses a custom view with a non-empty message and the launcher icon.
		TextView text = (TextView) toast.getView().findViewById(R.id.text);
		assertFalse(text.getText().toString().isEmpty());
		ImageView image = (ImageView) toast.getView().findViewById(R.id.image);
		assertEquals(R.drawable.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
