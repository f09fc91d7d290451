// Part of the backend stand-in (BackendServer): answers the room's message fetch (/webcast/im/fetch/)
// and a replayed room's message fetch (/webcast/room/ID/_fetch_message_polling/) in protobuf, the form
// that the app's message decoders read, in place of the backend's message service.
//
// The answer file (DATA/webcast/im/fetch.json, DATA/webcast/room/ID/_fetch_message_polling.json) is
// resolved as any other (its "@kind" messages paged by the request's cursor); one generic rule then
// writes the JSON as protobuf: a key "name_N" (or "N")
// is field N; a whole number or a boolean is a varint, a string is UTF-8 bytes, an object a nested
// message, an array the field repeated; keys with no field number are not written. The paging
// cursor that the stand-in sets ("cursor") is the fetch result's field 2, as text.
package mockserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MessageFeed {
    private static final Pattern FIELD = Pattern.compile("(?:.*_)?(\\d+)");
    private static final Pattern FETCH = Pattern.compile("webcast/im/fetch|webcast/room/\\d+/_fetch_message_polling");

    private MessageFeed() {
    }

    /** Sends the protobuf form of the fetch's answer and says true; false for any other path. */
    static boolean answer(HttpExchange exchange, String path, JsonElement answer) throws IOException {
        if (!FETCH.matcher(path).matches() || !answer.isJsonObject()) return false;
        JsonObject result = answer.getAsJsonObject();
        if (result.has("cursor")) result.add("cursor_2", new JsonPrimitive(result.get("cursor").getAsString()));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        message(result, body);
        BackendServer.send(exchange, 200, "application/x-protobuf", body.toByteArray());
        return true;
    }

    private static void message(JsonObject object, ByteArrayOutputStream out) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            Matcher number = FIELD.matcher(entry.getKey());
            if (!number.matches()) continue;
            int field = Integer.parseInt(number.group(1));
            if (entry.getValue().isJsonArray()) {
                for (JsonElement item : entry.getValue().getAsJsonArray()) value(field, item, out);
            } else {
                value(field, entry.getValue(), out);
            }
        }
    }

    private static void value(int field, JsonElement value, ByteArrayOutputStream out) {
        if (value.isJsonObject()) {
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            message(value.getAsJsonObject(), nested);
            bytes(field, nested.toByteArray(), out);
        } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
            varint((long) field << 3, out);
            varint(value.getAsBoolean() ? 1 : 0, out);
        } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            varint((long) field << 3, out);
            varint(value.getAsLong(), out);
        } else if (value.isJsonPrimitive()) {
            bytes(field, value.getAsString().getBytes(StandardCharsets.UTF_8), out);
        }
    }

    private static void bytes(int field, byte[] data, ByteArrayOutputStream out) {
        varint(((long) field << 3) | 2, out);
        varint(data.length, out);
        out.write(data, 0, data.length);
    }

    private static void varint(long value, ByteArrayOutputStream out) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
