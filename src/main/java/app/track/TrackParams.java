package app.track;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a tracking event, in the order they were put.
 */
public final class TrackParams {
    private TrackParams() {
    }

    /** Collects the parameters; put returns the builder for chaining. */
    public static final class Builder {
        public final Map<String, Object> params = new LinkedHashMap<>();

        public Builder put(String key, int value) {
            params.put(key, value);
            return this;
        }
    }
}
