// Part of the backend stand-in (replaces the server's echo of a posted value in its answer's "data"):
// the "=param" rule of BackendServer applied to the string values of nested objects too.
package mockserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class NestedParams {
    private NestedParams() {
    }

    /** Replaces each string "=param" in object (and its objects) by the request parameter param. */
    static void fill(JsonObject object, Map<String, String> params) {
        for (String key : object.keySet().toArray(new String[0])) {
            JsonElement value = object.get(key);
            if (value.isJsonObject()) {
                fill(value.getAsJsonObject(), params);
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("=")) {
                object.add(key, given(value.getAsString().substring(1), params));
            }
        }
    }

    /** The request parameter name as an answer's value: a whole number as a number, absent as null. */
    static JsonElement given(String name, Map<String, String> params) {
        String given = params.get(name);
        return given == null ? JsonNull.INSTANCE
                : given.matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(given)) : new JsonPrimitive(given);
    }
}
