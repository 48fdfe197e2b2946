/*
 * Plays a station's stream with a shared ExoPlayer and keeps playback state in static fields that
 * other classes read: whether audio is playing, the frequency text, the last URL and a polled
 * track title. play stores the station; playMusic then stops both players, prepares the new source
 * and swaps in a listener that updates playerStatus. On a playback error, devices below API 21
 * retry the URL with a MultiPlayer, and others show an offline message. A timer started on the
 * first playMusic polls stream metadata every 500 ms while playing.
 */
package com.example.streamradionew;

import amar.ghanaradio.droid.R;

import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.spoledge.aacdecoder.IcyURLStreamHandler;
import com.spoledge.aacdecoder.MultiPlayer;
import com.spoledge.aacdecoder.PlayerCallback;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayer{

	/**
	 * Static, so the player of the most recently constructed MusicPlayer is the one every static
	 * method controls. multiPlayer stays null until the first fallback.
	 */
	private static SimpleExoPlayer player;
	private static MultiPlayer multiPlayer;
	private DataSource.Factory dataSourceFactory;

	private static String location;
	/**
	 * Written by the timer thread and by the player callbacks, and read through getTrackTitle.
	 * volatile makes each write visible to other threads.
	 */
	private static volatile String trackTitle="";
	/**
	 * Holds the last URL passed to playMusic, or default before any call.
	 */
	private static String urlUpdater="default";

	/**
	 * Building an instance replaces the static player, so getMediaPlayer returns this instance's
	 * player from then on.
	 */
	public MusicPlayer(Context context){

		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		TrackSelector<MappingTrackSelector.MappedTrackInfo> trackSelector =
		new DefaultTrackSelector(new Handler(), new AdaptiveVideoTrackSelection.Factory(bandwidthMeter));
		player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, new DefaultLoadControl(), context.getString(R.string.item_purchase_code));

		dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "streamradio"), bandwidthMeter);
		trackTitle=context.getString(R.string.welcome_small);

	}

	public static volatile boolean playerStatus =false;

	public static boolean isPlayerStatus() {
		return playerStatus;
	}


	public static String getUrl(){
		return urlUpdater;
	}

	public static SimpleExoPlayer getMediaPlayer(){
		return player;
	}

	/**
	 * Each stop has its own try, so a failure in one, such as multiPlayer still being null,
	 * doesn't skip the other.
	 */
	public static void stopRealMediaPlayer(){
		try{
			player.stop();
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			multiPlayer.stop();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Resumes only the ExoPlayer; the fallback MultiPlayer is not touched.
	 */
	public static void playRealMediaPlayer(){
		player.setPlayWhenReady(true);
	}

	private RadioListElement radioListElement;
	/**
	 * Call this before playMusic, because playMusic and the timer task both dereference
	 * radioListElement.
	 */
	public void play(RadioListElement rle){
		radioListElement=rle;
		playMusic(radioListElement.getUrl());
	}

	private ExoPlayer.EventListener eventListener;
	/**
	 * One timer per instance; timerIndicator makes startThread schedule its task only once.
	 */
	private Timer timer = new Timer();
	private boolean timerIndicator = false;
	public static String getLocation(){
		return location;
	}

	public void playMusic(final String url){

		// Status and title are cleared first, so no old title shows until the new stream reports
		// ready.
		playerStatus =false;
		trackTitle="";
		urlUpdater=url;

		startThread();

		location = radioListElement.getFrequency();

		MainActivity.setViewPagerSwitch();
		MainActivity.startBufferingAnimation();
		MainActivity.getStartOrStopBtn().setImageResource(R.drawable.pause);

		try{
			// Both players are stopped before the new source is prepared, so only one stream plays
			// at a time.
			stopRealMediaPlayer();

			ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

			Uri uri = Uri.parse(url);

			MediaSource audioSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);

			player.prepare(audioSource);
			player.setPlayWhenReady(true);

			// The previous call's listener is removed, so one listener stays on the shared player.
			player.removeListener(eventListener);
			player.addListener(eventListener = new ExoPlayer.EventListener() {
				@Override
				public void onTimelineChanged(Timeline timeline, Object manifest) {

				}

				@Override
				public void onLoadingChanged(boolean isLoading) {
				}

				@Override
				public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
					trackTitle="";
					// only when ready does buffering end and the status turn true
					if(playbackState==ExoPlayer.STATE_READY){
						MainActivity.stopBufferingAnimation();
						playerStatus =true;
					}else{
						playerStatus =false;
					}
				}

				@Override
				public void onPlayerError(ExoPlaybackException e) {

					// older devices fall back to the AAC decoder player
					if(Build.VERSION.SDK_INT<21){

						try {
							try {
								multiPlayer.stop();
							}catch(Exception e1){
								e1.printStackTrace();
							}
							multiPlayer=new MultiPlayer(new PlayerCallback() {

								@Override
								public void playerStarted() {
									playerStatus = true;
									try {
										MainActivity.stopBufferingAnimation();
									}catch(Exception e){
										e.getMessage();
									}
								}

								@Override
								public void playerPCMFeedBuffer(boolean playing, int bufSizeMs, int bufCapacityMs) {
								}

								@Override
								public void playerException(Throwable e) {
									playerStatus = false;
									MainActivity.stopBufferingAnimation();
								}

								@Override
								public void playerMetadata(String key, String value) {
								}

								@Override
								public void playerAudioTrackCreated(AudioTrack atrack) {
								}

								@Override
								public void playerStopped(int perf) {
									playerStatus =false;
								}

							}, 750, 700);

							multiPlayer.playAsync(url);

							try {
								// The URL stream handler factory can be set only once per JVM, and
								// later calls throw an Error. The Throwable catch absorbs that
								// Error, so the icy handler set by the first fallback stays in
								// place.
								URL.setURLStreamHandlerFactory( new URLStreamHandlerFactory() {
									public URLStreamHandler createURLStreamHandler( final String protocol ) {
										return "icy".equals( protocol ) ? new IcyURLStreamHandler() : null;
									}
								});
							} catch(Throwable ex) {
								ex.printStackTrace();
							}


						} catch(Exception e2) {
							e2.getMessage();
						}

					}else{
						// On API 21 and above the error is final: the status, location text and
						// button all return to the stopped state.
						playerStatus = false;
						MainActivity.stopBufferingAnimation();
						MainActivity.getRadioListLocation().setText("The radio is probably offline.");
						location = "The radio is probably offline.";
						MainActivity.getStartOrStopBtn().setImageResource(R.drawable.play);
					}
				}

				@Override
				public void onPositionDiscontinuity() {

				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static String getTrackTitle(){
		return trackTitle;
	}

	public void startThread(){
		if(!timerIndicator){
			timerIndicator = true;
			// polls the stream's ICY metadata for the current track title
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					// While not playing, the title is blanked instead of polled.
					if(playerStatus){
						try{
							// The URL is read on each run, so polling follows whichever station
							// was played last.
							IcyStreamMeta icy = new IcyStreamMeta(new URL(radioListElement.getUrl()));

							if(icy.getArtist().length()>0 && icy.getTitle().length()>0){
								// Artist and title are joined with a dash only when both are
								// non-empty; otherwise they are simply concatenated. For example,
								// A and B give A - B, while an empty artist and B give B. The text
								// is re-encoded as ISO-8859-1 bytes and decoded as UTF-8, and
								// playerStatus is checked again because it may have changed during
								// the request.
								trackTitle=playerStatus ?  new String((icy.getArtist()+" - "+icy.getTitle()).getBytes("ISO-8859-1"),"UTF-8") : "";
							}else{
								trackTitle=playerStatus ? new String(( icy.getArtist()+icy.getTitle()).getBytes("ISO-8859-1"),"UTF-8") : "";
							}

						}catch(Exception e){
							e.printStackTrace();
						}
					}else{
						trackTitle="";
					}

				}
			},0l , 500l);
		}
	}

}
