package app.common.gson;

import com.google.gson.GsonBuilder;

/**
 * Starts the Gson builders of the app's network and storage code.
 */
public final class GsonFactory {
    private GsonFactory() {
    }

    /** A new builder with Gson's defaults, for the caller to add its adapters to. */
    public static GsonBuilder newBuilder() {
        return new GsonBuilder();
    }
}
