/*
 * Shows a list of six dish categories under a banner ad, and keeps a recipe file in a hidden
 * folder on external storage up to date from the network. On Android 6 and later, onCreate first
 * asks for the write-storage permission. Once it is held, fetchRecipesFile decides whether to
 * download. It stores a day count from convertIntoDays in SharedPreferences, and
 * CheckUpdateFileTime compares it with today. The inner Progressbar task copies the file off the
 * main thread. Menu items open sharing, mail, SMS and two other screens, and returning from those
 * screens loads an interstitial ad; on destroy a random message is shown in a custom toast.
 */
package com.IxneDor.dishes;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneDor.KQDishes.R;
import com.IxneDor.dishes.utilities.NetworkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MainActivity extends BaseActivity {
	/**
	 * Category images and names each list six entries in the same order of categories. An entry
	 * added to one array needs its partner in the other at the same index, because onCreate hands
	 * both arrays to CustomAdapter.
	 */
	public static int[] foodImages = { R.drawable.pakistani,R.drawable.continental,R.drawable.chinese,
		R.drawable.italian,R.drawable.baking,R.drawable.mughal};
	public static String[] foodName = { "Pakistani Dishes","Continental Dishes","Chinese Dishes","Italian Dishes",
		"Baking","Mughal Dishes" };
	/**
	 * Static, so it outlives a single instance. onCreate resets it to false, and onResume finishes
	 * the activity while it is true.
	 */
	static boolean isQuit = false;
	ListView lv;
	Progressbar pb;
	/**
	 * Matched in onRequestPermissionsResult to tell the storage permission reply apart from other
	 * requests.
	 */
	private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
/**
 * Name of the SharedPreferences file holding the "isFile" and "UpdateFileTime" keys. Every read
 * and write in this class uses it, including the download task's failure path.
 */
public final String PREFS_NAME = "KQDishesPrefs";
/**
 * Today's date as a day count. fetchRecipesFile and CheckUpdateFileTime rewrite it each time they
 * run, and it stays 0 until one of them has.
 */
public static Integer totalCurrentDays=0;

@Override
protected void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);

	// Cleared on every create, so a quit flag left over in the static field does not close a
	// freshly started screen.
	isQuit = false;
	lv = (ListView) findViewById(R.id.listView);

	AdView adView = (AdView)findViewById(R.id.ad);
	AdRequest request = new AdRequest.Builder().build();
	adView.loadAd(request);
	// Assign adapter to ListView
	lv.setAdapter(new CustomAdapter(this, foodName, foodImages));

	//Check API version
	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
		// Marshmallow+
		int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Without the permission, the request is sent and onCreate ends here. The download then
		// starts from onRequestPermissionsResult, and only if the user grants it.
		if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					REQUEST_CODE_ASK_PERMISSIONS);

			return;
		} else {
			fetchRecipesFile();
		}

	}else{
		// Before Android 6 the permission is granted at install, so the fetch can start at once.
		fetchRecipesFile();
	}



}

@Override
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	switch (requestCode) {
		case REQUEST_CODE_ASK_PERMISSIONS:
			// An empty result array counts as a refusal, since Android can return one when the
			// request is interrupted.
			if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
				Log.d("UrduDishes","onRequestPermissionsResult");
				fetchRecipesFile();
			} else {
				// On refusal nothing is downloaded in this run, and a centered long toast shows
				// the permission message instead.
				Toast toast = Toast.makeText(this, R.string.permission_deny, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		default:
			// Request codes other than this activity's own are handed to the base class.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}

/**
 * Starts the recipe download when it is needed, and does nothing at all without an active network.
 * A missing dishes_file.txt always triggers a download and records today as the update date. An
 * existing file is fetched again only when CheckUpdateFileTime returns true. The "isFile"
 * preference records the decision, with "NO" meaning a fetch was started.
 */
public void fetchRecipesFile() {
	if (networkAvailable()) {

		String sdcard = Environment.getExternalStorageDirectory()+"/.KQDishes/"; //getting the external directory of the phone
		File dishes_file = new File(sdcard,"dishes_file.txt");
		if(!dishes_file.exists()){
			//get the SharedPreferences object that will contain your preferences,
			//the MODE_PRIVATE means that this file will be modified only from your app
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			//get the editor of the file to modify it.
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("isFile", "NO");

			// Calendar.MONTH is zero-based; convertIntoDays corrects this by adding one.
			Calendar c = Calendar.getInstance();
			Integer Current_day = c.get(Calendar.DATE);
			Integer Current_month = c.get(Calendar.MONTH);
			Integer Current_year = c.get(Calendar.YEAR);

			// Today is stored before the download begins. If the task fails, its catch block
			// removes this key again.
			totalCurrentDays = convertIntoDays(Current_year,Current_month,Current_day);
			editor.putString("UpdateFileTime",totalCurrentDays.toString());

			editor.commit();
			// execute runs doInBackground on a background thread, and the task object is kept in
			// pb.
			pb = (Progressbar) new Progressbar(this).execute();
		}else{

			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			// CheckUpdateFileTime renews the stored date whenever it returns true, so the next
			// refresh is counted from today.
			boolean flag_update_file = CheckUpdateFileTime();
			SharedPreferences.Editor editor = settings.edit();
			if(flag_update_file)
			editor.putString("isFile", "NO");
			else
			editor.putString("isFile", "YES");
			editor.commit();
			// The flag is written, committed and read back, so "NO" here means flag_update_file
			// was true.
			String isFileExists = settings.getString("isFile", "");
			if(isFileExists.equals("NO")){
				pb = (Progressbar) new Progressbar(this).execute();
			}
		}

	}
}


/**
 * Returns true only when an active network exists and is connected or connecting. A null network
 * info means there is no network, so the result is false.
 */
public boolean networkAvailable() {
	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo ni = cm.getActiveNetworkInfo();
	if (ni == null) {
		return false;
	} else
		return ni.isConnectedOrConnecting();
}


/**
 * Returns whether the file is due for a refresh by comparing today's day count with the stored
 * one. With no stored date, today is saved and true is returned. A difference of 0 to 29 days
 * returns false and writes nothing. A negative difference, as after the device clock moves back,
 * or one of 30 or more saves today and returns true. Example: stored 739300 and today 739329 give
 * 29 and false; today 739330 gives 30 and true.
 */
public boolean CheckUpdateFileTime(){
	boolean updateNeeded = true;
	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	String temp = settings.getString("UpdateFileTime", "");

	Calendar c = Calendar.getInstance();
	Integer Current_day = c.get(Calendar.DATE);
	Integer Current_month = c.get(Calendar.MONTH);
	Integer Current_year = c.get(Calendar.YEAR);

	totalCurrentDays = convertIntoDays(Current_year,Current_month,Current_day);
	if(temp.equals("")){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("UpdateFileTime",totalCurrentDays.toString());


		editor.commit();
	}else{
		// Every value this class writes under this key comes from Integer.toString, so parseInt
		// receives digits.
		Integer differenceDate = totalCurrentDays -Integer.parseInt(temp);
		if(differenceDate < 30){
			if(differenceDate< 0){
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("UpdateFileTime",totalCurrentDays.toString());
				editor.commit();
				updateNeeded = true;
			}else{
				updateNeeded = false;
			}

		}else{
			// From 30 days on the stored date is renewed to today, so the next download is 30 days on.
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("UpdateFileTime",totalCurrentDays.toString());
			editor.commit();
			updateNeeded = true;
		}
	}
	return updateNeeded;
}

/**
 * Turns a date into a day count from a fixed start; here it is used only to compare two dates.
 * year is the calendar year, month is zero-based as from Calendar.MONTH, and day runs from 1 to
 * 31. Every fourth year counts as a leap year, with no century rule. Example: year 2025, month 2
 * (March), day 5 becomes year 2024 and month 3. Then 506 leap years and 1518 normal years give
 * 739266 days, and March adds 59. Since 2025 is not divisible by 4, the total is 739330.
 */
public int convertIntoDays(int year, int month, int day) {


	int temp_year = year;
	// Only the years before the given one are counted in full; the current year contributes
	// through the month and day.
	year -= 1;
	// Shifts Calendar's months from 0 to 11 onto 1 to 12 to match the table below.
	month += 1;

	// Integer divsion will take the floor value
	int leap_years = year / 4;
	int normal_years = year - leap_years;

	// Each leap year has 366 days, so find the total
	int yearIntoDays = (normal_years * 365) + (leap_years * 366);

	// Find how many days into the month we are
	int monthIntoDays=0;

	// Days in all months before this one in a common year. A month outside 1 to 12 leaves the
	// value at 0.
	if(month==1)
	monthIntoDays = 0;
	else if(month==2)
	monthIntoDays = 31;
	else if(month==3)
	monthIntoDays = 59;
	else if(month==4)
	monthIntoDays = 90;
	else if(month==5)
	monthIntoDays = 120;
	else if(month==6)
	monthIntoDays = 151;
	else if(month==7)
	monthIntoDays = 181;
	else if(month==8)
	monthIntoDays = 212;
	else if(month==9)
	monthIntoDays = 243;
	else if(month==10)
	monthIntoDays = 273;
	else if(month==11)
	monthIntoDays = 304;
	else if(month==12)
	monthIntoDays = 334;


	// Add the month into days, accounting for leap years
	if ((temp_year%4)==0 && month>2)monthIntoDays += 1;
	// In a year divisible by 4, every month from March on gets one extra day. Example: March 1
	// 2024 gives 738900 + 59 + 1 + 1 = 738961.
	int total_days = yearIntoDays + monthIntoDays + day;
	return total_days;
}

/**
 * Returning true lets the menu from R.menu.main be shown.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
}

/**
 * Quit returns true at once. Every other item, including any not matched here, falls through to
 * the base class after its action.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle item selection
	int id = item.getItemId();
	if (id == R.id.menu_quit) {
		Quit();

		return true;

	} else if (id == R.id.menu_share) {
		SendIt();
	} else if (id == R.id.menu_email) {
		SendEmail();
  	} else if (id == R.id.menu_more_apps) {
		// This screen and the feedback screen are both started by a custom action string with
		// request code 0. onActivityResult answers that code with an interstitial ad.
		Intent intent_more_apps = new Intent(
				"com.IxneDor.dishes.MOREAPPS");
		startActivityForResult(intent_more_apps, 0);
	} else if (id == R.id.menu_logo) {
		Intent intent_feedback = new Intent(
				"com.IxneDor.dishes.FEEDBACK");
		startActivityForResult(intent_feedback, 0);
	} else if (id == R.id.menu_sms) {
		sendLongSMS();
	}

	return super.onOptionsItemSelected(item);
}

/**
 * Opens a chooser for a mailto view intent, with the subject and a fill-in body already set.
 */
public void SendEmail() {

	Intent emailIntent = new Intent(Intent.ACTION_VIEW);
	Uri uri = Uri.parse("mailto:feedback@dishes.example");

	emailIntent.setData(uri);
	emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Urdu Dishes (KQ Dishes)");
	emailIntent.putExtra(Intent.EXTRA_TEXT,
			"AsalamoAlikum, I am from... ,\nMy skype id is...,\nMy favorite dish is ");
	startActivity(Intent.createChooser(emailIntent, "Send mail..."));

}

private InterstitialAd interstitial;
/**
 * Ad unit ID given to each interstitial built in onActivityResult.
 */
private String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Request code 0 comes from the more-apps and feedback screens, and a new interstitial is
	// built each time one of them returns.
	if (requestCode == 0) {
		// Show Google Ad
		interstitial = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId(AD_UNIT_ID);

		// The ad is shown as soon as it loads. A failed load is ignored, so the user sees nothing.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// show interstitial ad when it loads
				interstitial.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}

@Override
public void onBackPressed() {
	// Back goes through the same Quit call as the quit menu item instead of the default back
	// handling.
	Quit();
}

@Override
protected void onResume() {
	super.onResume();
	// A set quit flag closes the activity as soon as it comes to the foreground.
	if (isQuit)
	finish();
}//end onResume

/**
 * Message pool for the farewell toast. onDestroy fills it and clears it at the end, so a later
 * call does not stack a second copy.
 */
ArrayList<String> arrr_msgs = new ArrayList<String>();


@Override
protected void onDestroy() {
	super.onDestroy();
	// The list is refilled on every destroy, and the texts are shown exactly as written.
	arrr_msgs.add("Please don't forget me, my parents, my family and my team in your prayers. Faris Hamdani");
	arrr_msgs.add("Naimat Ka Milna Azmaish Hai K Tumne Shukar Ada Kia Ya Na Shukri Ki. Noor Labs");
	arrr_msgs.add("ALLAH Pak se Rishta Jordo sub tutay rishte jud jaye ge. Noor Labs");
	arrr_msgs.add("Note: Dear users, \"If you have any suggestions or bugs to report, Please send us email.\" ");
	arrr_msgs.add("Zamana buray logo ki burai ki waja se kharab nahi hota Balky Achay logo ki khamoshi ki waja se kharab hota hai. Noor Labs");
	arrr_msgs.add("Hamesha RABB SayPur'Umeed Rehna Kiyun Kay Kayenaat Mein Jitni Jaldi RAB Raazi Hota Hai Itni Jaldi Koi Raazi NahiHota.");
	arrr_msgs.add("Zindgi me jo chaho hasil kr lo. Bus Itna khayal rakhna K Apki manzil ka Rasta kabhi logon ky Dilon ko Torta Huwa Na guzry. Noor Labs");
	arrr_msgs.add("Kisi Ko Haqeer Our Kamzor Na Smjho. Q K, Rasty Main Chota Sa Patthar Bhi Ap Ko Munh K Bal Gira Skta Ha. (Ap ka dost Faris Hamdani)");
	arrr_msgs.add("Barkat tumhare buzurgon k sath ha. (Hadees-e-Pak)");
	arrr_msgs.add("Haq bat karne me na darna, agarche badshah hi q na ho. Faris Hamdani");
	arrr_msgs.add("Allah humare mulk ko aman ka gehwara banae. Ameen (Faris Hamdani)");
	arrr_msgs.add("Haqiqi dard to woh ha, jo dosron ko dekh kar mile. apna dard to janwar ko bhi mehsoos hota ha. Noor Labs");
	arrr_msgs.add("Insan ka Sab sy Barra NuQsan Maal O Jaan ka Chala Jana Nahe Bal k, Kisi ki Nazar sy Gir Jana hy. Faris Hamdani");
	arrr_msgs.add("Insan Pareshanion Ki Ginti Krne Ka Mahir Hai, Lekin Naimaton Ka Hisaab Rakhna Bhool Jata Hai. Faris Hamdani");
	arrr_msgs.add("Do Din Ki Zindgi Ko Do Hi Usulon K Saath Guzar0.. Milo To Phool Ban Kr Bikhro To Khushbu Ban Kar!. Faris Hamdani");
	arrr_msgs.add("Gussa Asay Andhee Hy Jo Dimag Ka Charaag Buja Dete Hy. Faris Hamdani");
	arrr_msgs.add("3 Rishte 3 Waqton Par Pehchane Jate Hein. 1-Olaad Burhapay Mai. 2-Dost Musibat Mai. 3-Bivi Ghurbat Mai. Faris Hamdani");
	arrr_msgs.add("'Wafa' sekhni ha to Pholon se sekho,Jo Tehni se juda hote hi Murjha jate hy. Faris Hamdani");
	arrr_msgs.add("Wo Mulk Kese Taraki Kr Sakte, Jaha AC Mein Bethne Wale lakho Rupay Le, Or Dhop Mein Kaam Karne Wala Sirf 400 Le. Faris Hamdani");
	arrr_msgs.add("Munafiq Ki Baat Khobsurat Or Us Ka Amal Dard Nak Hota Hy. Faris Hamdani");
	arrr_msgs.add("Maa Ek Aisa Darakht Hy Jis Ki Ghaani Chaho Kabhi Kam Nhi Hote Or Na Us Par Khiza Ate Hy. Faris Hamdani");
	arrr_msgs.add("Maa Ek Pahaar Hy Jis K Piyar Ki Bulandi Koe Kam Nhi Kar Sakta. Faris Hamdani");
	arrr_msgs.add("Tajub Hy Us Par Jo Dozak Ko Haq Smjhta Hy Aur Phr Bhi Ghunnah Karta Hy. Faris Hamdani");
	arrr_msgs.add("Apna Ghum Le Kar To Har Koi Pareshan Hota Hy, Asli Maza To Tb Hy Jb Tm Dosre K Ghum Sun Kar Pareshan Ho. Faris Hamdani");
	arrr_msgs.add("Kisi Se Itna Door Zaroor Jao K Usay Tumhari Kami Ka Ehsaas Ho Sakay...Na K Itna Door Chalay Jao K Wo Tumhare Bina Jeena Seekh Ley.. Faris Hamdani");
	arrr_msgs.add("\u201cZameen K Upar Aajzi Or Saadgi K Saat Rehna Seekho,\u201d \u201cZameen K Neeche Sukoon Se Reh Pao Gai\u2026 Faris Hamdani\u201d");
	arrr_msgs.add("Jo Shaksh Tmhra Guxa BarDash kar ly..Or .. Sabiat kadam rahy wO Tmhra Sucha Dost hy.. Faris Hamdani");
	arrr_msgs.add("Jo Shakhs Hamesha Tumhari khushi Chahe, Us ka,, Udass hona tumhare lye fikker ki baat hai. Faris Hamdani");
	arrr_msgs.add("Agar Tum Chaahte ho ke Tumhara Naam Baaqi Rahe To Apni Aulaad ko Achhi Akhlaaq sikhawo. Faris Hamdani");
	arrr_msgs.add("Insaan Us Waqt Tak Nahi Haar Sakta Jab Tak Us Ki Soch Na Haar Jaye. Kio K, Kamiyabi Aur Jeet Hamesha Apki Soch Se Shuru Hoti Ha. Faris Hamdani");
	arrr_msgs.add("Jahan Izat aur Khuloos Nazer na Aaey Wahan se Dosti Ka Hath hatalo, Q k is se behtar TANHAI hai.. Faris Hamdani");
	arrr_msgs.add("Agr Tmhary Waldain Ny Ap Ko Bachpn Main, Kisi Shehzady Ki Trha Paala Tha, To Un K Burhapay Main Tm B Un Sy Badshah Jsa Sulooq Kro. Faris Hamdani");
	arrr_msgs.add("ALLAH Ka Zikr Kia Kro k Is Main SHIFA Hy Aur Logo'n k Aeb Bayan Na Kro k Is Main BEEMARI Hy. Faris Hamdani");
	arrr_msgs.add("Insan Mayoos 0r Pareshan Uss Wqt hota he,Jb apny RAB ko Razi krny k Bjaye Logo ko Razi krne me Lag jata hy. Faris Hamdani");
	arrr_msgs.add("Dunya Ke Liye Paraishan Hona DiL K Tareeki Hai, Jab Ke Aakhirat Ke Liye Pareshan  Hona DiL Ka Noor Hai. Faris Hamdani");
	arrr_msgs.add("Duniya ka Sab Se Khoobsurat Poda Mohabat ka hota Hy,Jo Zameen Main Nahi, Dilon Mein Ugta Ha.. Faris Hamdani");
	arrr_msgs.add("Aurat Apna Raaj Chahti Hai Tu Shohar Ki Wafadar Rahay. Faris Hamdani");
	arrr_msgs.add("Agar Aap Phool Hasil Karna Chahte Ho To Aap Ko Kanto Sy Daman Bachane Ka Fan Sekna Hoga. Faris Hamdani");
	arrr_msgs.add("Sabar Ka Daman Hath Se Na Choro, Har Kaam Asaan Hone Se Pehle Mushkil Hota Hy. Faris Hamdani");
	arrr_msgs.add("Zindagi Ke Asal Khubsorate Ye Nahe Ke Aap Ketna Khush Hai Balke Zendage Ke Asal Khubsorte Ye Hi Ke Dosre Ap Sy Ketne Khush Hai. Faris Hamdani");
	arrr_msgs.add("Logon Kay Dil Aap Saaf Nahin Kar Sakte, Magar Apna Dil Saaf Rakhna Aap Kay Ikhtayar Mein Hai. Faris Hamdani");
	arrr_msgs.add("Us Waqt Tak Koi Faisla Na Karo Jab Tak Tumharay Dil Ki Dharkan Aur Khoon Ki Gardash Pur-Sukoon Na Ho Jaye....!!");
	arrr_msgs.add("\u0627\u067e\u0646\u06d2 \u06c1\u0627\u062a\u06be \u0633\u06d2 \u06a9\u06cc \u06c1\u0648\u0626\u06cc \u0646\u06cc\u06a9\u06cc \u0627\u0648\u0631 \u062f\u0648\u0633\u0631\u06d2 \u0633\u06d2 \u0633\u0631\u0632\u062f \u06c1\u0648\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06af\u0646\u0627\u06c1 \u06a9\u0627 \u062a\u0630\u06a9\u0631\u06c1 \u06a9\u0633\u06cc \u0633\u06d2 \u0646\u06c1 \u06a9\u0631\u0648\u060c \u06cc\u06c1 \u062a\u0645\u06c1\u0627\u0631\u06d2 \u06a9\u0631\u062f\u0627\u0631 \u06a9\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06c1\u06d2.. Faris Hamdani");
	arrr_msgs.add("\u06a9\u0633\u06cc \u0686\u06cc\u0632 \u06a9\u06d2 \u0633\u06cc\u06a9\u06be\u0646\u06d2 \u0645\u06cc\u06ba \u0634\u0631\u0645 \u0646\u06c1 \u06a9\u0631\u0648 Faris Hamdani");
	arrr_msgs.add("\u0627\u06af\u0631 \u0622\u067e \u067e\u06be\u0648\u0644 \u062d\u0627\u0635\u0644 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba \u062a\u0648 \u0622\u067e \u06a9\u0648 \u06a9\u0627\u0646\u0679\u0648\u06ba \u0633\u06d2 \u062f\u0627\u0645\u0646 \u0628\u0686\u0627\u0646\u06d2 \u06a9\u0627 \u0641\u0646 \u0633\u06cc\u06a9\u06be\u0646\u0627 \u06c1\u0648\u06af\u0627 \u0640\u0640\u0640 . Faris Hamdani");
	arrr_msgs.add("Insaan Zaeef Aur Faani Hay Phir Tajjub Hay Kah Khuda-e-Qawwi-o-Baaqi Ki Na Farmani Karta Hay. Faris Hamdani");
	arrr_msgs.add("\u0627\u0646\u0633\u0627\u0646 \u0636\u0639\u06cc\u0641 \u0627\u0648\u0631 \u0641\u0627\u0646\u06cc \u06c1\u06d2  \u067e\u06be\u0631 \u062a\u0639\u062c\u0628 \u06c1\u06d2 \u06a9\u06c1 \u062e\u062f\u0627\u0626\u06d2 \u0642\u0648\u06cc \u0648 \u0628\u0627\u0642\u06cc \u06a9\u06cc \u0646\u0627\u0641\u0631\u0645\u0627\u0646\u06cc \u06a9\u0631\u062a\u0627 \u06c1\u06d2 -");
	arrr_msgs.add("Khud Bay Wafai Ki Aadat Hotay Huay Dosroun Say Wafa Ki Umeed Hamaqat Ki Nishani Hay. Noor Labs");
	arrr_msgs.add("\u0628\u063a\u06cc\u0631 \u0646\u06cc\u06a9\u06cc \u0627\u0648\u0631 \u0639\u0628\u0627\u062f\u062a \u06a9\u06d2 \u0622\u062e\u0631\u062a \u0645\u06cc\u06ba \u062b\u0648\u0627\u0628 \u0627\u0648\u0631 \u062c\u0646\u062a \u06a9\u06cc \u0627\u064f\u0645\u06cc\u062f \u062d\u0645\u0627\u0642\u062a \u06a9\u06cc \u0646\u0634\u0627\u0646\u06cc \u06c1\u06d2");
	arrr_msgs.add("\u0645\u062d\u0628\u062a \u0627\u0648\u0631 \u062f\u0648\u0633\u062a\u06cc \u062e\u062f\u0627 \u06a9\u06d2 \u062f\u0648 \u0628\u06c1\u062a\u0631\u06cc\u0646 \u062a\u062d\u0641\u06d2 \u06c1\u06cc\u06ba \u062c\u0648 \u0622\u067e \u06a9\u0648 \u0639\u0637\u0627 \u06a9\u0626\u06d2 \u06af\u0626\u06d2 \u06c1\u06cc\u06ba \u0627\u0646\u06be\u06cc\u06ba \u062e\u0648\u062f \u063a\u0631\u0636 \u0644\u0648\u06af\u0648\u06ba \u067e\u0631 \u0628\u0631\u0628\u0627\u062f \u0645\u062a \u06a9\u0631\u06cc\u06ba\u06d4 ");
	arrr_msgs.add("\ufe8d\ufb58\ufee8\ufeee\ufb9e \ufeb3\ufbaf \ufe8d\ufe97\ufee8\ufbfd \ufeb7\ufb91\ufe8e\ufbfe\ufe98\ufbff\ufb9f \ufee7\ufba7 \ufb90\ufbff\ufea0\ufe8c\ufbff\ufbaf \ufb90\ufba7 \ufeb7\ufb91\ufe8e\ufbfe\ufe98\ufeee\ufb9e \ufb90\ufeee\ufea9\ufeed\ufead \ufb90\ufeae\ufe97\ufbaf \ufb90\ufeae\ufe97\ufbaf \ufe81\ufb58\ufb91\ufbaf \ufe8d\ufb58\ufee8\ufbaf \ufba8\ufbfd \ufe81\ufb56 \ufeb3\ufbaf \ufea9\ufeed\ufead \ufba8\ufeee \ufe9f\ufe8e\ufe8b\ufbff\ufb9f..\ufb58\ufbff\ufe8e\ufead \ufea9\ufbfe\ufea0\ufe8c\ufbff\ufbaf .. \ufb58\ufbff\ufe8e\ufead \ufe91\ufe8e\ufee7\ufb69\ufe8c\ufbff\ufbaf. \u0634\u06a9\u0631\u06cc\u06c1 !!");
	arrr_msgs.add("\u0627\u062d\u0633\u0627\u0633 \u0633\u06d2 \u0639\u0627\u0631\u06cc \u0644\u0648\u06af\u0648\u06ba \u0627\u0648\u0631 \u067e\u062a\u06be\u0631\u0645\u06cc\u06ba \u0634\u0627\u06cc\u062f \u06a9\u0648\u0626\u06cc \u062e\u0627\u0635 \u0641\u0631\u0642 \u0646\u06c1\u06cc\u06ba \u06c1\u0648\u062a\u0627 \u06d4 \u062f\u0648\u0646\u0648\u06ba \u0633\u062e\u062a\u06d4\u06d4\u062f\u0648\u0646\u0648\u06ba \u06a9\u0633\u06cc \u06a9\u0648 \u0641\u0627\u0626\u062f\u06c1 \u0646\u06c1 \u062f\u06cc\u0646\u06d2 \u0648\u0627\u0644\u06d2\u06d4");
	arrr_msgs.add("Hasti Ka Aaina Fana Hay - Fana ikhtayar Kar , Ta Kah Tou Hasti Ko Daikh Lay - Noor Labs");
	arrr_msgs.add("Yaqeen K Saath Uthaya Hua pehla Qadam Jo Jaanib-e-Manzil Ho Woh Hi Manzil Hay. Faris Hamdani");
	arrr_msgs.add("Apnay Nafs Ko Tola Karo, Qabl is K Kah Woh Tola Jaye, Yeh Asaan Hay Tumharay Kal K Hisaab Say. Noor Labs");
	arrr_msgs.add("Jo Tere Aib Say Tujhay Waaqif Karay Who Tera Sahih Dost Hay. Noor Labs");
	arrr_msgs.add("\u0639\u0644\u0645 \u060c \u0639\u0642\u0644 \u06a9\u06cc  \u0632\u06cc\u0627\u062f\u062a\u06cc \u067e\u0631 \u0645\u0648\u0642\u0648\u0641 \u0646\u06c1\u06cc\u06ba \u06d4\u06d4\u06d4\u06d4\u06d4");
	arrr_msgs.add("Zaalimoun Ko Muaaf Karna Mazlomoun Par Zul Hay. Noor Labs");
	arrr_msgs.add("\u0635\u062f\u0642\u06c1 \u062e\u0648\u0634 \u062f\u0644\u06cc \u0627\u0648\u0631 \u0627\u062f\u0628 \u0633\u06d2 \u067e\u06cc\u0634 \u06a9\u0631\u060c \u062a\u0627\u06a9\u06c1 \u0644\u06cc\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06a9\u0627 \u062f\u0650\u0644 \u062e\u0648\u0634 \u06c1\u0648\u062c\u0627\u0626\u06d2 \u06d4 \u0642\u0628\u0648\u0644\u06cc\u062a \u0627\u0633\u06cc \u0645\u06cc\u06ba \u06c1\u06d2 - ");
	arrr_msgs.add("Me: Papa 1000 Rs chahiye.!! \nDad: kya kaam par gaya ? \nMe: 1-2 books leni thi.. \nDad: Jaisi teri Shakal hai GF toh hogi hi nhi, ye le!!");
	arrr_msgs.add("TEACHER: Beta Tumhari Age Kya Hai.? \nSARDAR G: Ghar Mein 14, School Mein 12, Train Mein 7, aur Facebook Pe 18 Saal..!!");

	Random random = new Random();
	// nextInt is bounded by the list size, so the index always falls on one of the messages just
	// added.
	int index_txt = random.nextInt(arrr_msgs.size());

	LayoutInflater inflater = getLayoutInflater();
	// The custom layout supplies an icon and the message text; its parent is looked up in this
	// activity's view tree.
	View layout = inflater.inflate(R.layout.toast,
			(ViewGroup) findViewById(R.id.toast_layout_root));

	ImageView image1 = (ImageView) layout.findViewById(R.id.image);
	image1.setImageResource(R.drawable.ic_launcher);
	TextView text = (TextView) layout.findViewById(R.id.text);

	// Four long toasts are built with the same layout and the same message. Because each is queued
	// after the last, the text stays on screen for four long toast durations.
	Toast toast = new Toast(getApplicationContext());
	toast.setGravity(Gravity.CENTER, 0, 0);
	toast.setDuration(Toast.LENGTH_LONG);

	text.setText(arrr_msgs.get(index_txt));
	toast.setView(layout);
	toast.show();

	Toast toast3 = new Toast(getApplicationContext());
	toast3.setGravity(Gravity.CENTER, 0, 0);
	toast3.setDuration(Toast.LENGTH_LONG);

	text.setText(arrr_msgs.get(index_txt));
	toast3.setView(layout);
	toast3.show();

	Toast toast2 = new Toast(getApplicationContext());
	toast2.setGravity(Gravity.CENTER, 0, 0);
	toast2.setDuration(Toast.LENGTH_LONG);

	text.setText(arrr_msgs.get(index_txt));
	toast2.setView(layout);
	toast2.show();

	Toast toast4 = new Toast(getApplicationContext());
	toast4.setGravity(Gravity.CENTER, 0, 0);
	toast4.setDuration(Toast.LENGTH_LONG);

	text.setText(arrr_msgs.get(index_txt));
	toast4.setView(layout);
	toast4.show();
	// Emptied so the next onDestroy starts from an empty list.
	arrr_msgs.clear();
}//end onDestroy


/**
 * Downloads the recipe file on a background thread and writes it under .KQDishes on external
 * storage. The URL comes from NetworkUtils, built from the file name held in resources. As an
 * inner class it reads resources and preferences through the activity. Its result is always null,
 * and its pre and post steps add nothing beyond the base class.
 */
class Progressbar extends AsyncTask<Object, Void, String> {
	int checkStatus;
	Context con;

	public Progressbar(Context c) {
		this.con = c;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected String doInBackground(Object... parametros) {
		try {
			//set the download URL, a url that points to a file on the internet
			//this is the file to be downloaded
			URL url  = NetworkUtils.buildUrl(getResources().getString(R.string.file_name));

			//create the new connection
			URLConnection conection = url.openConnection();
			// The connect step waits up to 15 seconds; after that, the exception goes to the catch
			// below.
			conection.setConnectTimeout(15000);
			conection.connect();

			//this will be used in reading the data from the internet
			InputStream input = new BufferedInputStream(conection.getInputStream(),8192);

			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File folder = new File(extStorageDirectory, ".KQDishes");
			// mkdir creates the folder only if it is missing. Its result is not checked, so a
			// failure surfaces when the output stream is opened.
			folder.mkdir();
			// The saved file takes its name from the same resource string that was passed to
			// NetworkUtils.
			File outputFile = new File(folder, getResources().getString(R.string.file_name));
			OutputStream output = new FileOutputStream(outputFile);

			// Copies in 1024-byte chunks until read returns -1 at the end of the stream. Writing
			// only count bytes keeps the last, partial chunk from adding stale bytes.
			byte data[] = new byte[1024];
			int count;

			while ((count = input.read(data)) != -1) {

				//writing data to file
				output.write(data, 0, count);
			}

			//flushing output
			//closing streams
			output.flush();
			output.close();
			input.close();
			return null;
		} catch (Exception e) {
			// Any failure in connecting, reading or writing is logged and the stored date is
			// dropped, so the next start fetches the file again. The task returns null.
			e.printStackTrace();
			getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().remove("UpdateFileTime").commit();
		}
		return null;
	}

	public void cancel() {
		// Passing true allows the running thread to be interrupted, so a download blocked in I/O
		// can be stopped.
		cancel(true);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);


	}
}


}
