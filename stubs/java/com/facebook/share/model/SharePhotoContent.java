/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * the photos of one post.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {

	List<SharePhoto> photos = new ArrayList<SharePhoto>();

	public static class Builder {
		SharePhotoContent content = new SharePhotoContent();

		public Builder addPhoto(SharePhoto photo) {
			content.photos.add(photo);
			return this;
		}

		public SharePhotoContent build() {
			return content;
		}
	}
}
