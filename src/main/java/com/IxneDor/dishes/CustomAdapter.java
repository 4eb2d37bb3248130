/*
 * Backs a list with two parallel arrays, names and image resource ids, and turns a row tap into
 * CallFunc(position). The base CallFunc starts the sub-categories screen for that name. A subclass
 * overrides CallFunc to send the tap elsewhere while reusing the rows.
 */
package com.IxneDor.dishes;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneDor.KQDishes.R;

/**
 * Rows of a name beside its picture; tapping a row opens that category's sub-categories.
 */
public class CustomAdapter extends BaseAdapter {

	/**
	 * Row labels; their length sets the row count, so imageId must be at least as long or getView
	 * fails on the extra rows.
	 */
	String[] result;
	int[] imageId;
	BaseActivity context;

	public CustomAdapter(BaseActivity mainActivity, String[] names, int[] images) {
		result = names;
		imageId = images;
		context = mainActivity;
	}

	@Override
	public int getCount() {
		return result.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is only its position, not the name at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and gives it its own listener, ignoring convertView.
		View rowView = LayoutInflater.from(context).inflate(R.layout.sub_categories_inner, null);
		((TextView) rowView.findViewById(R.id.textView1)).setText(result[position]);
		((ImageView) rowView.findViewById(R.id.imageView1)).setImageResource(imageId[position]);
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This goes through the overridable CallFunc, so a subclass changes what a tap
				// does without touching getView.
				CallFunc(position);
			}
		});
		return rowView;
	}

	public void CallFunc(int position) {
		// The next screen is found by this action string and gets the tapped name under the
		// "Category" extra.
		Intent intent = new Intent("com.IxneDor.dishes.SUBCATEGORIES");
		intent.putExtra("Category", result[position]);
		context.startActivity(intent);
	}
}
