/*
 * Builds an alphabetical list of all verbs from the per-letter arrays, with a header row before
 * each new first letter and a strip of letters at the side. onCreate sorts the verbs and builds
 * the rows. It also builds two lookups: alphabet, holding each letter's row range, and sections,
 * mapping each letter to its header position. updateList draws the strip from alphabet. A touch or
 * drag on the strip stores a point in sideIndexX/sideIndexY and calls displayListItem, which turns
 * the y value into a letter and scrolls the list to that letter's header. Tapping a row opens
 * ShowVerbActivity with the row's text.
 */
package com.pelrara;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ListAllActivity extends ListActivity {
	
	private AlphabetListAdapter adapter = new AlphabetListAdapter();
	/**
	 * Each entry is {upper-case letter, row index of its header, row index of its last verb}; it
	 * is filled once in onCreate and read by updateList and displayListItem.
	 */
	private List<Object[]> alphabet = new ArrayList<Object[]>();
	/**
	 * Maps the upper-cased letter to the list position of its header row, which displayListItem
	 * passes to setSelection using the letter stored in alphabet as the key.
	 */
	private HashMap<String, Integer> sections = new HashMap<String, Integer>();

	private int sideIndexHeight;
	/**
	 * Static and shared: the strip's touch listener sets them, and SideIndexGestureListener shifts
	 * them on each scroll.
	 */
	private static float sideIndexX;
	private static float sideIndexY;
	/**
	 * Counts the letters in alphabet, not the labels actually drawn; displayListItem divides the
	 * strip height by it.
	 */
	private int indexListSize;
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		
		setContentView(R.layout.list_alphabet);
		mGestureDetector = new GestureDetector(this, new SideIndexGestureListener());
		List<String> verbList = populateVerbs();

		// Sort the list
		Collections.sort(verbList);

		// Grouping relies on the sort above. String order is by char code, so upper-case initials
		// come before lower-case ones, and an initial such as 'ä' sorts after 'z' and gets its own
		// section.
		List<AlphabetListAdapter.Row> rows = new ArrayList<AlphabetListAdapter.Row>();
		int start = 0;
		int end = 0;
		String previousLetter = null;
		Object[] tmpIndexItem = null;
		Pattern numberPattern = Pattern.compile("[0-9]");

		for (String verb : verbList) {
			String firstLetter = verb.substring(0, 1);

			// Group numbers together in the scroller
			if (numberPattern.matcher(firstLetter).matches()) {
				firstLetter = "#";
			}

			// If we change letter, add a new section
			if (previousLetter != null && !firstLetter.equals(previousLetter)) {
				// Closes the previous letter's range at the last row added so far. Example: header
				// A at 0 and verbs at 1 and 2 give {A, 0, 2}; start then becomes 3, where B's
				// header goes next.
				end = rows.size() - 1;
				tmpIndexItem = new Object[3];
				tmpIndexItem[0] = previousLetter.toUpperCase(Locale.UK);
				tmpIndexItem[1] = start;
				tmpIndexItem[2] = end;
				alphabet.add(tmpIndexItem);

				start = end + 1;
			}

			// Check if we need to add a header row
			if (!firstLetter.equals(previousLetter)) {
				rows.add(new AlphabetListAdapter.Section(firstLetter));
				// start already points at the slot this header is taking, so the key maps to the
				// header row itself.
				sections.put(firstLetter.toUpperCase(), start);
			}

			// Add the verb to the list
			rows.add(new AlphabetListAdapter.Item(verb));
			previousLetter = firstLetter;
		}

		// Skipped when no verbs were loaded, which leaves alphabet empty so updateList returns
		// early.
		if (previousLetter != null) {
			// Save the last letter
			tmpIndexItem = new Object[3];
			tmpIndexItem[0] = previousLetter.toUpperCase(Locale.UK);
			tmpIndexItem[1] = start;
			tmpIndexItem[2] = rows.size() - 1;
			alphabet.add(tmpIndexItem);
		}

		adapter.setRows(rows);
		setListAdapter(adapter);
		updateList();
		
	    ListView listview = getListView();
	    listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	@Override
	    	 public void onItemClick(AdapterView<?> parent, View view,
	                int position, long id) {
	    		
	    		// The verb is read from the clicked row's textView1 rather than from the adapter,
	    		// so it is whatever text that row shows.
	    		TextView mClickedTextView = (TextView) view.findViewById(R.id.textView1);
	    		String item = (String)mClickedTextView.getText();
	    			Intent intent = new Intent(parent.getContext(),  ShowVerbActivity.class);
	    			intent.putExtra("verb", item);
	    			startActivity(intent);
	    	 }
	    });
	}
	

	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	public void updateList() {
		LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
		sideIndex.removeAllViews();
		indexListSize = alphabet.size();
		if (indexListSize < 1) {
			return;
		}

		// Each label gets about 20 px, and the count is halved until it fits. Example: 18 letters
		// in a 200 px strip give a limit of 10, 18 halves to 9, and delta = 18/9 = 2, so every
		// second letter is drawn. A height of 0, as before layout, halves down to 0 and falls back
		// to delta 1, which draws all letters.
		int indexMaxSize = (int) Math.floor(sideIndex.getHeight() / 20);
		int tmpIndexListSize = indexListSize;
		while (tmpIndexListSize > indexMaxSize) {
			tmpIndexListSize = tmpIndexListSize / 2;
		}
		double delta;
		if (tmpIndexListSize > 0) {
			// The integer division happens before the value is stored as a double, so delta is
			// always whole.
			delta = indexListSize / tmpIndexListSize;	
		} else {
			delta = 1;
		}

		TextView tmpTV = null;
		// i counts from 1, hence the -1 when indexing alphabet.
		for (double i = 1; i <= indexListSize; i = i + delta) {
			Object[] tmpIndexItem = alphabet.get((int) i - 1);
			String tmpLetter = tmpIndexItem[0].toString();

			tmpTV = new TextView(this);
			tmpTV.setText(tmpLetter);
			tmpTV.setGravity(Gravity.CENTER);
			tmpTV.setTextSize(15);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1.0f);
			tmpTV.setLayoutParams(params);
			sideIndex.addView(tmpTV);

		}

		sideIndexHeight =sideIndex.getHeight();
		// Each touch on the strip records its point and jumps the list at once. Returning false
		// leaves the touch unconsumed; SideIndexGestureListener.onScroll later moves the stored
		// point.
		sideIndex.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				sideIndexX = event.getX();
				sideIndexY = event.getY();
				displayListItem();
				return false;
			}
		});

	}

	/**
	 * Treats the strip as indexListSize equal slots, however many labels were drawn. Example: a
	 * height of 900 with 18 letters gives 50 px per slot, so y = 130 maps to slot 2, the third
	 * letter, and the list scrolls to that letter's header. Slots past the last letter are
	 * ignored.
	 */
	public void displayListItem() {
		LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
		sideIndexHeight =sideIndex.getHeight();
		// compute number of pixels for every side index item
		double pixelPerIndexItem = (double) sideIndexHeight / indexListSize;

		// compute the item index for given event position belongs to
		int itemPosition = (int) (sideIndexY / pixelPerIndexItem);

		// get the item (we can do it since we know item index)
		if (itemPosition < alphabet.size()) {
			Object[] indexItem = alphabet.get(itemPosition); 
			int subitemPosition = sections.get(indexItem[0]);
			getListView().setSelection(subitemPosition);
		}
	}

	/**
	 * Appends every entry of each letter array in turn, duplicates included; the order does not
	 * matter because onCreate sorts the result.
	 */
	private List<String> populateVerbs() {
		List<String> verbList = new ArrayList<String>();
		
		// A
		for(int i=0; i < Letter_A.letter_a.length; i++)
			verbList.add(Letter_A.letter_a[i]);
		//B
		for(int i=0; i < Letter_B.letter_b.length; i++)
			verbList.add(Letter_B.letter_b[i]);	
		//C
		for(int i=0; i < Letter_C.letter_c.length; i++)
			verbList.add(Letter_C.letter_c[i]);
		//D
		for(int i=0; i < Letter_D.letter_d.length; i++)
			verbList.add(Letter_D.letter_d[i]);
		//E
		for(int i=0; i < Letter_E.letter_e.length; i++)
			verbList.add(Letter_E.letter_e[i]);
		//F
		for(int i=0; i < Letter_F.letter_f.length; i++)
			verbList.add(Letter_F.letter_f[i]);
		//G
		for(int i=0; i < Letter_G.letter_g.length; i++)
			verbList.add(Letter_G.letter_g[i]);
		//H
		for(int i=0; i < Letter_H.letter_h.length; i++)
			verbList.add(Letter_H.letter_h[i]);
		//K
		for(int i=0; i < Letter_K.letter_k.length; i++)
			verbList.add(Letter_K.letter_k[i]);
		//L
		for(int i=0; i < Letter_L.letter_l.length; i++)
			verbList.add(Letter_L.letter_l[i]);
		//M
		for(int i=0; i < Letter_M.letter_m.length; i++)
			verbList.add(Letter_M.letter_m[i]);
		//P
		for(int i=0; i < Letter_P.letter_p.length; i++)
			verbList.add(Letter_P.letter_p[i]);
		//Q
		for(int i=0; i < Letter_Q.letter_q.length; i++)
			verbList.add(Letter_Q.letter_q[i]);
		//R
		for(int i=0; i < Letter_R.letter_r.length; i++)
			verbList.add(Letter_R.letter_r[i]);
		//S
		for(int i=0; i < Letter_S.letter_s.length; i++)
			verbList.add(Letter_S.letter_s[i]);
		//T
		for(int i=0; i < Letter_T.letter_t.length; i++)
			verbList.add(Letter_T.letter_t[i]);
		//U
		for(int i=0; i < Letter_U.letter_u.length; i++)
			verbList.add(Letter_U.letter_u[i]);
		//W
		for(int i=0; i < Letter_W.letter_w.length; i++)
			verbList.add(Letter_W.letter_w[i]);
		
		
		return verbList;
	}

	/**
	 * Receives the gestures that the activity's onTouchEvent passes to mGestureDetector.
	 */
	class SideIndexGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// distanceX/Y are the previous position minus the current one, so subtracting moves
			// the stored point with the finger. Example: y = 100 and a 30 px drag downward give
			// distanceY = -30 and y = 130.
			sideIndexX = sideIndexX - distanceX;
			sideIndexY = sideIndexY - distanceY;

			// Keeps displayListItem from working out a slot for a point above or left of the
			// strip's origin.
			if (sideIndexX >= 0 && sideIndexY >= 0) {
				displayListItem();
			}

			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}
}
