package app.http;

import java.util.Map;

/**
 * Mutable holder for a request's URL, headers and raw body bytes.
 */
public class HttpRequest {
    public String url;
    public Map<String, String> headers;
    public byte[] body;

    public HttpRequest(String url, Map<String,String> headers, byte[] body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }
}
