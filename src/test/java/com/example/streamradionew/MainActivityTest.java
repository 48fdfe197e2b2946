package com.example.streamradionew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import amar.ghanaradio.droid.R;

import android.support.v4.view.ViewPager;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
