/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource implements MediaSource {

	public final Uri uri;
	public final DataSource.Factory dataSourceFactory;

	/**
	 * This stub ignores the extractors factory, handler and listener, which the library uses.
	 */
	public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, Object eventListener) {
		this.uri = uri;
		this.dataSourceFactory = dataSourceFactory;
	}
}
