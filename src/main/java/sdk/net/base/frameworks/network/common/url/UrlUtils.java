/*
 * Parses an address into java.net.URI, throwing URISyntaxException when the text breaks URI
 * syntax.
 */
package sdk.net.base.frameworks.network.common.url;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Address helpers.
 */
public class UrlUtils {
    public static URI toUri(String url) throws URISyntaxException {
        return new URI(url);
    }
}
