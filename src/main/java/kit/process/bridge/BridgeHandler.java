package kit.process.bridge;

import org.json.JSONObject;

/** One bridge method of a kit page: called by name with JSON parameters, it answers through a callback. */
public interface BridgeHandler {
    String getName();

    Visibility getVisibility();

    /** Whether the handler may be kept for later pages instead of being released with its page. */
    boolean isRetainable();

    void release();

    void handle(JSONObject params, Callback callback);

    /** Which pages may call the method. */
    enum Visibility { PUBLIC, PROTECT, PRIVATE }

    interface Callback {
        void onSuccess(JSONObject result);

        void onFailure(int code, String message, JSONObject data);

        void onError(int code, String message);
    }
}
