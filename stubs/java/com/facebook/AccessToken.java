/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * the signed-in user's token; there is no sign-in here, so there is none.
 */
package com.facebook;

public class AccessToken {

	public static AccessToken getCurrentAccessToken() {
		return null;
	}
}
