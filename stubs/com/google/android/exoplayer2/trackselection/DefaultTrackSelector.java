/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2.trackselection;

import android.os.Handler;

public class DefaultTrackSelector extends MappingTrackSelector {

	public DefaultTrackSelector(Handler eventHandler, AdaptiveVideoTrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
	}
}
