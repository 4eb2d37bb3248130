/*
 * Base activity that gives its subclasses shared menu actions: opening a store page for one of
 * eight apps by position, starting a preset SMS, sharing preset text, and showing a quit dialog.
 * Quit picks a random index into appsImages and passes both the icon and the index to
 * CustomDialogClass. The icon order in appsImages matches CallFunc's positions 0 to 7.
 */
package com.IxneDor.dishes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBarActivity;

import com.IxneDor.KQDishes.R;

import java.util.Random;

public class BaseActivity extends ActionBarActivity {

	/**
	 * A position outside 0 to 7 keeps the default remember_things package. The market: link is
	 * tried first, and if no app handles it, ActivityNotFoundException falls back to the web store
	 * page.
	 */
	public void CallFunc(int position) {

		String appName = getResources().getString(R.string.remember_things_package);

		switch (position) {
			case 0:
				appName = getResources().getString(R.string.jeeto_inaam_ghar_package);
				break;
			case 1:
				appName = getResources().getString(R.string.darood_taj_package);
				break;
			case 2:
				appName = getResources().getString(R.string.remember_things_package);
				break;
			case 3:
				appName = getResources().getString(R.string.madni_puzzle_package);
				break;
			case 4:
				appName = getResources().getString(R.string.bachpan_ki_yaden_package);
				break;
			case 5:
				appName = getResources().getString(R.string.islamic_books_package);
				break;
			case 6:
				appName = getResources().getString(R.string.surah_ar_rahman_package);
				break;
			case 7:
				appName = getResources().getString(R.string.surah_al_fath_package);
				break;
		}

		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
					+ appName)));
		}
	}

	/**
	 * Opens a messaging app with the number and body filled in; the user still has to send it.
	 */
	public void sendLongSMS() {
		String phoneNumber = "40404";
		String message = "Follow recipe_updates";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));
		intent.putExtra("sms_body", message);
		startActivity(intent);
	}

	/**
	 * Lets the user choose an app to share the preset subject and text as plain text.
	 */
	public void SendIt() {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
		i.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));
		startActivity(Intent.createChooser(i, getString(R.string.share_title)));
	}

	/**
	 * Index i here is the same app as position i in CallFunc; for example index 1 is darood_taj in
	 * both.
	 */
	public static int[] appsImages = { R.drawable.jeeto_inaam_ghar, R.drawable.darood_taj, R.drawable.remember_things,
			R.drawable.madni_puzzle, R.drawable.bachpan_ki_yaden, R.drawable.islamic_books, R.drawable.surah_ar_rahman,
			R.drawable.surah_al_fath };

	public void Quit() {
		Random random = new Random();
		// nextInt(appsImages.length) gives 0 to 7, so every icon can be picked.
		int index = random.nextInt(appsImages.length);
		CustomDialogClass cdd = new CustomDialogClass(BaseActivity.this, appsImages[index], index);
		cdd.show();
	}
}
