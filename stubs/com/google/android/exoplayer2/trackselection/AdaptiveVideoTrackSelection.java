/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveVideoTrackSelection {

	public static final class Factory {

		public Factory(DefaultBandwidthMeter bandwidthMeter) {
		}
	}
}
