/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * posting goes nowhere.
 */
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.share.model.SharePhotoContent;

public class ShareApi {

	public static void share(SharePhotoContent content, FacebookCallback<Object> callback) {
	}
}
