package app.crash.core.runtime;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the parts of the crash SDK that follow the APM config of each new config (null: none). */
public final class ConfigListener {

    public interface Callback {
        void onConfigUpdated(JSONObject config);
    }

    public static final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private ConfigListener() {
    }

    public static void onConfigUpdated(JSONObject config) {
        for (Callback callback : callbacks) {
            callback.onConfigUpdated(config);
        }
    }
}
