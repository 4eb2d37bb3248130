/*
 * Shows a banner ad and a list built from appsName and appsImages by MoreAppsCustomAdapter. Each
 * onCreate stores the activity in the static moreApps, which getInstance returns.
 */
package com.IxneDor.dishes;

import android.os.Bundle;
import android.widget.ListView;

import com.IxneDor.KQDishes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MoreApps  extends BaseActivity{
	
	public String[] appsName = {"Jeeto Inaam Ghar"
									,"Darood Taj"
									,"Remember Things"
									,"Madni Puzzle"
									,"Bachpan ki Yaden"
									,"islamic Books"
									,"Surah Ar Rahman with mp3"
									,"Surah Al Fath with mp3"
								};
	ListView lv;
	static MoreApps moreApps;

	/**
	 * Returns the most recently created instance, or null before any onCreate has run.
	 */
	public static MoreApps getInstance() {
	        return moreApps;
	  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main);
	    moreApps = this;
	    AdView mAdView = (AdView) findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	    
	    lv = (ListView) findViewById(R.id.listView);
	    lv.setAdapter(new MoreAppsCustomAdapter(this, appsName, appsImages));
	    
	}

}
