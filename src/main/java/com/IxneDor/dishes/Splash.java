package com.IxneDor.dishes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.IxneDor.KQDishes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Splash extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.splash);

	    AdView mAdView2 = (AdView) findViewById(R.id.ad2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
         
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    // Starting at 1 and adding 0.27 per tick, 80 is reached after about 293 runs. The first
	    // run is immediate and the rest are 50 ms apart, so the wait is roughly 14.6 seconds.
	    mProgress = 1.0f;
	    // this runnable increments mProgress and
	    // posts itself back to the handler after a delay.
        mProgressRunner.run();

	}

	// handler and runnable for the splash delay.
	// The runnable re-posts itself every 50
	// milliseconds until mProgress reaches 80,
	// then opens the main activity.
	Handler mHandler = new Handler();
	Runnable mProgressRunner = new Runnable() {

	     @Override
	     public void run() {
	         mProgress += 0.27;
	         if(mProgress < 80)
	         {
	        	 mHandler.postDelayed(mProgressRunner, 50);
	         }
	         else
	         {
	        	 if(mProgress >= 80)
	        	 {
	        		 final Intent intent = new Intent("com.IxneDor.dishes.MAINACTIVITY");
	        		 startActivity(intent);
	        	 }
	         }
	     }
	};
	/**
	 * This initial value is overwritten in onCreate before the runnable first runs.
	 */
	private float mProgress = 100.f;@Override
	protected void onPause() {
	 super.onPause();
	 // Finishing on pause takes the splash off the back stack once the main activity covers it.
	 finish();
	}

}
