/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here):
 * the share dialog, only named by the app.
 */
package com.facebook.share.widget;

public class ShareDialog {
}
