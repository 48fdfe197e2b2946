/*
 * The layout's root is the title TextView itself. A Runnable posted to it copies MusicPlayer's
 * title and reposts itself every 1000 ms.
 */
package com.example.streamradionew;

import amar.ghanaradio.droid.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The now-playing page: the track title, read again every second while the page's view exists. */
public class MainScreen extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final TextView trackTitle = (TextView) inflater.inflate(R.layout.main_screen, container, false);
		trackTitle.post(new Runnable() {
			@Override
			public void run() {
				trackTitle.setText(MusicPlayer.getTrackTitle());
				// The first run happens after onCreateView has returned. Once the fragment's view
				// is destroyed, getView() is null and the loop stops reposting.
				if (getView() != null) {
					trackTitle.postDelayed(this, 1000);
				}
			}
		});
		return trackTitle;
	}
}
