package http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * A parsed http(s) url whose query parameters can be read and changed; {@link #url} is its text.
 */
public final class FlowContract {
    private final HttpUrl httpUrl;
    public final String url;
    /**
     * The query as alternating names and values (a value may be null), or null when the url has
     * no query.
     */
    public final List<String> namesAndValues;

    private FlowContract(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
        this.url = httpUrl.toString();
        if (httpUrl.query() == null) {
            this.namesAndValues = null;
        } else {
            List<String> list = new ArrayList<>();
            for (int i = 0, size = httpUrl.querySize(); i < size; i++) {
                list.add(httpUrl.queryParameterName(i));
                list.add(httpUrl.queryParameterValue(i));
            }
            this.namesAndValues = Collections.unmodifiableList(list);
        }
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

        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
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
