/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2;

/**
 * Unlike the library's interface, this stub declares no player methods.
 */
public interface ExoPlayer {

	int STATE_IDLE = 1;
	int STATE_BUFFERING = 2;
	int STATE_READY = 3;

	interface EventListener {
		void onTimelineChanged(Timeline timeline, Object manifest);
		void onLoadingChanged(boolean isLoading);
		void onPlayerStateChanged(boolean playWhenReady, int playbackState);
		void onPlayerError(ExoPlaybackException error);
		void onPositionDiscontinuity();
	}
}
