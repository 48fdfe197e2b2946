/* Stand-in for the AAC decoder library, which no reachable registry serves (used below API 21). */
package com.spoledge.aacdecoder;

public class MultiPlayer {

	private final PlayerCallback callback;

	/**
	 * Both buffer sizes are ignored here.
	 */
	public MultiPlayer(PlayerCallback callback, int audioBufferCapacityMs, int decodeBufferCapacityMs) {
		this.callback = callback;
	}

	/** There is no decoder here: the callback hears at once that nothing can be played. */
	public void playAsync(String url) {
		callback.playerException(new UnsupportedOperationException("no AAC decoder in this stand-in"));
	}

	public void stop() {
	}
}
