/*
 * Robolectric tests of ListAllActivity's verb list, its side index and its item clicks. Each test
 * instance builds a new, fully set up activity and takes its ListView in the field initialisers.
 * text reads the Row text at a list position. touch sends a MotionEvent at column x and then runs
 * the main looper, so the index's handlers have acted before the assertions run.
 */
package com.pelrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrara.verben.Letter_A;
import com.pelrara.verben.Letter_W;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAllActivityTest {
	private final ListAllActivity activity = Robolectric.buildActivity(ListAllActivity.class).setup().get();
	private final ListView list = activity.getListView();
	/**
	 * Set by the side-index test before it calls touch.
	 */
	private float x;

	private String text(int position) {
		return ((AlphabetListAdapter.Row) list.getItemAtPosition(position)).text;
	}

	@Test
	public void listsAllVerbsSortedUnderLetterHeaders() {
		List<String> verbs = new ArrayList<String>();
		String letter = null;
		// Walks the rows in order. Headers must be disabled and verbs enabled, and every verb must
		// start with the text of the last header. A verb before any header would reach
		// startsWith(null) and throw a NullPointerException.
		for (int i = 0; i < list.getCount(); i++) {
			boolean header = list.getItemAtPosition(i) instanceof AlphabetListAdapter.Section;
			assertEquals(header, !list.getAdapter().isEnabled(i));
			if (header) {
				letter = text(i);
			} else {
				assertTrue(text(i).startsWith(letter));
				verbs.add(text(i));
			}
		}
		// With 200 verbs and 18 headers, the list has the 218 rows checked below.
		assertEquals(200, verbs.size());
		List<String> sorted = new ArrayList<String>(verbs);
		Collections.sort(sorted);
		assertEquals(sorted, verbs);
		assertEquals("a", text(0));
		assertEquals(Letter_A.letter_a[0], text(1));
		assertEquals(Letter_W.letter_w[Letter_W.letter_w.length - 1], text(list.getCount() - 1));
		// One header per letter A B C D E F G H K L M P Q R S T U W.
		assertEquals(218, list.getCount());
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// Runs the work the touch posted to the main thread, so the selection is already made when
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void touchOrDragOnTheSideIndexSelectsThatLettersHeader() {
		LinearLayout sideIndex = (LinearLayout) activity.findViewById(R.id.sideIndex);
		assertEquals(18, sideIndex.getChildCount());
		assertEquals("A", ((TextView) sideIndex.getChildAt(0)).getText().toString());
		int[] at = new int[2];
		sideIndex.getLocationInWindow(at);
		x = at[0] + 5;
		// The index is split into 18 equal bands. For a height of 720, each band is 40 pixels, so
		// 3.5 bands is 140 pixels down, the middle of the fourth band. Headers are lower case
		// ("d"), while the index shows capitals ("A").
		float band = (float) sideIndex.getHeight() / 18;
		// The bands of the fourth letter, D, then of the seventh, G.
		touch(MotionEvent.ACTION_DOWN, at[1] + band * 3.5f);
		assertEquals("d", text(list.getSelectedItemPosition()));
		touch(MotionEvent.ACTION_MOVE, at[1] + band * 6.5f);
		assertEquals("g", text(list.getSelectedItemPosition()));
		// The selection lands on a header row, which the adapter keeps disabled.
		assertFalse(list.getAdapter().isEnabled(list.getSelectedItemPosition()));
	}

	@Test
	public void tappingAVerbShowsIt() {
		// Position 2 is the second verb under "a", since position 0 is the header.
		shadowOf(list).performItemClick(2);
		Intent show = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowVerbActivity.class.getName(), show.getComponent().getClassName());
		assertEquals(text(2), show.getStringExtra("verb"));
	}
}
