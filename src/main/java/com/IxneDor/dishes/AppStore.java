package com.IxneDor.dishes;

import android.os.Bundle;

/**
 * Opens the store page of the app whose "imageIndex" it is given, then closes.
 */
public class AppStore extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CallFunc(getIntent().getIntExtra("imageIndex", 0));
		finish();
	}
}
