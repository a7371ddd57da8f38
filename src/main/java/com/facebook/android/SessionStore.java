/*
 * Static helpers over one private preferences file. save writes the session's token and expiry,
 * and restore copies them back into a Facebook object and reports whether it is valid. saveName
 * and getName keep the user's name beside them, and clear wipes all three. Every call opens the
 * file anew, so this class holds no state of its own.
 */
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Facebook session's token, expiry and user name in SharedPreferences, so a restart
 * can restore them.
 */
public class SessionStore {
	private static final String PREFS = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String NAME = "name";

	/**
	 * Returns the result of commit, which is true only when the write reached storage; the name is
	 * not written here, so callers store it separately with saveName.
	 */
	public static boolean save(Facebook session, Context context) {
		return prefs(context).edit()
				.putString(TOKEN, session.getAccessToken())
				.putLong(EXPIRES, session.getAccessExpires())
				.commit();
	}

	/**
	 * Hands the stored token and expiry to the session; it stays invalid when none are stored.
	 */
	public static boolean restore(Facebook session, Context context) {
		SharedPreferences stored = prefs(context);
		session.setAccessToken(stored.getString(TOKEN, null));
		session.setAccessExpires(stored.getLong(EXPIRES, 0));
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		// Clearing the whole file also drops the name, so getName falls back to its default after
		// this.
		prefs(context).edit().clear().commit();
	}

	public static void saveName(String name, Context context) {
		prefs(context).edit().putString(NAME, name).commit();
	}

	/**
	 * The stored name, or "" when none is stored.
	 */
	public static String getName(Context context) {
		return prefs(context).getString(NAME, "");
	}

	/**
	 * Every method goes through this one file, "facebook-session", which the share tests also read
	 * directly to check the stored token.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
