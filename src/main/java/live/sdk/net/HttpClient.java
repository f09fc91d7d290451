package live.sdk.net;

import java.io.IOException;

/**
 * Transport used by the SDK; both calls block and return the body as a string.
 */
public interface HttpClient {
    /**
     * Posts data to the given url and returns the response body.
     */
    String post2(String url, byte[] parameters, String contentType, String method) throws IOException;

    /**
     * Requests the given url and returns the response body.
     */
    String get2(String url) throws IOException;
}
