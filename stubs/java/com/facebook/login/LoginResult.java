/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * a successful login.
 */
package com.facebook.login;

public class LoginResult {
}
