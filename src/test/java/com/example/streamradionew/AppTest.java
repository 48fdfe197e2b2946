/*
 * Base for the Robolectric tests. Before each test, setupActivity takes a fresh MainActivity
 * through create, start and resume. The helpers then read and drive its views by resource id.
 */
package com.example.streamradionew;

import amar.ghanaradio.droid.R;

import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launches MainActivity as Android would, and reaches its views as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected MainActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	protected TableLayout radioList() {
		return (TableLayout) activity.findViewById(R.id.radioList);
	}

	protected String row(int i) {
		// Casts the child, so any row that is not a RadioListElement fails here.
		return ((RadioListElement) radioList().getChildAt(i)).getName();
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Fills the stations page's form and presses Add. */
	protected void addRadio(String name, String location, String url) {
		type(R.id.newName, name);
		type(R.id.newLocation, location);
		type(R.id.newUrl, url);
		activity.findViewById(R.id.addRadio).performClick();
	}
}
