package app.api.error;

import app.loading.ApiException;

/**
 * Tells a failed request's exception apart: whether the server answered it with an error
 * (an ApiException, which callers then read as such) rather than the request failing on its way.
 */
public final class NetworkErrorChecker {
    private NetworkErrorChecker() {
    }

    /** Whether the failure is the server's error answer (an ApiException). */
    public static boolean isNetworkError(Throwable e) {
        return e instanceof ApiException;
    }
}
