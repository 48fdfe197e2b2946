/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DefaultDataSourceFactory implements DataSource.Factory {

	private final String userAgent;

	/**
	 * Only URLs that URLConnection opens work; ExoPlayer's factory also reads files and assets.
	 */
	public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
		this.userAgent = userAgent;
	}

	/** An HTTP source that sends the User-Agent and gives up after 8 s without an answer. */
	@Override
	public DataSource createDataSource() {
		return new DataSource() {
			@Override
			public InputStream open(Uri uri) throws IOException {
				URLConnection connection = new URL(uri.toString()).openConnection();
				connection.setRequestProperty("User-Agent", userAgent);
				connection.setConnectTimeout(8000);
				connection.setReadTimeout(8000);
				return connection.getInputStream();
			}
		};
	}
}
