package app.http;

import java.util.Map;

/**
 * Mutable holder for a request's URL, headers and raw body bytes, or form params sent with
 * their content type.
 */
public class HttpRequest {
    public String url;
    public Map<String, String> headers;
    public byte[] body;
    public Map<String, String> formParams;
    public String contentType;

    public HttpRequest() {
    }

    public HttpRequest(String url, Map<String,String> headers, byte[] body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }
}
