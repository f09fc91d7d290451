package app.net;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * URL helpers of the network layer.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Parses a URL string into a URI. A string with characters URI does not accept as they stand
     * (spaces, braces...) is taken apart as a URL and put together again with those characters
     * quoted. Throws IllegalArgumentException when the string is no URL at all.
     */
    public static URI toUri(String url) {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            try {
                URL u = new URL(url);
                return new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef());
            } catch (MalformedURLException | URISyntaxException e2) {
                throw new IllegalArgumentException(e2);
            }
        }
    }
}
