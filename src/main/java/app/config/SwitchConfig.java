package app.config;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The monitoring switches that ZalvaVexGate answers from: per-key enabled states, a config object
 * whose second-key entries enable a check when set to 1, on/off switch states and sampling states.
 * A key that none of them holds reads as off.
 */
public class SwitchConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final SwitchConfig INSTANCE = new SwitchConfig();

    public final Map<String, Boolean> enabledStates = new ConcurrentHashMap<>();
    public JSONObject enabledConfig;
    public final Map<String, Boolean> switchStates = new ConcurrentHashMap<>();
    public final Map<String, Boolean> samplingStates = new ConcurrentHashMap<>();

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSamplingOn(String key) {
        Boolean state = samplingStates.get(key);
        return state != null && state.booleanValue();
    }
}
