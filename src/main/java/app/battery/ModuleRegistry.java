package app.battery;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import live.util2.LiveUtils;

/**
 * Registry of monitoring modules by name, each with optional parameters.
 */
public class ModuleRegistry {

    /**
     * Keyed by module name. A plain HashMap, so it has no synchronization of its own.
     */
    public HashMap<String, ModuleEntry> modules = new HashMap<>();

    public Iterable<ModuleEntry> getModules() {
        return modules.values();
    }

    /**
     * An entry representing a registered monitoring module with optional parameters.
     */
    public static class ModuleEntry {
        public String name;
        public Map<String, String> params;

        public ModuleEntry(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }

        /**
         * Serialize this module to JSON. Returns empty object if no params set.
         */
        public JSONObject toJson() {
            JSONObject result = new JSONObject();

            try {
                // With no params, the result is an empty object.
                if (params == null || params.size() <= 0)
                    return result;

                // A later put for the same key overwrites the earlier one. Any JSONException is
                // swallowed, so the result may be partial.
                for (Map.Entry<String, String> entry : params.entrySet())
                    result.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {}

            return result;
        }

        /**
         * Serialize to JSON with an "active" flag.
         */
        public JSONObject toActiveJson() {
            JSONObject result = new JSONObject();

            try {
                // "active" is written first, so a param named "active" overwrites it.
                result.put("active", 1);
                if (params == null || params.size() <= 0)
                    return result;

                for (Map.Entry<String, String> entry : params.entrySet())
                    result.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {}

            return result;
        }

        @Override
        public String toString() {
            // Accepts null params, as the JSON methods do.
            return LiveUtils.builder("Module: ").append(name).append(" : ").append(String.valueOf(params)).toString();
        }
    }
}
