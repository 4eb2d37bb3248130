/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * a photo with its caption.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {

	Bitmap bitmap;
	String caption;

	public static class Builder {
		SharePhoto photo = new SharePhoto();

		public Builder setBitmap(Bitmap bitmap) {
			photo.bitmap = bitmap;
			return this;
		}

		public Builder setCaption(String caption) {
			photo.caption = caption;
			return this;
		}

		public SharePhoto build() {
			return photo;
		}
	}
}
