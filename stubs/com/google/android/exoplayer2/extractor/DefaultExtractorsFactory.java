/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
