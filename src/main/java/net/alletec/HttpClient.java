/*
 * Runs a request for a URL with headers and returns its response.
 */
package net.alletec;

import app.download.model.HttpHeader;

import java.io.IOException;
import java.util.List;

public interface HttpClient {


    HttpResponse execute(String url, List<HttpHeader> headers) throws IOException;

}
