package sdk.http;

import shared.app.main.module.base.net.HttpClientAdapter;

/** The HTTP client adapter that the SDKs send through, set once at start-up. */
public final class HttpClientHolder {
    public static volatile HttpClientAdapter client;

    private HttpClientHolder() {
    }
}
