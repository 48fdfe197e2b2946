package com.example.streamradionew;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a stream's current title from its ICY metadata with one request: after every icy-metaint
 * bytes of audio comes a length byte (times 16) and a block holding StreamTitle='Artist - Title';.
 * The title is decoded as ISO-8859-1; MusicPlayer decodes it again as UTF-8.
 */
public class IcyStreamMeta {

	private String artist = "", title = "";

	public IcyStreamMeta(URL streamUrl) throws IOException {
		URLConnection connection = streamUrl.openConnection();
		connection.setRequestProperty("Icy-MetaData", "1");
		connection.setConnectTimeout(8000);
		connection.setReadTimeout(8000);
		DataInputStream stream = new DataInputStream(connection.getInputStream());
		try {
			// Skips one interval of audio. Without an icy-metaint header, parseInt gets null and
			// throws NumberFormatException.
			stream.readFully(new byte[Integer.parseInt(connection.getHeaderField("icy-metaint"))]);
			// The length byte counts 16-byte units. A 0 gives an empty block and leaves both
			// fields "", and 255 gives 4080 bytes.
			byte[] metadata = new byte[stream.readUnsignedByte() * 16];
			stream.readFully(metadata);

			Matcher streamTitle = Pattern.compile("StreamTitle='(.*?)';").matcher(new String(metadata, "ISO-8859-1"));
			if (streamTitle.find()) {
				// Splits at the first joiner only, so "A - B - C" gives artist "A" and title "B -
				// C".
				String[] parts = streamTitle.group(1).split(" - ", 2);
				if (parts.length == 2) {
					artist = parts[0];
					title = parts[1];
				} else {
					title = parts[0];
				}
			}
		} finally {
			stream.close();
		}
	}

	public String getArtist() {
		return artist;
	}

	public String getTitle() {
		return title;
	}
}
