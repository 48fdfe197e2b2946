/*
 * Pauses the shared player while a call rings or is active and resumes it when the phone goes
 * idle, but only if a call caused the pause.
 */
package com.example.streamradionew;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {
	private boolean start=false, notRunWhenStart=true;

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		// The first callback is ignored; after that, start records whether a call paused playback.
		if(notRunWhenStart){
			notRunWhenStart=false;
		}else{

			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					try{
						// Resumes only when a call paused the player (start is true).
						if (start){
							MusicPlayer.playRealMediaPlayer();
							start = false;
						}
					}catch(Exception e){
						e.getMessage();
					}

					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
				case TelephonyManager.CALL_STATE_RINGING:
					if (MusicPlayer.isPlayerStatus()) {
						MusicPlayer.getMediaPlayer().setPlayWhenReady(false);
						start = true;
					}
					break;
			}
		}
	}


}
