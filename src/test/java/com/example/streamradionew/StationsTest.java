/*
 * Checks the stations page against the 45 built-in stations and the user's stored stations. It
 * reads what was stored through DataManager.loadStoredData(), one line per station.
 */
package com.example.streamradionew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amar.ghanaradio.droid.R;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The app's start and its stations page: the list, search, adding and deleting own stations. */
public class StationsTest extends AppTest {

	@Test
	public void startShowsBothPagesAndTheBuiltInStations() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		// Idling runs MainScreen's posted title update. Before anything plays, that title is the
		// welcome string.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.welcome_small), text(R.id.trackTitle));
		assertEquals(45, radioList().getChildCount());
		assertEquals("Peace FM", row(0));
		assertEquals("Melody 91.1 FM", row(44));
	}

	@Test
	public void addedStationsAreStoredAndShownFirstAndAReAddReplaces() {
		addRadio("Home", "FM 1", "http://127.0.0.1:1/a");
		addRadio("Work", "FM 2", "http://127.0.0.1:1/b");
		// 45 built-in rows plus 2 added ones gives 47.
		assertEquals(47, radioList().getChildCount());
		assertEquals("Home", row(0));
		assertEquals("Work", row(1));

		addRadio("Home", "FM 3", "http://127.0.0.1:1/c");
		// Re-adding "Home" drops its old line and appends the new one, so "Work" comes first in
		// storage. Each line joins name, location and URL with "<separator>".
		assertEquals(47, radioList().getChildCount());
		assertEquals(Arrays.asList("Work<separator>FM 2<separator>http://127.0.0.1:1/b", "Home<separator>FM 3<separator>http://127.0.0.1:1/c"),
				MainActivity.getDataManager().loadStoredData());
	}

	@Test
	public void aStationWithoutUrlIsNotSaved() {
		addRadio("Home", "FM 1", "");
		// Nothing has been stored yet, and loadStoredData gives null rather than an empty list.
		assertNull(MainActivity.getDataManager().loadStoredData());
		assertEquals(45, radioList().getChildCount());
		assertEquals(activity.getString(R.string.name_and_url_needed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchIgnoresCapitalsAndMatchesNameOrFrequency() {
		type(R.id.search, "PEACE");
		assertEquals(1, radioList().getChildCount());
		assertEquals("Peace FM", row(0));

		type(R.id.search, "Fm 97.1");
		// "Kapital 971" can match only through its frequency, since its name does not contain "fm
		// 97.1".
		assertEquals(2, radioList().getChildCount());
		assertEquals("Kapital 971", row(0));
		assertEquals("Suncity Radio 97.1", row(1));
	}

	@Test
	public void longPressDeletesAnOwnStationOnly() {
		addRadio("Home", "FM 1", "http://127.0.0.1:1/a");
		// Deleting the last own station leaves an empty stored list (size 0), not null.
		assertTrue(radioList().getChildAt(0).performLongClick());
		assertEquals(45, radioList().getChildCount());
		assertEquals("Peace FM", row(0));
		assertEquals(0, MainActivity.getDataManager().loadStoredData().size());

		// Row 0 is now the built-in Peace FM, which has no long-click listener, so nothing is
		// removed.
		radioList().getChildAt(0).performLongClick();
		assertEquals(45, radioList().getChildCount());
	}
}
