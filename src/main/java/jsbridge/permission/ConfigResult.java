package jsbridge.permission;

import org.json.JSONObject;

/** Turns a bridge method's result into the JSON the page gets. */
public final class ConfigResult {
    private ConfigResult() {
    }

    /** The result itself when it is a JSONObject, else null. */
    public static JSONObject toJsonObject(Object result) {
        return result instanceof JSONObject ? (JSONObject) result : null;
    }

    /** The result as JSON text through the bridge's serializer. */
    public static String toJsonString(JsonParamSerializer serializer, Object result) {
        return serializer.serialize(result);
    }
}
