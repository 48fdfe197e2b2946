/*
 * Supplies a two-page pager, with page 0 a MainScreen and page 1 a RadiosScreen. Both are created
 * once and returned on every request.
 */
package com.example.streamradionew;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter{
	
	MainScreen mainScreen;
	RadiosScreen radioScreen;
	
	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
		mainScreen = new MainScreen();
		radioScreen = new RadiosScreen();
	}

	@Override
	public Fragment getItem(int i) {
		// Any index other than 0 or 1 returns null.
		Fragment fragment = null;
		switch (i) {
		case 0:
			fragment= mainScreen;
			break;
		case 1:
			fragment= radioScreen;
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
