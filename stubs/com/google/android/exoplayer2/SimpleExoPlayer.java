/*
 * Stand-in for ExoPlayer r2.0's SimpleExoPlayer, which no reachable registry serves. It opens the
 * stream on its own thread and reports its states to the listeners on the Looper of the thread that
 * made it (ready once bytes arrive, an error when the stream can't be opened, idle on stop), but it
 * renders no audio.
 */
package com.google.android.exoplayer2;

import android.os.Handler;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

	private final Handler handler = new Handler();
	private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
	private volatile Thread loader;
	private boolean playWhenReady;
	private int state = STATE_IDLE;

	public void addListener(EventListener listener) {
		listeners.add(listener);
	}

	public void removeListener(EventListener listener) {
		listeners.remove(listener);
	}

	public void prepare(MediaSource mediaSource) {
		final ExtractorMediaSource source = (ExtractorMediaSource) mediaSource;
		loader = new Thread() {
			@Override
			public void run() {
				load(this, source);
			}
		};
		setState(STATE_BUFFERING);
		loader.start();
	}

	public void setPlayWhenReady(boolean playWhenReady) {
		this.playWhenReady = playWhenReady;
		// Reports even when the value is unchanged; ExoPlayer reports only a change.
		setState(state);
	}

	public void stop() {
		loader = null;
		setState(STATE_IDLE);
	}

	private void setState(final int newState) {
		final boolean play = playWhenReady;
		state = newState;
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (EventListener listener : listeners) {
					listener.onPlayerStateChanged(play, newState);
				}
			}
		});
	}

	/** Reads the stream until it ends or another stream or stop() replaces this loader. */
	private void load(final Thread self, ExtractorMediaSource source) {
		try {
			InputStream in = source.dataSourceFactory.createDataSource().open(source.uri);
			try {
				byte[] buffer = new byte[4096];
				boolean ready = false;
				while (loader == self && in.read(buffer) > 0) {
					if (!ready) {
						ready = true;
						onLoader(self, new Runnable() {
							@Override
							public void run() {
								setState(STATE_READY);
							}
						});
					}
				}
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			onLoader(self, new Runnable() {
				@Override
				public void run() {
					state = STATE_IDLE;
					for (EventListener listener : listeners) {
						listener.onPlayerError(new ExoPlaybackException(e));
					}
				}
			});
		}
	}

	/** Runs the report on the player's Looper, unless the loader has been replaced by then. */
	private void onLoader(final Thread self, final Runnable report) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loader == self) {
					report.run();
				}
			}
		});
	}
}
