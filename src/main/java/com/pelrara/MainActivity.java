/*
 * Main screen: a search field filters the verbs by prefix, and the fragment container switches
 * between a FragmentList while the field is empty and a FragmentVerb holding up to 50 matches.
 * onCreate writes first-run defaults to "MyPref" (orientation mode, language, letter flags), adds
 * the clear icon and adds the first fragment. afterTextChanged runs after every edit and searches
 * one letter array chosen by the first character. verbListOpened records which fragment is shown;
 * when it is set, home and back clear the field, which leads back through afterTextChanged.
 * onResume restarts the activity when SettingsActivity reports a changed locale or orientation.
 */
package com.pelrara;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pelrara.verben.Letter_A;
import com.pelrara.verben.Letter_B;
import com.pelrara.verben.Letter_C;
import com.pelrara.verben.Letter_D;
import com.pelrara.verben.Letter_E;
import com.pelrara.verben.Letter_F;
import com.pelrara.verben.Letter_G;
import com.pelrara.verben.Letter_H;
import com.pelrara.verben.Letter_K;
import com.pelrara.verben.Letter_L;
import com.pelrara.verben.Letter_M;
import com.pelrara.verben.Letter_P;
import com.pelrara.verben.Letter_Q;
import com.pelrara.verben.Letter_R;
import com.pelrara.verben.Letter_S;
import com.pelrara.verben.Letter_T;
import com.pelrara.verben.Letter_U;
import com.pelrara.verben.Letter_W;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainActivity extends ActionBarActivity implements TextWatcher {
	/**
	 * True while a FragmentVerb is in the container; afterTextChanged, back and home read it to
	 * decide whether to restore myFragment.
	 */
	boolean verbListOpened = false;
	EditText textActivity;
	/**
	 * This single FragmentList instance is put back each time the field is cleared.
	 */
	FragmentList myFragment;
	FragmentVerb verbFragment;
	String[] verbList;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	/**
	 * Number of Letter_i flags written on first run, Letter_0 to Letter_24.
	 */
	private static final int ALPHABET_LENGTH = 25;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SharedPreferences pref;
		SharedPreferences.Editor edit;
		int turnScreen, language, alphabetLength;
		
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		edit = pref.edit();
		
		// A stored 0 means first run: lock the orientation and record 1. A value of 1 keeps it
		// locked, and any other value follows the sensor.
		turnScreen = pref.getInt("TurnScreen", 0);
		if (turnScreen == 0){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			edit.putInt("TurnScreen", 1);
		}
		
		//1 = no sensor ; otherwise sensor
		else if (turnScreen == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		// Only records the default 1 on first run; this method does not read the value again.
		language = pref.getInt("Language", 0);
		if (language == 0){
			edit.putInt("Language", 1);
		}
				
		// A length of 0 also means no Letter_i flags exist yet, so all of them are created as true
		// in the same edit.
		alphabetLength = pref.getInt("AlphabetLength", 0);
		if (alphabetLength == 0){
			edit.putInt("AlphabetLength", ALPHABET_LENGTH);
			
			for(int i=0; i < ALPHABET_LENGTH; i++){
				edit.putBoolean("Letter_" + i, true);
			}
		}
		
		// Writes all first-run defaults in one synchronous step.
		edit.commit();
		
		// Set Text Activity
		textActivity = (EditText) findViewById(R.id.type_verb);
		Drawable x = getResources().getDrawable(R.drawable.x);
		x.setBounds(0, 0, x.getIntrinsicWidth(), x.getIntrinsicHeight());

		// Places the drawable at the end position (index 2), which the touch listener measures.
		textActivity.setCompoundDrawables(null, null, x, null);
		textActivity.addTextChangedListener(this);

		// Tapping the clear icon on the right empties the field
		textActivity.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a release counts. The hit zone is the drawable's width measured in from the
				// field's right edge; for example, right 1000 and width 60 clear the field at x ≥
				// 940. Clearing triggers afterTextChanged, and returning false lets the field
				// still handle the touch.
				if (event.getAction() == MotionEvent.ACTION_UP)
					if (event.getRawX() >= (textActivity.getRight() - 
							textActivity.getCompoundDrawables()[2].getBounds().width()))
						textActivity.setText("");
				return false;
			}
		});
		myFragment = null;
		verbFragment = null;
		verbList = null;
		fragmentManager = null;
		fragmentTransaction = null;
		
		// Set List Fragment
		fragmentManager = getFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		myFragment = new FragmentList();
		// myFragment is kept so afterTextChanged can put this same instance back when the field is
		// emptied. After a rotation the fragment manager has already restored the shown fragment.
		if (savedInstanceState == null)
			fragmentTransaction.add(R.id.myfragment, myFragment);
		fragmentTransaction.commit();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        
        // Handled items fall through to return true; any other item goes to the superclass.
        switch (id){
	        case R.id.action_settings:{
	        	Intent settingsIntent = new Intent(this, SettingsActivity.class);
	            startActivity(settingsIntent);
	        }
			break;
			
			case R.id.action_home: {
				// Clearing the field is enough, because afterTextChanged sees the empty text and
				// puts myFragment back.
				if (verbListOpened){
					textActivity.setText("");
				}
			}
			break;
			
			default: {
				return super.onOptionsItemSelected(item);
			}
        }
        
        return true;
    }
	
	/**
	 * Runs after every edit, including this class's own setText("") calls. Empty text restores
	 * myFragment, but only while the verb list is shown. Otherwise a new FragmentVerb is filled
	 * with up to 50 prefix matches.
	 */
	public void afterTextChanged(Editable arg0) {
		String txtString = textActivity.getText().toString();

		if (txtString.isEmpty()){
			if (verbListOpened){
				verbListOpened = false;
				fragmentManager = getFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.myfragment, myFragment);
				fragmentTransaction.commit();
			}
		}
		else{
			int myCount = 0;
			ArrayList<String> auxVerb = new ArrayList<String>();
			verbFragment = new FragmentVerb();
			
			// The array is chosen from the lower-cased first character, but startsWith compares
			// the typed text as it is. So "ge" searches Letter_G for entries starting with "ge",
			// while "Ge" searches the same array for "Ge".
			if (txtString.toLowerCase().startsWith("a") ||
				txtString.toLowerCase().startsWith("ä")){
					for (int i = 0; i< Letter_A.letter_a.length; i++){
						if (Letter_A.letter_a[i].startsWith(txtString)){
							auxVerb.add(Letter_A.letter_a[i]);
							myCount++;
							// Stops once the 50th match is added, since myCount then reaches 50 >
							// 49.
							if (myCount > 49)
								break;
						}
					}
			}
			else if (txtString.toLowerCase().startsWith("b")){
				for (int i = 0; i< Letter_B.letter_b.length; i++){
					if (Letter_B.letter_b[i].startsWith(txtString)){
						auxVerb.add(Letter_B.letter_b[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("c")){
				for (int i = 0; i< Letter_C.letter_c.length; i++){
					if (Letter_C.letter_c[i].startsWith(txtString)){
						auxVerb.add(Letter_C.letter_c[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("d")){
				for (int i = 0; i< Letter_D.letter_d.length; i++){
					if (Letter_D.letter_d[i].startsWith(txtString)){
						auxVerb.add(Letter_D.letter_d[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("e")){
				for (int i = 0; i< Letter_E.letter_e.length; i++){
					if (Letter_E.letter_e[i].startsWith(txtString)){
						auxVerb.add(Letter_E.letter_e[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("f")){
				for (int i = 0; i< Letter_F.letter_f.length; i++){
					if (Letter_F.letter_f[i].startsWith(txtString)){
						auxVerb.add(Letter_F.letter_f[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("g")){
				for (int i = 0; i< Letter_G.letter_g.length; i++){
					if (Letter_G.letter_g[i].startsWith(txtString)){
						auxVerb.add(Letter_G.letter_g[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("h")){
				for (int i = 0; i< Letter_H.letter_h.length; i++){
					if (Letter_H.letter_h[i].startsWith(txtString)){
						auxVerb.add(Letter_H.letter_h[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("k")){
				for (int i = 0; i< Letter_K.letter_k.length; i++){
					if (Letter_K.letter_k[i].startsWith(txtString)){
						auxVerb.add(Letter_K.letter_k[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("l")){
				for (int i = 0; i< Letter_L.letter_l.length; i++){
					if (Letter_L.letter_l[i].startsWith(txtString)){
						auxVerb.add(Letter_L.letter_l[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("m")){
				for (int i = 0; i< Letter_M.letter_m.length; i++){
					if (Letter_M.letter_m[i].startsWith(txtString)){
						auxVerb.add(Letter_M.letter_m[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("p")){
				for (int i = 0; i< Letter_P.letter_p.length; i++){
					if (Letter_P.letter_p[i].startsWith(txtString)){
						auxVerb.add(Letter_P.letter_p[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("q")){
				for (int i = 0; i< Letter_Q.letter_q.length; i++){
					if (Letter_Q.letter_q[i].startsWith(txtString)){
						auxVerb.add(Letter_Q.letter_q[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("r")){
				for (int i = 0; i< Letter_R.letter_r.length; i++){
					if (Letter_R.letter_r[i].startsWith(txtString)){
						auxVerb.add(Letter_R.letter_r[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("s")){
				for (int i = 0; i< Letter_S.letter_s.length; i++){
					if (Letter_S.letter_s[i].startsWith(txtString)){
						auxVerb.add(Letter_S.letter_s[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("t")){
				for (int i = 0; i< Letter_T.letter_t.length; i++){
					if (Letter_T.letter_t[i].startsWith(txtString)){
						auxVerb.add(Letter_T.letter_t[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			else if (txtString.toLowerCase().startsWith("u") ||
					txtString.toLowerCase().startsWith("ü")){
				// Text starting with ü is looked up in Letter_U, as ä is in Letter_A.
				for (int i = 0; i< Letter_U.letter_u.length; i++){
					if (Letter_U.letter_u[i].startsWith(txtString)){
						auxVerb.add(Letter_U.letter_u[i]);
						myCount++;
						if (myCount > 49)
							break;
						}
				}
			}
			else if (txtString.toLowerCase().startsWith("w")){
				for (int i = 0; i< Letter_W.letter_w.length; i++){
					if (Letter_W.letter_w[i].startsWith(txtString)){
						auxVerb.add(Letter_W.letter_w[i]);
						myCount++;
						if (myCount > 49)
							break;
					}
				}
			}
			
			// Reached for any first character, including ones with no branch, such as a digit; the
			// list is then empty, but the verb fragment still replaces the menu.
			verbListOpened = true;
			verbList = new String[auxVerb.size()];
			verbList = auxVerb.toArray(verbList);
			// Must be set before the commit, because FragmentVerb builds its adapter from this
			// array in onActivityCreated.
			verbFragment.SetVerbListString(verbList);
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			// replace removes whatever is in the container, so repeated keystrokes leave a single
			// fragment there.
			fragmentTransaction.replace(R.id.myfragment, verbFragment);
			fragmentTransaction.commit();
		}
	}

	/**
	 * Left empty; only afterTextChanged is used.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {                
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void onBackPressed() {
		// The first back clears the search, which returns to the menu list; only a back from the
		// menu finishes the activity.
		if (verbListOpened){
				textActivity.setText("");
		}
		else{
			finish();
		}
	}
	
	@Override 
	public void onResume(){ 
		super.onResume();
		// These are static flags on SettingsActivity: 1 locks the orientation, 2 follows the
		// sensor, and any other value leaves it as it is.
		if ((SettingsActivity.localeHasChanged()) ||  
			(SettingsActivity.orientationChanged() != 0)){

  			switch (SettingsActivity.orientationChanged()){
  				case 1: {
  					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
  				}
  				break;
  				
  				case 2: {
  					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
  				}
  				break;
  			}
			
			// The flags are reset before the restart so that the new instance's onResume does not
			// restart again.
			SettingsActivity.setOrientationChanged(0);  
			SettingsActivity.setLocaleHasChanged(false);
			// Finishing and then starting the same intent rebuilds the screen, so onCreate runs
			// again with the changed settings.
			Intent intent = getIntent(); 
			finish(); 
			startActivity(intent); 
		}  
	} 
	
}
