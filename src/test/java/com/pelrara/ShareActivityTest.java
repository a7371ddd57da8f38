/*
 * Robolectric tests of ShareActivity against the Facebook classes under stubs: login, greeting,
 * posting, logout and failures. The stub answers "me" with the user.name system property, so each
 * test sets it to Alice and the After method restores the real value. Requests answer on worker
 * threads, so await polls a condition while idling the main looper, and start waits until the
 * greeting has text.
 */
package com.pelrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
	/**
	 * Read when the test instance is built, before the Before method replaces the property.
	 */
	private final String user = System.getProperty("user.name");

	@Before
	public void name() {
		System.setProperty("user.name", "Alice");
	}

	@After
	public void restoreName() {
		System.setProperty("user.name", user);
	}

	/** Runs the main looper until the worker threads' answers have arrived. */
	private static void await(Callable<Boolean> done) throws Exception {
		// Up to 500 rounds of 10 ms, about five seconds. The final assertion turns a timeout into
		// a failure instead of a silent pass.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	private static ShareActivity start() throws Exception {
		final ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The greeting stays empty until the "me" request has been answered.
				return greeting(activity).length() > 0;
			}
		});
		return activity;
	}

	private static String greeting(ShareActivity activity) {
		return ((TextView) activity.findViewById(R.id.hello_user)).getText().toString();
	}

	private static SharedPreferences session(ShareActivity activity) {
		return activity.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
	}

	@Test
	public void firstStartLogsInSavesTheSessionAndGreets() throws Exception {
		ShareActivity activity = start();
		assertEquals("Hello Alice!", greeting(activity));
		assertEquals("Connected as Alice", ShadowToast.getTextOfLatestToast());
		assertEquals("Alice", SessionStore.getName(activity));
		assertNotNull(session(activity).getString("access_token", null));

		String token = session(activity).getString("access_token", null);
		// After the reset, any toast seen later can only come from the second start.
		ShadowToast.reset();
		ShareActivity again = start();
		assertEquals("Hello Alice!", greeting(again));
		// The stub's authorize makes a new random token each time, so an unchanged token shows the
		// session was restored from SessionStore rather than logged in again.
		assertEquals(token, session(again).getString("access_token", null));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void anEmptyNameIsGreetedAsNoName() throws Exception {
		System.setProperty("user.name", "");
		// The stub returns "" for an empty user.name, and the activity greets that as No Name.
		assertEquals("Hello No Name!", greeting(start()));
	}

	@Test
	public void sendPostsTheMessageToTheFeed() throws Exception {
		ShareActivity activity = start();
		((EditText) activity.findViewById(R.id.user_message)).setText("I learnt 200 verbs");
		activity.findViewById(R.id.send_button).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "Posted".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// FEED is static and outlives a single test, so the test checks its last entry rather than
		// its size.
		assertEquals("I learnt 200 verbs", Facebook.FEED.get(Facebook.FEED.size() - 1).getString("message"));
	}

	@Test
	public void confirmedLogoutClearsTheSessionAndCloses() throws Exception {
		final ShareActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_logout);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertNull(session(activity).getString("access_token", null));
		assertEquals("", SessionStore.getName(activity));
	}

	@Test
	public void aFailedPostOrLogoutClosesTheProgressAndSaysSo() throws Exception {
		final ShareActivity activity = start();
		Facebook offline = new Facebook("app") {
			@Override
			public String request(String graphPath, Bundle params, String httpMethod) {
				throw new FacebookError("Network is unreachable");
			}

			@Override
			public String logout(Context context) {
				throw new FacebookError("Network is unreachable");
			}
		};
		offline.setAccessToken("token");
		// The token and far-off expiry give a session that isSessionValid accepts.
		offline.setAccessExpires(Long.MAX_VALUE);
		Field facebook = ShareActivity.class.getDeclaredField("mFacebook");
		facebook.setAccessible(true);
		facebook.set(activity, offline);

		activity.findViewById(R.id.send_button).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the progress dialog has been dismissed, which the activity must do
				// on failure as well as on success.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		assertEquals("Connection to Facebook failed", ShadowToast.getTextOfLatestToast());

		shadowOf(activity).clickMenuItem(R.id.action_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return "Logout failed".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A failed logout leaves the activity open.
		assertFalse(activity.isFinishing());
	}
}
