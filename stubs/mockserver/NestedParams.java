// Part of the backend stand-in (replaces the server's echo of a posted value in its answer's "data"):
// the value that BackendServer's "=param" rule puts in an answer, at the top or nested.
package mockserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class NestedParams {
    private NestedParams() {
    }

    /** The request parameter name as an answer's value: a whole number as a number, absent as null. */
    static JsonElement given(String name, Map<String, String> params) {
        String given = params.get(name);
        return given == null ? JsonNull.INSTANCE
                : given.matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(given)) : new JsonPrimitive(given);
    }
}
