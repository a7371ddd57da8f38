/*
 * Shows the forms of one verb, named by the verb extra of the starting intent, in five collapsible
 * tables, and loads an interstitial ad that is shown as soon as it arrives. readFile reads the
 * verb's text asset into fileContent line by line; onCreate then scans those lines for five
 * section headers in a fixed order and puts the line after each header into its table. Each
 * table's header button toggles it between shown and gone and swaps its arrow icon.
 */
package com.pelrara;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ShowVerbActivity extends Activity {
	private InterstitialAd interstitial;
	private static final String AD_UNIT_ID = "YOUR_PLACEMENT_ID";
	/**
	 * Asset lines in file order, appended by readFile and read only by the section loops in
	 * onCreate.
	 */
	private ArrayList<String> fileContent = new ArrayList<String>();
	private TableLayout mTableLayout1;
	private TableLayout mTableLayout2;
	private TableLayout mTableLayout3;
	private TableLayout mTableLayout4;
	private TableLayout mTableLayout5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_showverb);
		interstitial = new InterstitialAd(this, AD_UNIT_ID);

		// Load errors are ignored, so the verb tables work the same with or without an ad.
		interstitial.setAdListener(new AbstractAdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// noop
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Show the ad when it's loaded
				interstitial.show();
			}

			@Override
			public void onAdClicked(Ad ad) {

			}
		});

		// Load the interstitial ad
		interstitial.loadAd();
		// The starting intent must carry the verb extra; the same string names the asset file and
		// becomes the title.
		Bundle extras = getIntent().getExtras();
		String verb = extras.getString("verb");
		// Must run before the section loops below, which only read fileContent.
		readFile(verb);
		setTitle(verb);
		mTableLayout1 = (TableLayout) findViewById(R.id.table1);
		// All five tables start visible, so each button's first click hides its table.
		mTableLayout1.setVisibility(View.VISIBLE);
		mTableLayout2 = (TableLayout) findViewById(R.id.table2);
		mTableLayout2.setVisibility(View.VISIBLE);
		mTableLayout3 = (TableLayout) findViewById(R.id.table3);
		mTableLayout3.setVisibility(View.VISIBLE);
		mTableLayout4 = (TableLayout) findViewById(R.id.table4);
		mTableLayout4.setVisibility(View.VISIBLE);
		mTableLayout5 = (TableLayout) findViewById(R.id.table5);
		mTableLayout5.setVisibility(View.VISIBLE);
		mTableLayout1.setColumnShrinkable(0, true);
		mTableLayout1.setColumnShrinkable(1, true);
		mTableLayout2.setColumnShrinkable(0, true);
		mTableLayout2.setColumnShrinkable(1, true);
		mTableLayout3.setColumnShrinkable(0, true);
		mTableLayout3.setColumnShrinkable(1, true);
		mTableLayout4.setColumnShrinkable(0, true);
		mTableLayout4.setColumnShrinkable(1, true);
		mTableLayout5.setColumnShrinkable(0, true);
		mTableLayout5.setColumnShrinkable(1, true);
		final Button button1 = (Button) findViewById(R.id.text_table1);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// GONE means collapsed: a click then shows the table with a down arrow, otherwise
				// hides it with a right arrow. The other four buttons repeat this for their own
				// tables.
				if (mTableLayout1.getVisibility() == v.GONE) {
					button1.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_down, 0);
					mTableLayout1.setVisibility(v.VISIBLE);
				} else {
					button1.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_right, 0);
					mTableLayout1.setVisibility(v.GONE);
				}
			}
		});
		final Button button2 = (Button) findViewById(R.id.text_table2);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTableLayout2.getVisibility() == v.GONE) {
					button2.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_down, 0);
					mTableLayout2.setVisibility(v.VISIBLE);
				} else {
					button2.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_right, 0);
					mTableLayout2.setVisibility(v.GONE);
				}
			}
		});
		final Button button3 = (Button) findViewById(R.id.text_table3);
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTableLayout3.getVisibility() == v.GONE) {
					button3.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_down, 0);
					mTableLayout3.setVisibility(v.VISIBLE);
				} else {
					button3.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_right, 0);
					mTableLayout3.setVisibility(v.GONE);
				}
			}
		});
		final Button button4 = (Button) findViewById(R.id.text_table4);
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTableLayout4.getVisibility() == v.GONE) {
					button4.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_down, 0);
					mTableLayout4.setVisibility(v.VISIBLE);
				} else {
					button4.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_right, 0);
					mTableLayout4.setVisibility(v.GONE);
				}
			}
		});
		final Button button5 = (Button) findViewById(R.id.text_table5);
		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTableLayout5.getVisibility() == v.GONE) {
					button5.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_down, 0);
					mTableLayout5.setVisibility(v.VISIBLE);
				} else {
					button5.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.arrow_right, 0);
					mTableLayout5.setVisibility(v.GONE);
				}
			}
		});
		// Each section header is followed by its content line
		int auxI=0;
		// The five searches share auxI: each starts just after the content line of the previous
		// match, so the headers must appear in the order German, Portuguese, Present_Tense,
		// Simple_Past, Past_Participle, matched anywhere in a line by contains. For lines German,
		// gehen, Portuguese, ir, this loop adds gehen to table1 and sets auxI to 2, where the
		// Portuguese search begins. If a header is absent, auxI is unchanged and the next search
		// starts from the same place.
		for(int i = auxI; i<fileContent.size();i++){
			
			if(fileContent.get(i).contains("German")){
				// A found header needs a following line; that line becomes one single-cell row.
				String auxLine = fileContent.get(i+1);
				TableRow row= new TableRow(this);
				TextView line = new TextView(this);
				line.setText(auxLine);
				row.addView(line);
				mTableLayout1.addView(row);
				auxI = i+2;
				break;
			}
		}
		for(int i = auxI; i<fileContent.size();i++){
			
			if(fileContent.get(i).contains("Portuguese")){
				String auxLine = fileContent.get(i+1);
				TableRow row= new TableRow(this);
				TextView line = new TextView(this);
				line.setText(auxLine);
				row.addView(line);
				mTableLayout2.addView(row);
				auxI = i+2;
				break;
			}
		}
		for(int i = auxI; i<fileContent.size();i++){
			
			if(fileContent.get(i).contains("Present_Tense")){
				String auxLine = fileContent.get(i+1);
				TableRow row= new TableRow(this);
				TextView line = new TextView(this);
				line.setText(auxLine);
				row.addView(line);
				mTableLayout3.addView(row);
				auxI = i+2;
				break;
			}
		}
		for(int i = auxI; i<fileContent.size();i++){
			
			if(fileContent.get(i).contains("Simple_Past")){
				String auxLine = fileContent.get(i+1);
				TableRow row= new TableRow(this);
				TextView line = new TextView(this);
				line.setText(auxLine);
				row.addView(line);
				mTableLayout4.addView(row);
				auxI = i+2;
				break;
			}
		}
		for(int i = auxI; i<fileContent.size();i++){
			
			if(fileContent.get(i).contains("Past_Participle")){
				String auxLine = fileContent.get(i+1);
				TableRow row= new TableRow(this);
				TextView line = new TextView(this);
				line.setText(auxLine);
				row.addView(line);
				mTableLayout5.addView(row);
				auxI = i+2;
				break;
			}
		}
		

	}

	@Override
	protected void onDestroy() {
		// Releases the ad before the activity is torn down.
		interstitial.destroy();
		super.onDestroy();
	}

	public void readFile(String verb) {
		InputStream is = null;
		Resources res = getResources();
		AssetManager am = res.getAssets();
		// For example, müssen opens verben/muessen.txt and heißen opens verben/heissen.txt.
		String auxVerbName = verb;
		// Asset file names use ASCII transliterations of German umlauts
		auxVerbName = auxVerbName.replaceAll("ü", "ue");
		auxVerbName = auxVerbName.replaceAll("ä", "ae");
		auxVerbName = auxVerbName.replaceAll("ö", "oe");
		auxVerbName = auxVerbName.replaceAll("ß", "ss");

		try {
			is = am.open("verben/" + auxVerbName + ".txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The asset is decoded as ISO-8859-1, one char per byte, so the text files must use that
		// encoding for umlauts to display correctly.
		InputStreamReader in = null;
		try {
			in = new InputStreamReader(is, "ISO-8859-1");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader buf = new BufferedReader(in);
		String line;
		try {
			// Each line is appended without its terminator; the list is not cleared here, so a
			// second call would add the file again after the first copy.
			while ((line = buf.readLine()) != null) {
				fileContent.add(line);
			}
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
