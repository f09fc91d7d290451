package app.net.codec;

import app.effect.panel.util.RequestConfig;

import java.io.InputStream;

/**
 * The effect platform's network: runs one request and gives its response body as a stream, or
 * null when there is no response.
 */
public interface ResponseStreamProvider {
    InputStream openStream(RequestConfig request);
}
