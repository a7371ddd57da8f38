/*
 * Connects the user to Facebook and posts the typed message, with a name, caption, description,
 * link and picture, to their feed. onCreate restores a saved session and greets the user by the
 * stored name, or starts the login dialog; a successful login saves the session and fetches the
 * account name on a worker thread. Posting, logout and the name lookup each show the shared
 * mProgress dialog, do their network work off the main thread and hand the outcome to main-thread
 * handlers that dismiss it and toast or close the screen.
 */
package com.pelrara;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ShareActivity extends Activity {
	private Facebook mFacebook;
	private ProgressDialog mProgress;
	private CheckBox mFacebookBtn;
	EditText reviewEdit = null;
	TextView helloUser;

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Built with the activity on the main thread, so runnables posted to it from the request
	 * listener run there.
	 */
	private Handler mRunOnUi = new Handler();
	private static final String[] PERMISSIONS = new String[] {
		"publish_stream", "publish_actions", "read_stream", "offline_access" };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		
		SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		// Only a stored 1 stops rotation; 0 (never set) and 2 follow the sensor, matching the
		// settings screen.
		int turnScreen = pref.getInt("TurnScreen", 0);
		
		if(turnScreen == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		mProgress = new ProgressDialog(this);
		// Initiate the Facebook service and load existing credentials
		mFacebook = new Facebook(APP_ID);

		helloUser = (TextView) findViewById(R.id.hello_user);
		
		reviewEdit = (EditText) findViewById(R.id.user_message);
		SessionStore.restore(mFacebook, this);
		// With a valid session the greeting uses the name saved by mFbHandler, shown as Unknown if
		// empty; otherwise login starts at once, and a failed or cancelled login closes this
		// screen.
		if (mFacebook.isSessionValid()) {
			String fbName = SessionStore.getName(this);
			if (fbName.equals("")) {
				fbName = "Unknown";
			}
			helloUser.setText(getText(R.string.hello) + " " + fbName + getText(R.string.user));
		} else {
			mFacebook.authorize(this, PERMISSIONS, -1, new FbLoginDialogListener());
		}
		
	    Button sendBtn = (Button) findViewById(R.id.send_button);
        sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postToFacebook();
			}	
		});		
	}

	/*
	 * Get name associated with Access Token. Request the users name from
	 * facebook using the accessToken.
	 */
	private void getFbName() {
		// mFbHandler dismisses this dialog in both outcomes of the request.
		mProgress.setMessage(getText(R.string.final_proc));
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				String name = "";
				// what starts at 1 (failure) and becomes 0 only after the reply parses and holds a
				// name; any exception, including a missing name field, leaves 1 and an empty name.
				int what = 1;
				try {
					String response = mFacebook.request("me");
					JSONObject obj = (JSONObject) new JSONTokener(response)
							.nextValue();
					name = obj.getString("name");
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
			}
		}.start();
	}

	/**
	 * Runs on the main thread so it can touch views; what 0 carries the name in obj, what 1 means
	 * the lookup failed.
	 */
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			
			if (msg.what == 0) {
				String username = (String) msg.obj;
				// An empty name is stored and shown as No Name, so later greetings from onCreate
				// show the same text.
				if (username.equals("")) {
					username = "No Name";
				}
				SessionStore.saveName(username, ShareActivity.this);
				helloUser.setText(getText(R.string.hello) + " " + username + getText(R.string.user));					
				Toast.makeText(ShareActivity.this,getText(R.string.connected_as) + " " + username, Toast.LENGTH_SHORT).show();
			} else {
					Toast.makeText(ShareActivity.this,
							getText(R.string.connected_to), Toast.LENGTH_SHORT)
					.show();
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.share, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_logout:
			// With no valid session the item does nothing but is still reported as handled.
			if (mFacebook.isSessionValid()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getText(R.string.delete_curr_connection))
						.setCancelable(false)
						.setPositiveButton(getText(R.string.yes),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										// mHandler closes the screen once the logout has succeeded.
										fbLogout();
									}
								})
						.setNegativeButton(getText(R.string.no),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			} 
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Receives the logout outcome: what 1 keeps the screen open with a failure toast, any other
	 * value finishes the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1) {
				Toast.makeText(ShareActivity.this,
						getText(R.string.logout_failed), Toast.LENGTH_SHORT)
						.show();
			} else {
				finish();
			}
		}
	};

	private void fbLogout() {
		mProgress.setMessage(getText(R.string.disconnecting));
		mProgress.show();

		new Thread() {
			@Override
			public void run() {
				// clear runs before the logout call and outside the try, so it happens even when
				// logout throws and what stays 1.
				SessionStore.clear(ShareActivity.this);
				int what = 1;
				try {
					mFacebook.logout(ShareActivity.this);
					what = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}
	
	private void postToFacebook() {
		// Without a session it restarts login instead of posting; a successful login only fetches
		// the name, so the user must press send again.
		if (!mFacebook.isSessionValid()) {
			Toast.makeText(ShareActivity.this, getText(R.string.connect_first), Toast.LENGTH_SHORT).show();
			mFacebook.authorize(this, PERMISSIONS, -1, new FbLoginDialogListener());
		}
		else {	
			mProgress.setMessage(getText(R.string.posting));
			mProgress.show();

			AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);

			Bundle params = new Bundle();

			String review = reviewEdit.getText().toString();
			params.putString("message", review);
			params.putString("name", getText(R.string.name).toString());
			params.putString("caption", getText(R.string.caption).toString());
			params.putString("link", "http://www.verbs-app.example/soft/android/englishiv/englishiv.php");
			params.putString("description", getText(R.string.description).toString());
			params.putString("picture", "http://www.verbs-app.example/soft/android/englishiv/img/english_icon_big.png");

			// Sends the post asynchronously; WallPostListener cancels the progress dialog shown
			// above once the request ends.
			mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener());				      	     		
		}
	}

	private final class WallPostListener extends BaseRequestListener {
		@Override
		public void onComplete(final String response) {
			mRunOnUi.post(new Runnable() {
				@Override
				public void run() {
					mProgress.cancel();
					Toast.makeText(ShareActivity.this, getText(R.string.posted), Toast.LENGTH_SHORT).show();
				}
			});
		}

		@Override
		public void onFacebookError(FacebookError e) {
			super.onFacebookError(e);
			mRunOnUi.post(new Runnable() {
				@Override
				public void run() {
					mProgress.cancel();
					Toast.makeText(ShareActivity.this, getText(R.string.connection_failed), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// Handles the outcome of the Facebook login dialog
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			SessionStore.save(mFacebook, ShareActivity.this);
			getFbName();
		}

		@Override
		public void onFacebookError(FacebookError error) {
			// Any login error or a cancel closes this screen, so the user never stays on it
			// without a session from this dialog.
			Toast.makeText(ShareActivity.this,
					getText(R.string.connection_failed), Toast.LENGTH_SHORT)
					.show();
			finish();
		}

		@Override
		public void onError(DialogError error) {
			Toast.makeText(ShareActivity.this,
					getText(R.string.connection_failed), Toast.LENGTH_SHORT)
					.show();
			finish();
		}

		@Override
		public void onCancel() {
			finish();
		}
	}
}
