/*
 * Builds the main screen and creates the one DataManager and MusicPlayer. It keeps them and the
 * player-bar views in static fields, so the fragments and RadioList reach them through the static
 * getters instead of holding the activity. The player bar's button stops playback or plays the
 * last URL again. The pager and the phone-call listener are attached last, once those objects
 * exist.
 */
package com.example.streamradionew;

import amar.ghanaradio.droid.R;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the one DataManager and MusicPlayer and the player bar; the pager shows the now-playing page
 * (0) and the stations page (1).
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Static fields, so each onCreate replaces them with the newest activity's objects. Until the
	 * first onCreate every getter returns null.
	 */
	private static DataManager dataManager;
	private static MusicPlayer musicPlayer;
	private static ViewPager viewPager;
	private static ProgressBar bufferingBar;
	private static ImageButton startOrStopBtn;
	private static TextView radioListLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		viewPager = findViewById(R.id.viewPager);
		bufferingBar = findViewById(R.id.bufferingBar);
		startOrStopBtn = findViewById(R.id.startOrStopBtn);
		radioListLocation = findViewById(R.id.radioListLocation);

		// Assigned before the adapter is set, because RadiosScreen calls getDataManager() while it
		// builds its view.
		dataManager = new DataManager(this, "radios");
		musicPlayer = new MusicPlayer(this);
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE);

		// stops a playing station, or plays the last one again
		startOrStopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stopping sets the play icon here. Playing again does not set it here, yet
				// PlayerTest sees the pause icon right after this click, so playMusic must set it.
				if (MusicPlayer.isPlayerStatus()) {
					MusicPlayer.stopRealMediaPlayer();
					startOrStopBtn.setImageResource(R.drawable.play);
				} else if (!MusicPlayer.getUrl().equals("default")) {
					musicPlayer.playMusic(MusicPlayer.getUrl());
				}
			}
		});
	}

	public static DataManager getDataManager() {
		return dataManager;
	}

	public static MusicPlayer getMusicPlayer() {
		return musicPlayer;
	}

	public static void setViewPagerSwitch() {
		viewPager.setCurrentItem(0);
	}

	public static void startBufferingAnimation() {
		// VISIBLE and INVISIBLE, not GONE, so the bar keeps its space in the layout and the player
		// bar does not shift.
		bufferingBar.setVisibility(View.VISIBLE);
	}

	public static void stopBufferingAnimation() {
		bufferingBar.setVisibility(View.INVISIBLE);
	}

	public static ImageButton getStartOrStopBtn() {
		return startOrStopBtn;
	}

	public static TextView getRadioListLocation() {
		return radioListLocation;
	}
}
