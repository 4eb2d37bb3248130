/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * a failed authorization.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
}
