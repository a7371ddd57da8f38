/*
 * Robolectric tests of MainActivity: the first-run preferences, the menu fragment, the prefix
 * search that swaps in a FragmentVerb, the ways back to the menu, and rotation. start builds a
 * fresh activity after resetting SettingsActivity's static flags. found rereads the activity and
 * the search field after each recreate. shown runs the main looper so pending fragment
 * transactions are applied before the fragment in R.id.myfragment is looked up. tap clicks a row
 * and returns the Intent it started.
 */
package com.pelrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.pelrara.verben.Letter_B;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private EditText field;

	@Before
	public void start() {
		// Earlier tests may have visited the settings, whose flags live for the whole process.
		SettingsActivity.setLocaleHasChanged(false);
		SettingsActivity.setOrientationChanged(0);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		found();
	}

	/**
	 * After recreate, controller.get returns the new instance, so the activity and field
	 * references must be refreshed.
	 */
	private void found() {
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		field = (EditText) activity.findViewById(R.id.type_verb);
	}

	private Fragment shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getFragmentManager().findFragmentById(R.id.myfragment);
	}

	private static List<String> rows(ListAdapter adapter) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(adapter.getItem(i).toString());
		return rows;
	}

	private Intent tap(Fragment fragment, int position) {
		shadowOf(((ListFragment) fragment).getListView()).performItemClick(position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsSearchFieldAndMenuAndWritesFirstRunPreferences() {
		// Index 2 of the compound drawables is the right-hand one, where the clear icon sits.
		assertNotNull(field.getCompoundDrawables()[2]);
		assertTrue(shown() instanceof FragmentList);
		SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		assertEquals(1, pref.getInt("TurnScreen", 0));
		assertEquals(1, pref.getInt("Language", 0));
		assertEquals(25, pref.getInt("AlphabetLength", 0));
		// The default of false makes any of the 25 letter flags that was not written fail the
		// test.
		for (int i = 0; i < 25; i++)
			assertTrue(pref.getBoolean("Letter_" + i, false));
		// A stored TurnScreen of 1 means NOSENSOR; the next test shows that 2 means SENSOR.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, activity.getRequestedOrientation());
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_settings));
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_home));
	}

	@Test
	public void secondStartKeepsStoredValues() {
		// These values are stored before the second start, so that start must keep them rather
		// than write the first-run defaults again.
		activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("TurnScreen", 2)
				.putBoolean("Letter_3", false).commit();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		SharedPreferences pref = again.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		assertEquals(2, pref.getInt("TurnScreen", 0));
		assertFalse(pref.getBoolean("Letter_3", true));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, again.getRequestedOrientation());
	}

	@Test
	public void menuListLeadsToAllVerbsAndSharing() {
		FragmentList menu = (FragmentList) shown();
		assertEquals(2, menu.getListAdapter().getCount());
		assertEquals(activity.getString(R.string.all_verbs), menu.getListAdapter().getItem(0));
		assertEquals(ListAllActivity.class.getName(), tap(menu, 0).getComponent().getClassName());
		assertEquals(ShareActivity.class.getName(), tap(menu, 1).getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void typingAPrefixListsTheVerbsOfThatLetterStartingWithIt() {
		// Setting the text fires the field's watcher, which replaces the menu with a FragmentVerb
		// of matches.
		field.setText("be");
		FragmentVerb verbs = (FragmentVerb) shown();
		List<String> expected = new ArrayList<String>();
		// The expected rows keep the order of Letter_B.letter_b.
		for (String verb : Letter_B.letter_b)
			if (verb.startsWith("be"))
				expected.add(verb);
		assertEquals(expected, rows(verbs.getListAdapter()));
		Intent show = tap(verbs, 2);
		assertEquals(ShowVerbActivity.class.getName(), show.getComponent().getClassName());
		assertEquals(expected.get(2), show.getStringExtra("verb"));
	}

	@Test
	public void searchMatchesCaseSensitivelyAndStopsAtFifty() {
		// "s" has more than 50 matches and is cut at 50. "Be" matches nothing because the verbs
		// are lower case. "x" has no verbs at all.
		field.setText("s");
		assertEquals(50, ((FragmentVerb) shown()).getListAdapter().getCount());
		field.setText("Be");
		assertEquals(0, ((FragmentVerb) shown()).getListAdapter().getCount());
		field.setText("x");
		assertEquals(0, ((FragmentVerb) shown()).getListAdapter().getCount());
	}

	@Test
	public void clearIconBackAndHomeBringTheMenuBack() {
		Fragment menu = shown();
		field.setText("go");
		// A touch lifted near the field's right edge lands on the clear icon.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getRight() - 1, 10, 0));
		assertEquals("", field.getText().toString());
		// assertSame shows the earlier menu instance comes back, not a newly built one.
		assertSame(menu, shown());

		field.setText("go");
		shown();
		activity.onBackPressed();
		assertSame(menu, shown());
		// With results shown, Back returns to the menu instead of finishing; only a second Back,
		// below, finishes the activity.
		assertFalse(activity.isFinishing());

		field.setText("go");
		shown();
		shadowOf(activity).clickMenuItem(R.id.action_home);
		assertEquals("", field.getText().toString());
		assertSame(menu, shown());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rotationRebuildsOneMenuOrTheSameSearchResult() {
		controller.recreate();
		found();
		// One child proves the recreate did not add a second menu on top of the restored one.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.myfragment)).getChildCount());

		field.setText("be");
		List<String> expected = rows(((FragmentVerb) shown()).getListAdapter());
		controller.recreate();
		found();
		// The search result must survive the recreate with the same rows.
		assertEquals(expected, rows(((FragmentVerb) shown()).getListAdapter()));
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.myfragment)).getChildCount());
		activity.onBackPressed();
		assertTrue(shown() instanceof FragmentList);
	}
}
