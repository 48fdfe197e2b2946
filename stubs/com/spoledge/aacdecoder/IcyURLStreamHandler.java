/* Stand-in for the AAC decoder library, which no reachable registry serves (used below API 21). */
package com.spoledge.aacdecoder;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class IcyURLStreamHandler extends URLStreamHandler {

	@Override
	protected URLConnection openConnection(URL url) throws IOException {
		// Always throws, while the library's handler opens an ICY connection.
		throw new IOException("no ICY handler in this stand-in");
	}
}
