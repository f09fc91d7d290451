package http;

import okhttp3.HttpUrl;

/**
 * A parsed http(s) url whose query parameters can be read and changed; {@link #url} is its text.
 */
public final class FlowContract {
    private final HttpUrl httpUrl;
    public final String url;

    private FlowContract(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
        this.url = httpUrl.toString();
    }

    /** The parsed url, or null when {@code url} is not a well-formed http(s) url. */
    public static FlowContract parse(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? null : new FlowContract(parsed);
    }

    /** The first value of the query parameter {@code name}, or null when it is absent. */
    public String queryParameter(String name) {
        return httpUrl.queryParameter(name);
    }

    public Builder newBuilder() {
        return new Builder(httpUrl.newBuilder());
    }

    public static final class Builder {
        private final HttpUrl.Builder builder;

        Builder(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public Builder removeAllQueryParameters(String name) {
            builder.removeAllQueryParameters(name);
            return this;
        }

        public FlowContract build() {
            return new FlowContract(builder.build());
        }
    }
}
