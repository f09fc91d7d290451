package app.common.fuse.api;

import org.json.JSONObject;

/**
 * The HTTP client the stream fuse checks fetch their configuration with (LegacyFetcher sends a GET
 * through the host network). A request that fails yields a response that carries the error.
 */
public interface HttpRequester {
    HttpResponse post(String url, String post);

    HttpResponse get(String address, String host);

    /** What a request returned: the parsed JSON body, the raw body and headers, or the error. */
    class HttpResponse {
        public final JSONObject json;
        public final String body;
        public final String headers;
        public final Exception error;

        HttpResponse(Builder builder) {
            this.json = builder.json;
            this.body = builder.body;
            this.headers = builder.headers;
            this.error = builder.error;
        }

        public boolean isSuccess() {
            return error == null;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public JSONObject json;
            public String body;
            public String headers;
            public Exception error;

            public HttpResponse build() {
                return new HttpResponse(this);
            }
        }
    }
}
