/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
