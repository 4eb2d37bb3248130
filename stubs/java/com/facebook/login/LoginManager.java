/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * there is no login screen; the login's result reaches the callback when the activity hands it to
 * its CallbackManager.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

	static LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.loginCallback = callback;
	}

	public void logOut() {
	}
}
