/*
 * Quit confirmation dialog shown over an activity, with yes and no buttons and an app icon. Yes
 * sets MainActivity.isQuit and finishes the activity, no closes the dialog, and tapping the icon
 * opens AppStore with the icon's index as "imageIndex".
 */
package com.IxneDor.dishes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.IxneDor.KQDishes.R;

public class CustomDialogClass extends Dialog implements android.view.View.OnClickListener {

	public Activity c;
	public Dialog d;
	public Button yes, no;
	int appIcon;
	int appIconIndex;
	ImageView ivAppIcon;
	
	public CustomDialogClass(Activity a,int appIcon,int appIconIndex) {
		super(a);
		this.c = a;
		this.appIcon=appIcon;
		this.appIconIndex=appIconIndex;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		yes = (Button) findViewById(R.id.btn_yes);
		no = (Button) findViewById(R.id.btn_no);
		ivAppIcon = (ImageView) findViewById(R.id.iv_surah);

		// Shows the icon chosen by Quit; appIconIndex is what identifies it to AppStore.
		ivAppIcon.setBackgroundResource(appIcon);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		ivAppIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_yes:
				MainActivity.isQuit = true;
				c.finish();
				break;
			case R.id.btn_no:
				dismiss();
				break;
			case R.id.iv_surah:
				Intent i = new Intent().setClass(c, AppStore.class);
				i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("imageIndex", appIconIndex);
				// Starts AppStore from the application context, which is not an activity, so a
				// new-task flag is set on the intent.
				c.getApplication().startActivity(i);
				break;
		}
		// Runs after each of the three buttons, so the dialog also closes when the icon opens
		// AppStore.
		dismiss();
	}
}
