/*
 * Lists the sub-categories of the dish category named in the intent's "Category" extra, reading
 * them from a text file in a hidden folder on external storage. The file holds three-line records:
 * a number, a sub-category name and an image path. A name is kept when its number falls in the
 * range the category picks, and a HashSet drops repeated names before they fill the list. Each row
 * loads an icon from a URL built from its name, and tapping a row opens the dish list with both
 * the category and the sub-category. The options menu offers quit, share, email, more apps,
 * feedback and SMS. Coming back from the two screens started with request code 0 loads an
 * interstitial ad.
 */
package com.IxneDor.dishes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneDor.KQDishes.R;
import com.IxneDor.dishes.utilities.NetworkUtils;
import com.androidhive.imagefromurl.ImageLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class SubCategories extends BaseActivity{
	
	 private InterstitialAd interstitial;
	 /**
	  * Filled from hash_sub_categories after the file is read, so its order follows the set's
	  * iteration order, not the file's.
	  */
	 ArrayList<String> arrr_sub_categories = new ArrayList<String>();
	 HashSet<String> hash_sub_categories = new HashSet<String>();
	
	ListView lv;
	String Category = null;
	
	private String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.sub_category);
	    
	    lv = (ListView) findViewById(R.id.listView);
		
		Bundle extra = getIntent().getExtras();
        if (extra != null) {
        	Category = extra.getString("Category");
        }   
        
        TextView tvCategory = (TextView) findViewById(R.id.textView1);
    	
    	tvCategory.setText(Category);
        
        AdView mAdView = (AdView) findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
  	    
        //Get <Category> and Based on this Category Read the Dishes from File.
	
    	String sdcard= Environment.getExternalStorageDirectory()+"/.KQDishes/";
		File file = new File(sdcard, getResources().getString(R.string.file_name));
		
		try {
		    BufferedReader br = new BufferedReader(new FileReader(file));
		    String number_of_array_position;
		    int min=0,max=0;
		    
		    // Each category owns a block of 5000 record numbers. For example, "Chinese Dishes"
		    // keeps 10001 to 15000, so a record numbered 10234 is listed and one numbered 5000 is
		    // not. An unlisted category leaves both bounds at 0, which matches only records
		    // numbered 0.
		    if(Category.equals("Pakistani Dishes"))
		    {
		    	min = 1;
		    	max = 5000;
		    }
		    else if(Category.equals("Continental Dishes"))
		    {
		    	min = 5001;
		    	max = 10000;
		    }
		    else if(Category.equals("Chinese Dishes"))
		    {
		    	min = 10001;
		    	max = 15000;
		    }
		    else if(Category.equals("Italian Dishes"))
		    {
		    	min = 15001;
		    	max = 20000;
		    }
		    else if(Category.equals("Baking"))
		    {
		    	min = 20001;
		    	max = 25000;
		    }
		    else if(Category.equals("Mughal Dishes"))
		    {
		    	min = 25001;
		    	max = 30000;
		    }
		    while ((number_of_array_position=br.readLine()) != null)//Reads Cell number for sub-category
			{
				// Both branches consume the name and image lines, so the next readLine lands on a
				// record number. Dropping either read would shift the three-line stride.
				if(Integer.parseInt(number_of_array_position)>=min && Integer.parseInt(number_of_array_position)<=max)
				{
					String Sub_Category = br.readLine();//Reads name for sub-category
					
					// Adding to a set collapses a sub-category that appears in several records
					// into one row.
					hash_sub_categories.add(Sub_Category);
					String image_path = br.readLine();//Reads path for image in Category
													//Not using right now.
				}
				else//its used to turn br forward because we dont need this info for now
				{
					String Sub_Category = br.readLine();//Reads name for sub-category
					String image_path = br.readLine();//Reads path for image in Category					
				}
			}
			br.close();
		}
		catch (IOException e) {
			// keeps whatever sub-categories were read before the failure
		}    
		Iterator<String> iterator = hash_sub_categories.iterator();
		 
		while (iterator.hasNext()){
		   arrr_sub_categories.add(iterator.next());
		}
	    
	    lv.setAdapter(new CustomAdapter2(this, arrr_sub_categories));
	}

	  @Override
	  protected void onResume() {
		super.onResume();
		// isQuit is a static flag on MainActivity. Checking it on resume lets this screen close
		// itself when it comes back to the front after the flag was set.
		if(MainActivity.isQuit)
		{
			finish();
		}
	  }



	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	  }

	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	            // Quit returns true at once. The other entries run their action and then defer to
	            // the superclass.
	            case R.id.menu_quit:
	            	Quit();
	                return true;
	            case R.id.menu_share:
	            	SendIt();
	            	return super.onOptionsItemSelected(item);
	            case R.id.menu_email:
	            	SendEmail();
	            	return super.onOptionsItemSelected(item);
	            case R.id.menu_more_apps:
			       // More apps and feedback both use request code 0, so returning from either one
			       // triggers the interstitial in onActivityResult.
			       Intent intent_more_apps = new Intent(
							   "com.IxneDor.dishes.MOREAPPS");
        		startActivityForResult(intent_more_apps,0);
	            	
	            	return super.onOptionsItemSelected(item);
	            case R.id.menu_logo:
	            	  Intent intent_feedback = new Intent(
	    					   "com.IxneDor.dishes.FEEDBACK");
	              		startActivityForResult(intent_feedback, 0);
	            	return super.onOptionsItemSelected(item);
	            case R.id.menu_sms:
	            	sendLongSMS();
	            	return super.onOptionsItemSelected(item);
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	  }
public void SendEmail()
{
    // ACTION_VIEW on a mailto URI is handled by email apps. The subject carries the current
    // category.
    Intent emailIntent = new Intent(Intent.ACTION_VIEW);//get action view for any email client	
    emailIntent.setData(Uri.parse("mailto:dishes.feedback@example.com"));
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "KQ Dishes => "+Category);
    emailIntent.putExtra(Intent.EXTRA_TEXT,"AsalamoAlikum, I am from... ,"+
										"\nMy skype id is...,"+				    															    	
										"\nMy favorite dish is ");
    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
}
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data)
	  {
		  super.onActivityResult(requestCode, resultCode, data);
	      if(requestCode==0)
	      {
	    	    // Create the interstitial
	            interstitial = new InterstitialAd(this);
	            interstitial.setAdUnitId(AD_UNIT_ID);
	            
	            // The ad is shown as soon as it loads. A failed load is ignored and nothing is
	            // shown.
	            interstitial.setAdListener(new AdListener() {
	                @Override
	                public void onAdLoaded() {
	                	interstitial.show();
	                }
	                
	                @Override
	                public void onAdFailedToLoad(int error) {
	                }
	            });

	          // Create ad request.
	          AdRequest interstitialad = new AdRequest.Builder().build();

	          // Begin loading your interstitial.
	          interstitial.loadAd(interstitialad);
	     }
     }

/**
 * An inner, non-static adapter, so CallFunc can read the enclosing activity's Category when a row
 * is tapped.
 */
public class CustomAdapter2 extends BaseAdapter {
	
    ArrayList<String> result;
    Context context;
    
    public ImageLoader imageLoader; 
    
    private LayoutInflater inflater=null;
    
    public CustomAdapter2(Context mainActivity, ArrayList<String> arrr_) {
        result=arrr_;
        context=mainActivity;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        imageLoader=new ImageLoader(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the sub-category name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public class Holder
    {
        TextView tv;
        ImageView ivThumbnail;
    }




    
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			 // Each call inflates a new row and Holder. The position is final so the click
			 // listener can capture it.
			 final Holder holder=new Holder();
			 View rowView;
			 rowView = inflater.inflate(R.layout.sub_categories_inner, null);
			 holder.tv=(TextView) rowView.findViewById(R.id.textView1);
			 holder.ivThumbnail=(ImageView) rowView.findViewById(R.id.imageView1);
			 holder.tv.setText(result.get(position));
			 
			 rowView.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	CallFunc(position);
		            }
		     });
					// The icon URL is built from the row text; for example, "Beef Curry" gives
					// Icons/Beef Curry.png. Only spaces are then replaced with %20 in the URL
					// string.
					URL url = NetworkUtils.buildUrl("Icons/"+result.get(position)+".png");
					String newUrl = url.toString();
					newUrl = newUrl.replace(" ", "%20");
					
					imageLoader.DisplayImage(newUrl, holder.ivThumbnail);
			return rowView;
		}
	public void CallFunc(int position)
	{
		Intent intent = new Intent("com.IxneDor.dishes.ALLDISHES");//Opens the dish list for the chosen category and sub-category
		// Category comes from the enclosing activity and SubCategory from the tapped row.
		intent.putExtra("Category", Category);
		intent.putExtra("SubCategory", result.get(position));
		context.startActivity(intent);	
	}

}
}
