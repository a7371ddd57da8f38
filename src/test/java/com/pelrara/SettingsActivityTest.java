/*
 * Robolectric tests of SettingsActivity: the language spinner, the rotation switch, and how
 * MainActivity reacts to a changed setting. Each test gets a fully set up settings activity.
 * choose selects a spinner position and runs the main looper so the selection listener acts.
 * mainMenuFirstOption starts a new MainActivity and reads the first label of its menu, to show the
 * language reached the main screen.
 */
package com.pelrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

	@After
	public void english() {
		// Locale.setDefault changes the whole process, so it is put back for the tests that
		// follow.
		Locale.setDefault(Locale.US);
	}

	private String label(int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	private String mainMenuFirstOption() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment menu = main.getFragmentManager().findFragmentById(R.id.myfragment);
		return ((FragmentList) menu).getListAdapter().getItem(0).toString();
	}

	private void choose(int position) {
		((Spinner) settings.findViewById(R.id.choose_lang)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void choosingGermanOrPortugueseTranslatesSettingsAndMainScreen() {
		// As the asserted strings show, position 0 is German and position 2 is Portuguese.
		choose(0);
		assertEquals("Sprache", label(R.id.lang_text));
		assertEquals("Bildschirm drehen", label(R.id.switch_label));
		assertEquals("Einstellungen", settings.getTitle().toString());
		// The new MainActivity shows the translated label because FragmentList reads its strings
		// each time its activity is created.
		assertEquals("Alle Verben", mainMenuFirstOption());

		choose(2);
		assertEquals("Idioma", label(R.id.lang_text));
		assertEquals("Configurações", settings.getTitle().toString());
		assertEquals("Todos os verbos", mainMenuFirstOption());
	}

	@Test
	public void rotationSwitchStoresAndAppliesTheSetting() {
		Switch rotate = (Switch) settings.findViewById(R.id.switch_screen);
		// Toggling the switch fires its listener. Checked stores 2 and asks for SENSOR; unchecked
		// stores 1 and asks for NOSENSOR. These are the values MainActivity reads at start.
		rotate.setChecked(true);
		assertEquals(2, settings.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("TurnScreen", 0));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, settings.getRequestedOrientation());
		// The static flag is left at 2 here for MainActivity to notice on its next start.
		assertEquals(2, SettingsActivity.orientationChanged());
		rotate.setChecked(false);
		assertEquals(1, settings.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("TurnScreen", 0));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, settings.getRequestedOrientation());
	}

	@Test
	public void mainScreenRestartsOnceAfterAChange() {
		((Switch) settings.findViewById(R.id.switch_screen)).setChecked(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first start after a change finishes itself and starts MainActivity again with the
		// new orientation.
		assertTrue(main.isFinishing());
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, main.getRequestedOrientation());

		// Started from the restart intent, then paused and resumed, the second instance neither
		// finishes nor starts another activity, so the restart happens only once.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().pause().resume().get();
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
