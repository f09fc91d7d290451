/*
 * Opens a streamed response for a URL with headers and a retry count.
 */
package net.alletec;

import app.download.model.HttpHeader;

import java.io.IOException;
import java.util.List;

public interface ConnectionFactory {
    StreamResponse openConnection(int retries, String url, List<HttpHeader> headers) throws IOException;

}
