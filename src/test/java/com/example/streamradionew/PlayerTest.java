/*
 * Tests playback against a loopback HTTP server. serve() starts that server, play() adds its URL
 * as an own station and taps the row, and waitUntil() sleeps and advances the main Looper until a
 * condition holds. Requests that carry Icy-MetaData: 1, as IcyStreamMeta sends, get a metadata
 * answer; any other request gets plain bytes. After each test the player is stopped and the socket
 * is closed.
 */
package com.example.streamradionew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amar.ghanaradio.droid.R;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

/** Playing an own station served on 127.0.0.1 by the test itself; never a built-in station. */
public class PlayerTest extends AppTest {

	private ServerSocket server;

	/**
	 * Serves a stream on 127.0.0.1 for at most 10 s and 40 requests; a request with Icy-MetaData: 1
	 * gets icy-metaint 16, 16 bytes of audio and a 64-byte metadata block with streamTitle. Returns its URL.
	 */
	private String serve(final byte[] streamTitle) throws IOException {
		// Port 0 lets the system pick a free port, with a backlog of 10, bound to loopback only.
		server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		// accept() gives up after 10 s without a client by throwing an IOException, which also
		// ends the thread.
		server.setSoTimeout(10000);
		new Thread(() -> {
			long end = System.currentTimeMillis() + 10000;
			for (int i = 0; i < 40 && System.currentTimeMillis() < end; i++) {
				try (Socket socket = server.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					boolean icy = false;
					// Reads header lines until the blank line that ends the request. The metadata
					// header counts in any letter case, but only with the value 1.
					for (String line; (line = request.readLine()) != null && !line.isEmpty(); ) {
						icy |= line.equalsIgnoreCase("Icy-MetaData: 1");
					}
					OutputStream out = socket.getOutputStream();
					if (icy) {
						ByteArrayOutputStream metadata = new ByteArrayOutputStream();
						metadata.write("StreamTitle='".getBytes("ISO-8859-1"));
						metadata.write(streamTitle);
						metadata.write("';".getBytes("ISO-8859-1"));
						// With icy-metaint 16, IcyStreamMeta skips 16 bytes and reads the length
						// byte 4, which means 4 * 16 = 64 metadata bytes. For "Künstler - Lied"
						// (16 UTF-8 bytes) the block is 13 + 16 + 2 = 31 bytes, and copyOf pads it
						// with 33 zero bytes.
						out.write("HTTP/1.0 200 OK\r\nicy-metaint: 16\r\n\r\n".getBytes("ISO-8859-1"));
						out.write(new byte[16]);
						out.write(4);
						out.write(Arrays.copyOf(metadata.toByteArray(), 4 * 16));
					} else {
						// Without the header the reply is 4096 zero bytes, enough for the player's
						// first read to get data before the socket closes.
						out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes("ISO-8859-1"));
						out.write(new byte[4096]);
					}
				} catch (IOException e) {
					// Any failure, including the accept timeout or the socket closed in @After,
					// ends the thread.
					return;
				}
			}
		}).start();
		return "http://127.0.0.1:" + server.getLocalPort() + "/";
	}

	@After
	public void stopPlayerAndServer() throws IOException {
		// The player is reached through MusicPlayer's static methods, so it is stopped here.
		// Idling then delivers its queued state reports before the next test.
		MusicPlayer.stopRealMediaPlayer();
		shadowOf(Looper.getMainLooper()).idle();
		if (server != null) {
			server.close();
		}
	}

	/** Lets the player's threads and the main Looper run, for at most 5 s, until done. */
	private void waitUntil(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds of 50 ms real sleep plus 250 ms of Looper time: 5 s of wall clock,
		// but 25 s of Looper clock. That is enough to fire postDelayed tasks such as MainScreen's
		// one-second refresh.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
		assertTrue(done.getAsBoolean());
	}

	private ImageButton startOrStopBtn() {
		return (ImageButton) activity.findViewById(R.id.startOrStopBtn);
	}

	private boolean shows(int drawable) {
		// Compares the button's drawable with the resource id it was created from, so it tells
		// which icon is shown.
		return shadowOf(startOrStopBtn().getDrawable()).getCreatedFromResId() == drawable;
	}

	/** Adds a station on the stations page, swipes there and taps its row. */
	private void play(String url) {
		addRadio("Local", "Loopback", url);
		((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
		// Row 0 is the new station, because own stations are listed before the built-in ones.
		radioList().getChildAt(0).performClick();
	}

	@Test
	public void tapPlaysAStationUntilTheStreamAnswers() throws Exception {
		play(serve(new byte[0]));
		assertEquals("Local", text(R.id.radioListName));
		assertEquals("Loopback", text(R.id.radioListLocation));
		// Checked straight after the tap, before the server has answered: page 0, pause icon and
		// buffering bar.
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
		assertTrue(shows(R.drawable.pause));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bufferingBar).getVisibility());

		waitUntil(MusicPlayer::isPlayerStatus);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.bufferingBar).getVisibility());
	}

	@Test
	public void nowPlayingShowsTheStreamTitle() throws Exception {
		// Sent as UTF-8 bytes. Seeing the ü back in the label shows that the two decodings restore
		// the text.
		play(serve("Künstler - Lied".getBytes("UTF-8")));
		waitUntil(() -> text(R.id.trackTitle).equals("Künstler - Lied"));
	}

	@Test
	public void aTitleWithoutArtistIsShownWithoutJoiner() throws Exception {
		// Without " - " the split gives one part, so only the title is set and no joiner appears.
		play(serve("Station Jingle".getBytes("UTF-8")));
		waitUntil(() -> text(R.id.trackTitle).equals("Station Jingle"));
	}

	@Test
	public void aStationThatCannotBeOpenedIsReportedOffline() throws Exception {
		// Bound and then closed, so connecting to that port is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		play("http://127.0.0.1:" + closed.getLocalPort() + "/");
		waitUntil(() -> text(R.id.radioListLocation).equals("The radio is probably offline."));
		assertTrue(shows(R.drawable.play));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.bufferingBar).getVisibility());
	}

	@Test
	public void theButtonStopsAndPlaysTheLastStationAgain() throws Exception {
		play(serve(new byte[0]));
		waitUntil(MusicPlayer::isPlayerStatus);

		startOrStopBtn().performClick();
		assertTrue(shows(R.drawable.play));
		waitUntil(() -> !MusicPlayer.isPlayerStatus());

		startOrStopBtn().performClick();
		assertTrue(shows(R.drawable.pause));
		waitUntil(MusicPlayer::isPlayerStatus);
	}

	@Test
	public void aCallPausesPlaybackAndItsEndResumesIt() throws Exception {
		final List<Boolean> playWhenReady = new ArrayList<Boolean>();
		MusicPlayer.getMediaPlayer().addListener(new ExoPlayer.EventListener() {
			public void onTimelineChanged(Timeline timeline, Object manifest) {
			}

			public void onLoadingChanged(boolean isLoading) {
			}

			public void onPlayerStateChanged(boolean play, int playbackState) {
				playWhenReady.add(play);
			}

			public void onPlayerError(ExoPlaybackException error) {
			}

			public void onPositionDiscontinuity() {
			}
		});
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// A call before anything plays must report no state change.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(playWhenReady.isEmpty());

		play(serve(new byte[0]));
		waitUntil(MusicPlayer::isPlayerStatus);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(Looper.getMainLooper()).idle();
		// Ringing pauses playback: the last report has playWhenReady false.
		assertEquals(false, playWhenReady.get(playWhenReady.size() - 1));

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		// Back to idle resumes playback: the last report has playWhenReady true.
		assertEquals(true, playWhenReady.get(playWhenReady.size() - 1));
	}
}
