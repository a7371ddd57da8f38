/*
 * Lets the user pick the app language from a spinner and turn screen rotation on or off with a
 * switch. Picking a language sets the default Locale, pushes it into the resources' configuration
 * and relabels this screen at once. The rotation choice is stored as the TurnScreen int in the
 * private MyPref preferences and applied with setRequestedOrientation. Two static fields record
 * what happened here, and the public static accessors let other classes read or reset them.
 */
package com.pelrara;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Locale;

public class SettingsActivity extends ActionBarActivity {
	private String[] array_spinner;
	private static boolean localeHasChanged;
	/**
	 * Orientation state: 0 right after onCreate resets it, 1 when rotation is fixed (NOSENSOR), 2
	 * when it follows the sensor. onCreate always ends by setting 1 or 2 from the stored
	 * preference.
	 */
	private static int canChangeOrientation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		TableLayout mTableLayout = (TableLayout) findViewById(R.id.RHE);
		mTableLayout.setColumnShrinkable(0, true);

		SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		canChangeOrientation = 0;

		int turnScreen = pref.getInt("TurnScreen", 0);
		
		// Spinner positions are fixed as 0 German, 1 English, 2 Portuguese; the case labels in
		// onItemSelected and the preselection below depend on this order.
		array_spinner = new String[3];
		array_spinner[0] = "Deutsch";
		array_spinner[1] = "English";
		array_spinner[2] = "Português";
		

		localeHasChanged = false;
		Spinner s = (Spinner) findViewById(R.id.choose_lang);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, array_spinner);
		s.setAdapter(adapter);
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each case sets the default Locale, loads a Configuration holding it into the
				// resources, then reloads the two labels and the title so they show the new
				// language without recreating the activity. Position 1 and any other value fall to
				// English.
				switch (position) {
				case 0:
					Locale locale = new Locale("de", "DE"); 
					Locale.setDefault(locale);
					Configuration config = new Configuration();
					config.locale = locale;
					getBaseContext().getResources().updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
					localeHasChanged = true;
					
					TextView txtTitle = (TextView)findViewById(R.id.lang_text);
					txtTitle.setText(getString(R.string.language));
					txtTitle = (TextView)findViewById(R.id.switch_label);
					txtTitle.setText(getString(R.string.switch_text));
					setTitle(R.string.title_activity_settings);
					break;
				case 2:
					locale = new Locale("pt", "BR"); 
					Locale.setDefault(locale);
					config = new Configuration();
					config.locale = locale;
					getBaseContext().getResources().updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
					localeHasChanged = true;
					
					txtTitle = (TextView)findViewById(R.id.lang_text);
					txtTitle.setText(getString(R.string.language));
					txtTitle = (TextView)findViewById(R.id.switch_label);
					txtTitle.setText(getString(R.string.switch_text));
					setTitle(R.string.title_activity_settings);
					break;
				default: //English
					locale = new Locale("en", "US"); 
					Locale.setDefault(locale);
					config = new Configuration();
					config.locale = locale;
					getApplicationContext().getResources().updateConfiguration(config,
							null);
					localeHasChanged = true;
					txtTitle = (TextView)findViewById(R.id.lang_text);
					txtTitle.setText(getString(R.string.language));
					txtTitle = (TextView)findViewById(R.id.switch_label);
					txtTitle.setText(getString(R.string.switch_text));
					setTitle(R.string.title_activity_settings);
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Preselects by substring of the default Locale's toString: "de_DE" gives 0, "pt_BR" gives
		// 2, and "en_US" or any other locale gives 1.
		if (Locale.getDefault().toString().contains("de"))
			s.setSelection(0);
		else if (Locale.getDefault().toString().contains("pt"))
			s.setSelection(2);
		else
			s.setSelection(1);
		
		Switch mySwitch = (Switch) findViewById(R.id.switch_screen);
		 
		//attach a listener to check for changes in state
		mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		 
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 
				// Checked means rotation follows the sensor and stores 2; unchecked fixes it and
				// stores 1. The preference is committed before the orientation request.
				if(isChecked){
					SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					canChangeOrientation = 2;
					edit.putInt("TurnScreen", 2); //rotate screen
					edit.commit();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}else{
					SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					canChangeOrientation = 1;
					edit.putInt("TurnScreen", 1); //Not rotate screen
					edit.commit();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
				}
			}
		});
		//check the current state before we display the screen
		if(turnScreen == 1){
			// A stored 1 keeps rotation off; 0 (never set) and 2 turn it on. Because the listener
			// is attached first, a setChecked call that changes the switch runs it, which writes
			// the matching value back to TurnScreen.
			canChangeOrientation = 1;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			mySwitch.setChecked(false);
		}else{
			canChangeOrientation = 2;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			mySwitch.setChecked(true);
		}
	}
	
	public static void setLocaleHasChanged(boolean value){
		localeHasChanged = value;
	}
	
	public static boolean localeHasChanged(){
		return localeHasChanged;
	}
	
	/**
	 * Accepts any int, though the code here only uses 0, 1 and 2.
	 */
	public static void setOrientationChanged(int value){
		canChangeOrientation = value;
	}

	public static int orientationChanged() {
		return canChangeOrientation;
	}

}
