/*
 * Robolectric tests of ShowVerbActivity and its asset files. show starts the activity with a
 * "verb" extra, and cell reads the only cell of one of its five tables. The last test walks every
 * verb that ListAllActivity lists and checks the matching file under verben/ in the assets.
 */
package com.pelrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class ShowVerbActivityTest {
	private static ShowVerbActivity show(String verb) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowVerbActivity.class);
		intent.putExtra("verb", verb);
		return Robolectric.buildActivity(ShowVerbActivity.class, intent).setup().get();
	}

	private static String cell(ShowVerbActivity activity, int table) {
		TableLayout layout = (TableLayout) activity.findViewById(table);
		// Each table must hold exactly one row.
		assertEquals(1, layout.getChildCount());
		return ((TextView) ((TableRow) layout.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void fillsTheFiveTablesFromTheVerbsFile() {
		ShowVerbActivity activity = show("bite");
		assertEquals("bite", activity.getTitle().toString());
		// The tables follow the order of the file's sections: German, Portuguese, present tense,
		// simple past, past participle.
		assertEquals("beißen", cell(activity, R.id.table1));
		assertEquals("morder", cell(activity, R.id.table2));
		assertEquals("bite, bites", cell(activity, R.id.table3));
		assertEquals("bit", cell(activity, R.id.table4));
		assertEquals("bitten", cell(activity, R.id.table5));
	}

	@Test
	public void sectionButtonCollapsesAndExpandsItsTable() {
		ShowVerbActivity activity = show("go");
		int[] buttons = {R.id.text_table1, R.id.text_table2, R.id.text_table3, R.id.text_table4, R.id.text_table5};
		int[] tables = {R.id.table1, R.id.table2, R.id.table3, R.id.table4, R.id.table5};
		// Each button must toggle only its own table, and its right-hand drawable must show
		// arrow_right when the table is collapsed and arrow_down when it is open.
		for (int i = 0; i < 5; i++) {
			Button button = (Button) activity.findViewById(buttons[i]);
			View table = activity.findViewById(tables[i]);
			button.performClick();
			assertEquals(View.GONE, table.getVisibility());
			assertEquals(R.drawable.arrow_right,
					shadowOf(button.getCompoundDrawables()[2]).getCreatedFromResId());
			button.performClick();
			assertEquals(View.VISIBLE, table.getVisibility());
			assertEquals(R.drawable.arrow_down,
					shadowOf(button.getCompoundDrawables()[2]).getCreatedFromResId());
		}
	}

	@Test
	public void everyListedVerbHasItsFile() throws Exception {
		ListView all = Robolectric.buildActivity(ListAllActivity.class).setup().get().getListView();
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		String[] headers = {"German", "Portuguese", "Present_Tense", "Simple_Past", "Past_Participle"};
		int count = 0;
		for (int position = 0; position < all.getCount(); position++) {
			if (!(all.getItemAtPosition(position) instanceof AlphabetListAdapter.Item))
				continue;
			String verb = ((AlphabetListAdapter.Item) all.getItemAtPosition(position)).text;
			BufferedReader in = new BufferedReader(new InputStreamReader(
					assets.open("verben/" + verb + ".txt"), "ISO-8859-1"));
			// A file is ten lines of header and content, alternating in this fixed order. Each
			// content line must be non-empty and contain no header word, and the end of file must
			// follow.
			for (String header : headers) {
				// The verb is the failure message, so a failing check names the file.
				assertEquals(verb, header, in.readLine());
				String content = in.readLine();
				for (String word : headers)
					assertFalse(verb, content.isEmpty() || content.contains(word));
			}
			assertNull(verb, in.readLine());
			in.close();
			count++;
		}
		// 200 files, one for each verb counted in ListAllActivityTest.
		assertEquals(200, count);
	}
}
