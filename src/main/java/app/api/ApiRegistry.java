package app.api;

import app.api.model.ApiEvent;

/**
 * Holds the hook that hears API events; whoever raises an event passes it to dispatch, which
 * hands it to the hook when one is set.
 */
public final class ApiRegistry {
    public interface ApiEventCallback {
        void onApiEvent(ApiEvent event);
    }

    private static final ApiRegistry INSTANCE = new ApiRegistry();

    public volatile ApiEventCallback apiEventCallback;

    private ApiRegistry() {
    }

    public static ApiRegistry getInstance() {
        return INSTANCE;
    }

    public void dispatch(ApiEvent event) {
        ApiEventCallback callback = apiEventCallback;
        if (callback != null && event != null) {
            callback.onApiEvent(event);
        }
    }
}
