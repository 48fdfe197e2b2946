/* Stand-in for the AAC decoder library, which no reachable registry serves (used below API 21). */
package com.spoledge.aacdecoder;

import android.media.AudioTrack;

public interface PlayerCallback {
	void playerStarted();
	void playerPCMFeedBuffer(boolean isPlaying, int audioBufferSizeMs, int audioBufferCapacityMs);
	void playerStopped(int perf);
	void playerException(Throwable t);
	void playerMetadata(String key, String value);
	void playerAudioTrackCreated(AudioTrack audioTrack);
}
