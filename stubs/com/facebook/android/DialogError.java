// Stand-in for the Facebook Android SDK, which is not rebuilt here: a failed login dialog.
package com.facebook.android;

public class DialogError extends Throwable {
}
