/*
 * Supplies list rows that pair each Animal's name with a bitmap decoded from the app's assets,
 * opened by the Animal's image name; ArrayAdapter indexes the array given to the constructor by
 * position.
 */
package com.IxneDor.dishes;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneDor.KQDishes.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Rows of the long-press option list: each Animal's name beside its image from the assets.
 */
public class AnimalAdapter extends ArrayAdapter<Animal> {

	public AnimalAdapter(Context context, Animal[] animals) {
		// ArrayAdapter keeps this layout as its default, but getView below inflates the same
		// layout itself.
		super(context, R.layout.sub_categories_inner, animals);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so convertView is never reused.
		View rowView = LayoutInflater.from(getContext()).inflate(R.layout.sub_categories_inner, null);
		Animal animal = getItem(position);
		((TextView) rowView.findViewById(R.id.textView1)).setText(animal.getName());
		try {
			InputStream image = getContext().getAssets().open(animal.getImageName());
			((ImageView) rowView.findViewById(R.id.imageView1)).setImageBitmap(BitmapFactory.decodeStream(image));
			image.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rowView;
	}
}
