package com.IxneDor.dishes;

/**
 * Rows of the other apps by name and icon; tapping a row opens that app's store page.
 */
public class MoreAppsCustomAdapter extends CustomAdapter {

	public MoreAppsCustomAdapter(MoreApps moreApps, String[] names, int[] images) {
		super(moreApps, names, images);
	}

	@Override
	public void CallFunc(int position) {
		MoreApps.getInstance().CallFunc(position);
	}
}
