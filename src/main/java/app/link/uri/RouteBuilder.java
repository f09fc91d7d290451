package app.link.uri;

import android.os.Bundle;

/**
 * Builds a route: the url of the page to open and the typed extras that go with it.
 */
public class RouteBuilder {
    private final String url;
    private final Bundle extras = new Bundle();

    private RouteBuilder(String url) {
        this.url = url;
    }

    public static RouteBuilder create(String url) {
        return new RouteBuilder(url);
    }

    public RouteBuilder withParam(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteBuilder withIntParam(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public RouteIntent build() {
        return new RouteIntent(url, new Bundle(extras));
    }

    /** A built route, handed to {@link RouterHub#open(android.content.Context, RouteIntent)}. */
    public static class RouteIntent {
        public final String url;
        public final Bundle extras;

        RouteIntent(String url, Bundle extras) {
            this.url = url;
            this.extras = extras;
        }
    }
}
