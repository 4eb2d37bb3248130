/*
 * Lists the dishes of one category and sub category from a local index file, and opens or
 * downloads each dish's recipe image. onCreate reads the category and sub category from the
 * launching intent. It keeps the three-line records of dishes_file.txt whose id falls in the
 * category's range and whose sub category matches, and feeds those names to both the search
 * suggestions and the list. Picking a name by tap or suggestion sets FileName and calls
 * CheckDishStatus, which shows a stored image or starts Progressbar to download it, and
 * Progressbar then calls ShowFile. Category, subCategory, FileName and filePath are shared fields,
 * so FileName and filePath must be set before a download starts.
 */
package com.IxneDor.dishes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class AllDishes extends BaseActivity {

	ListView lv;
	CustomAdapter adap;
	ArrayAdapter<String> adapter;
	AutoCompleteTextView inputSearch;
	/**
	 * Choices offered by the long-press dialog; onCreate fills it with a single "Download" entry,
	 * which is position 0 there.
	 */
	Animal[] _animals;
	String Category = null;
	String subCategory = null;
	/**
	 * Names that passed both the id-range and sub-category filters, in file order; the suggestion
	 * adapter and the list rows are both built from it.
	 */
	ArrayList<String> arrr_dish_name = new ArrayList<String>();
	Progressbar pb;
	protected ProgressDialog progressDialog;
	/**
	 * Name of the dish last picked; it forms the remote URL, the local file name and the progress
	 * dialog title.
	 */
	String FileName = null;
	/**
	 * Full download URL, assigned just before a Progressbar runs, because doInBackground reads it
	 * from here.
	 */
	String filePath = null;
	private String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private InterstitialAd interstitial;
	/**
	 * Rows shown by CustomAdapter, assigned in its constructor; getView reads each row from here.
	 */
	public Data[] data2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_dishes);
		Bundle extra = getIntent().getExtras();

		if (extra != null) {
			Category = extra.getString("Category");
			subCategory = extra.getString("SubCategory");
		}
		inputSearch = (AutoCompleteTextView) findViewById(R.id.inputSearch);

		AdView adView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The hidden .KQDishes folder on external storage holds the index file and, under
		// Category/subCategory, the downloaded images.
		String sdcard = Environment.getExternalStorageDirectory() + "/.KQDishes/";
		File file = new File(sdcard, "dishes_file.txt");
		// A missing or unreadable index file raises IOException, which is ignored, so the list and
		// suggestions stay empty.
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line, line1;
			// Each category owns a block of 5000 ids, for example Chinese Dishes is 10001 to
			// 15000; an unmatched category leaves both at 0, so only id 0 could pass.
			int min = 0;
			int max = 0;
			if (Category.equals("Pakistani Dishes")) {
				min = 1;
				max = 5000;
			} else if (Category.equals("Continental Dishes")) {
				min = 5001;
				max = 10000;
			} else if (Category.equals("Chinese Dishes")) {
				min = 10001;
				max = 15000;
			} else if (Category.equals("Italian Dishes")) {
				min = 15001;
				max = 20000;
			} else if (Category.equals("Baking")) {
				min = 20001;
				max = 25000;
			} else if (Category.equals("Mughal Dishes")) {
				min = 25001;
				max = 30000;
			}
			// Each record is three lines: id, sub category, dish name
			while ((line = br.readLine()) != null) {
				// Example: with Chinese Dishes, the record "10020", Category's sub category, "Hot
				// and sour soup" is kept, while id "3" makes the else branch read two lines, which
				// skips the rest of that record and keeps the reader on a record boundary.
				if (Integer.parseInt(line) >= min && Integer.parseInt(line) <= max) {
					line1 = br.readLine();
					if (line1.equals(subCategory)) {
						arrr_dish_name.add(br.readLine());
					} else
						br.readLine();
				} else {
					br.readLine();
					br.readLine();
				}
			}
			br.close();
		} catch (IOException e1) {}
		// Every callback is empty; filtering of suggestions is done by the adapter set just below.
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// The adapter is built on the same list as the rows, so the suggestions are exactly the
		// listed dish names.
		adapter = new ArrayAdapter<String>(this, R.layout.simple_dropdown_item_1line, arrr_dish_name);
		inputSearch.setAdapter(adapter);

		inputSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selected suggestion's text is the dish name; the box is cleared afterwards
				// so it is ready for the next search.
				FileName = inputSearch.getText().toString();
				CheckDishStatus();
				inputSearch.setText("");
			}
		});
		lv = (ListView) findViewById(R.id.listView);
		// Each name is wrapped in a Data object because CustomAdapter holds Data rows.
		Data[] dish_data = new Data[arrr_dish_name.size()];
		for (int i = 0; i < arrr_dish_name.size(); i++) {
			dish_data[i] = new Data(arrr_dish_name.get(i));
		}
		adap = new CustomAdapter(this, R.layout.all_dishes_inner, dish_data);
		lv.setAdapter(adap);
		_animals = new Animal[1];
		for (int i = 0; i < 1; i++) {
			_animals[i] = new Animal("Download", "logo_icon.png");
		}
	}

	/**
	 * Prefers the stored copy, then a download; when offline, nothing is fetched and a centred
	 * toast is shown instead.
	 */
	public void CheckDishStatus() {
		if (isFileExist()) {
			ShowFile();
		} else {
			if (networkAvailable()) {
				// The remote path is Category/subCategory/FileName.jpg. The local copy adds the
				// prefix "IxneDor ", so "Biryani" is stored as ".../IxneDor
				// Biryani.jpg".
				URL url = NetworkUtils.buildUrl(Category + "/" + subCategory + "/" + FileName + ".jpg");
				// filePath must be set before execute, since the background download reads it
				// rather than an argument.
				filePath = url.toString();
				pb = (Progressbar) new Progressbar(AllDishes.this).execute();
			} else {
				Toast toast = Toast.makeText(this, R.string.no_network_connection_toast, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * Builds the same path as ShowFile and doInBackground: .KQDishes/Category/subCategory/, then
	 * the prefixed FileName plus ".jpg"; the three places must stay in step or a downloaded image
	 * is never found.
	 */
	public boolean isFileExist() {
		File file = new File(Environment.getExternalStorageDirectory() + "/.KQDishes/" + Category, subCategory
				+ "/IxneDor " + FileName + ".jpg");
		if (file.exists())
			return true;
		else
			return false;
	}

	/**
	 * Hands the stored image's full path to whatever activity answers this action, under the extra
	 * "path".
	 */
	public void ShowFile() {
		String imageInSD = Environment.getExternalStorageDirectory() + "/.KQDishes/" + Category + "/" + subCategory
				+ "/IxneDor " + FileName + ".jpg";
		Intent intent = new Intent("com.IxneDor.dishes.DISPLAYDISHRECIPE");
		intent.putExtra("path", imageInSD);
		startActivity(intent);
	}

	/**
	 * A null active network counts as offline; a connection still being set up counts as
	 * available.
	 */
	public boolean networkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// return true if internet connected else false
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null)
			return false;
		return ni.isConnectedOrConnecting();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Quit returns true without calling super; every other item runs its helper and then defers to
	 * super. More apps and feedback use request code 0, so returning from them triggers the
	 * interstitial in onActivityResult.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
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
				Intent intent_more_apps = new Intent("com.IxneDor.dishes.MOREAPPS");
				startActivityForResult(intent_more_apps, 0);
				return super.onOptionsItemSelected(item);
			case R.id.menu_logo:
				Intent intent_feedback = new Intent("com.IxneDor.dishes.FEEDBACK");
				startActivityForResult(intent_feedback, 0);
				return super.onOptionsItemSelected(item);
			case R.id.menu_sms:
				sendLongSMS();
				return super.onOptionsItemSelected(item);
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The subject carries the current category and sub category so the message says which list it
	 * was sent from.
	 */
	public void SendEmail() {

		Intent emailIntent = new Intent(Intent.ACTION_VIEW);
		emailIntent.setData(Uri.parse("mailto:recipes.team@mail.example"));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "KQ Dishes => " + Category + ", " + subCategory);
		emailIntent.putExtra(Intent.EXTRA_TEXT, "AsalamoAlikum, I am from... ,\nMy skype id is...,\nMy favorite dish is ");
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	/**
	 * Each return with request code 0 builds a new interstitial, which is shown from onAdLoaded as
	 * soon as it loads; a failed load is ignored and nothing is shown.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(AD_UNIT_ID);
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					interstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {}
			});
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Turns each Data row into a text row: a tap opens or downloads the dish, and a long press
	 * opens a dialog that downloads it again.
	 */
	public class CustomAdapter extends ArrayAdapter<Data> {

		Context context;
		int layoutResourceId;
		private LayoutInflater inflater = null;

		public CustomAdapter(Context mainActivity, int layoutResourceId, Data[] data) {

			super(mainActivity, layoutResourceId, data);
			this.context = mainActivity;
			this.layoutResourceId = layoutResourceId;
			// The outer field data2 is pointed at the same array, so getView and the click
			// handlers read rows from the activity.
			data2 = data;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Row ids are just positions, so an id is stable only while the array is unchanged.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A fresh row is inflated on every call and convertView is not reused; the Holder lives
		 * only for this row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			final Holder holder = new Holder();
			View rowView;
			rowView = inflater.inflate(R.layout.all_dishes_inner, null);
			holder.tv = (TextView) rowView.findViewById(R.id.textView1);

			// Captured as final so the tap listener below still sees this row's dish when it
			// fires.
			final Data dish = data2[position];
			holder.tv.setText(dish.sDishName);

			holder.tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FileName = dish.sDishName;
					CheckDishStatus();
				}
			});

			holder.tv.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// The name comes from the row's text, which getView set to the dish name.
					FileName = holder.tv.getText().toString();
					ListAdapter adapter = new AnimalAdapter(context, _animals);
					AlertDialog.Builder ad = new AlertDialog.Builder(context);
					// Title is the dish name; -1 as the checked item means no choice is
					// preselected.
					ad.setTitle(FileName).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).setIcon(R.drawable.ic_launcher).setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int position) {
							// Only position 0, the Download entry, acts. When online, an existing
							// copy is deleted first so a fresh one is fetched; when offline, the
							// existing copy is kept and a toast is shown.
							if (position == 0) {
								File file = new File(Environment.getExternalStorageDirectory() + "/.KQDishes/" + Category
										+ "/" + subCategory + "/IxneDor " + FileName + ".jpg");
								if (file.exists()) {
									if (networkAvailable()) {
										file.delete();
										URL url = NetworkUtils.buildUrl(Category + "/" + subCategory + "/" + FileName
												+ ".jpg");
										filePath = url.toString();
										pb = (Progressbar) new Progressbar(context).execute();
									} else {
										Toast toast = Toast.makeText(context, R.string.no_network_connection_toast, Toast.LENGTH_LONG);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
								} else {
									if (networkAvailable()) {
										URL url = NetworkUtils.buildUrl(Category + "/" + subCategory + "/" + FileName + ".jpg");
										filePath = url.toString();
										pb = (Progressbar) new Progressbar(context).execute();
									} else {
										Toast toast = Toast.makeText(context, R.string.no_network_connection_toast, Toast.LENGTH_LONG);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
								}
							}
							// The dialog closes after any choice, whether or not a download
							// started.
							dialog.dismiss();
						}
					});
					ad.show();
					// Returning true consumes the long press, so lifting the finger does not also
					// tap the dish.
					return true;
				}
			});
			return rowView;
		}

		public class Holder {

			TextView tv;
		}
	}

	/**
	 * One list row, holding a single dish name.
	 */
	public class Data {

		public String sDishName;

		public Data() {}

		public Data(String dishName) {
			sDishName = dishName;
		}
	}

	/**
	 * Downloads the image at filePath into the local dish folder. It shows a progress dialog
	 * before starting, runs the download in the background, then closes the dialog and opens the
	 * image. isDownloadCancel is set by the dialog's cancel button or by a failure, and it stops
	 * the image from opening.
	 */
	class Progressbar extends AsyncTask<Object, Void, String> {

		Context con;
		int checkStatus;
		boolean isDownloadCancel = false;

		public Progressbar(Context c) {
			con = c;
		}

		/**
		 * Runs on the UI thread before the download; back cannot close the dialog, so only its
		 * cancel button can, and progress is shown as a horizontal bar from 0 to 100.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(con);
			progressDialog.setTitle(FileName + "\nPlease wait...");
			progressDialog.setMessage("Agar Internet Speed Achi Ha... to Jaldi Recipe Download Ho Jae Gi.");
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setMax(100);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel Downloading", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					isDownloadCancel = true;
					dialog.dismiss();
				}
			});
			progressDialog.show();

		}

		/**
		 * The arguments are ignored; the source is the shared filePath and the target is built
		 * from Category, subCategory and FileName.
		 */
		protected String doInBackground(Object... f_url) {
			int count;
			File file = null;
			try {

				URL url = new URL(filePath);

				URLConnection conection = url.openConnection();
				// Waits up to 15000 ms to connect before throwing, which the catch below treats as
				// a failed download.
				conection.setConnectTimeout(15000); // 15Sec wait till connect
													// to server
				conection.connect();

				// this will be useful so that you can show a tipical 0-100%
				// progress bar
				int lenghtOfFile = conection.getContentLength();

				// download the file
				InputStream input = new BufferedInputStream(conection.getInputStream(), 8192);

				// mkdir creates one level at a time, so the category folder is made before the
				// sub-category folder; an existing folder just makes mkdir return false.
				String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
				File folder = new File(extStorageDirectory, ".KQDishes/" + Category + "/");
				folder.mkdir();
				folder = new File(extStorageDirectory, ".KQDishes/" + Category + "/" + subCategory + "/");
				folder.mkdir();
				file = new File(folder, "IxneDor " + FileName + ".jpg");

				OutputStream output = new FileOutputStream(file);

				// Copies in 1024-byte chunks on top of the 8192-byte input buffer.
				byte data[] = new byte[1024];

				long total = 0;

				// Progress is the whole percentage received; for example 51200 of 204800 bytes
				// gives 25.
				while ((count = input.read(data)) != -1) {
					total += count;

					// publishing the progress....
					progressDialog.setProgress((int) (total * 100 / lenghtOfFile));

					output.write(data, 0, count);

					// The cancel flag is checked after each chunk; the partial file is removed and
					// the loop stops.
					if (isDownloadCancel) {
						file.delete();
						break;
					}
				}
				output.flush();

				// closing streams
				output.close();
				input.close();

			} catch (Exception e) {

				// A failed download is logged, its partial file deleted and, like a cancelled one,
				// not opened.
				Log.e("Error: ", e.getMessage());
				// file is still null if the failure came before the output file was named, for
				// example at connect.
				if (file != null)
					file.delete();
				// Setting the flag makes onPostExecute skip ShowFile for a failed download, the
				// same as for a cancelled one.
				isDownloadCancel = true;

			}

			// The result is not used by onPostExecute.
			return null;

		}

		/**
		 * Asks AsyncTask to stop with interruption; a task cancelled this way gets onCancelled
		 * instead of onPostExecute, so the dialog is not dismissed there.
		 */
		public void cancel() {

			this.cancel(true);

		}

		/**
		 * Runs on the UI thread once doInBackground returns.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// dismiss the dialog after the file was downloaded
			progressDialog.dismiss();
			// Only a cancelled or failed download skips opening the image.
			if (isDownloadCancel)
				isDownloadCancel = false;
			else
				ShowFile();
		};

	}
}
