/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public class ExoPlayerFactory {

	/** The fourth argument is taken as MusicPlayer passes it and is not used. */
	public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector<?> trackSelector, DefaultLoadControl loadControl, String unused) {
		return new SimpleExoPlayer();
	}
}
