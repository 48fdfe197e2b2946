/* Stand-in for ExoPlayer r2.0, which no reachable registry serves. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {

	/** The application's name and version, then the Android version and the library's. */
	public static String getUserAgent(Context context, String applicationName) {
		return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/r2.0-stand-in";
	}
}
