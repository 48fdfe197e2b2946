package com.example.streamradionew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import amar.ghanaradio.droid.R;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as it is launched: MainActivity with its two pages and the player bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private TableLayout radioList() {
		return (TableLayout) activity.findViewById(R.id.radioList);
	}

	private String row(int i) {
		return ((RadioListElement) radioList().getChildAt(i)).getName();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Fills the stations page's form and presses Add. */
	private void addRadio(String name, String location, String url) {
		type(R.id.newName, name);
		type(R.id.newLocation, location);
		type(R.id.newUrl, url);
		activity.findViewById(R.id.addRadio).performClick();
	}

	@Test
	public void startShowsBothPagesAndTheBuiltInStations() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertTrue(((TextView) activity.findViewById(R.id.trackTitle)).getText().toString().startsWith("Welcome"));
		assertEquals(46, radioList().getChildCount());
		assertEquals("Peace FM", row(0));
		assertEquals("Melody 91.1 FM", row(45));
	}

	@Test
	public void addedStationsAreStoredAndShownFirstAndAReAddReplaces() {
		addRadio("Home", "FM 1", "http://127.0.0.1:1/a");
		addRadio("Work", "FM 2", "http://127.0.0.1:1/b");
		assertEquals(48, radioList().getChildCount());
		assertEquals("Home", row(0));
		assertEquals("Work", row(1));

		addRadio("Home", "FM 3", "http://127.0.0.1:1/c");
		assertEquals(48, radioList().getChildCount());
		assertEquals(Arrays.asList("Work<separator>FM 2<separator>http://127.0.0.1:1/b", "Home<separator>FM 3<separator>http://127.0.0.1:1/c"),
				MainActivity.getDataManager().loadStoredData());
	}

	@Test
	public void aStationWithoutUrlIsNotSaved() {
		addRadio("Home", "FM 1", "");
		assertNull(MainActivity.getDataManager().loadStoredData());
		assertEquals(46, radioList().getChildCount());
		assertEquals(activity.getString(R.string.name_and_url_needed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchIgnoresCapitalsAndMatchesNameOrFrequency() {
		type(R.id.search, "PEACE");
		assertEquals(1, radioList().getChildCount());
		assertEquals("Peace FM", row(0));

		type(R.id.search, "Fm 97.1");
		assertEquals(2, radioList().getChildCount());
		assertEquals("Kapital 971", row(0));
		assertEquals("Suncity Radio 97.1", row(1));
	}

	@Test
	public void longPressDeletesAnOwnStationOnly() {
		addRadio("Home", "FM 1", "http://127.0.0.1:1/a");
		assertTrue(radioList().getChildAt(0).performLongClick());
		assertEquals(46, radioList().getChildCount());
		assertEquals("Peace FM", row(0));
		assertEquals(0, MainActivity.getDataManager().loadStoredData().size());

		radioList().getChildAt(0).performLongClick();
		assertEquals(46, radioList().getChildCount());
	}
}
