/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * a failure.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
