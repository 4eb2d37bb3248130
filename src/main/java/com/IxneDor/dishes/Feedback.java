/*
 * Shows the feedback layout. SendEmail takes a View so that the layout's button can call it,
 * builds a mailto view intent with a fixed subject and the box's current text, and offers that
 * intent through a chooser.
 */
package com.IxneDor.dishes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.IxneDor.KQDishes.R;

/**
 * A text box whose text the send button mails to the feedback address.
 */
public class Feedback extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
	}

	public void SendEmail(View v) {
		Intent emailIntent = new Intent(Intent.ACTION_VIEW);
		emailIntent.setData(Uri.parse("mailto:feedback@dishes.example"));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "KQ Dishes feedback");
		emailIntent.putExtra(Intent.EXTRA_TEXT, ((EditText) findViewById(R.id.feedback_text)).getText().toString());
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
}
