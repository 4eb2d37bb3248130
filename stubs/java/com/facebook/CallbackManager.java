/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * hands the result of a login, as it comes back to the activity, to the registered callback:
 * RESULT_OK is a success, anything else a cancel.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {

	public FacebookCallback<LoginResult> loginCallback;

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (loginCallback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK) {
			loginCallback.onSuccess(new LoginResult());
		} else {
			loginCallback.onCancel();
		}
		return true;
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
