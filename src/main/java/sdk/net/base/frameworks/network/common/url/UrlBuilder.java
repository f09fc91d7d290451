/*
 * Builds an address by appending encoded query parameters to a base string; build() returns the
 * text so far.
 */
package sdk.net.base.frameworks.network.common.url;

import android.net.Uri;

/**
 * Appends query parameters (encoded) to a base address.
 */
public class UrlBuilder {
    private final StringBuilder url;

    public UrlBuilder(String base) {
        this.url = new StringBuilder(base == null ? "" : base);
    }

    public UrlBuilder addParam(String name, String value) {
        // The separator is '?' while the text has no '?' yet, else '&'; a null value gives
        // "name=". E.g. base "h?x=1" plus (a, "b c") gives "h?x=1&a=b%20c".
        url.append(url.indexOf("?") >= 0 ? '&' : '?').append(Uri.encode(name)).append('=').append(value == null ? "" : Uri.encode(value));
        return this;
    }

    public String build() {
        return url.toString();
    }
}
