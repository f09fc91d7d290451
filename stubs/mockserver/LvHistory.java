// Part of the backend stand-in (mockserver.BackendServer): the long-video watch history. It keeps
// what /aweme/v1/lvideo/submit/history/ is sent (one entry per album, the latest first) and lists
// it for /aweme/v1/lvideo/query/history/, with the album's title and type from DATA/lv_albums.json.
package mockserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LvHistory {
    private static final List<JsonObject> ENTRIES = new ArrayList<>();

    private LvHistory() {
    }

    /** The answer to a history request, or null for any other path. */
    static synchronized JsonElement answer(File data, String path, Map<String, String> params) throws IOException {
        if (path.equals("aweme/v1/lvideo/submit/history")) {
            JsonObject album = album(data, params.get("album_id"));
            JsonObject entry = new JsonObject();
            entry.addProperty("album_id", params.get("album_id"));
            entry.addProperty("episode_id", params.get("episode_id"));
            entry.addProperty("seq", Integer.parseInt(params.getOrDefault("seq", "1")));
            entry.addProperty("msec", Long.parseLong(params.getOrDefault("msec", "0")));
            entry.addProperty("title", album == null ? "" : album.get("title").getAsString());
            JsonArray types = album == null ? null : album.getAsJsonArray("type_list");
            entry.addProperty("album_type", types == null || types.isEmpty() ? 1 : types.get(0).getAsInt());
            entry.addProperty("episode_look_at", "Watched episode " + params.getOrDefault("seq", "1"));
            entry.addProperty("has_update", false);
            ENTRIES.removeIf(old -> old.get("album_id").getAsString().equals(params.get("album_id")));
            ENTRIES.add(0, entry);
            return JsonParser.parseString("{\"status_code\":0}");
        }
        if (path.equals("aweme/v1/lvideo/query/history")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status_code", 0);
            JsonArray list = new JsonArray();
            ENTRIES.forEach(list::add);
            answer.add("lvideo_history_list", list);
            answer.addProperty("has_more", false);
            answer.addProperty("cursor", 0);
            return answer;
        }
        return null;
    }

    private static JsonObject album(File data, String albumId) throws IOException {
        File file = new File(data, "lv_albums.json");
        if (albumId == null || !file.isFile()) return null;
        for (JsonElement item : JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
            if (albumId.equals(item.getAsJsonObject().get("album_id").getAsString())) return item.getAsJsonObject();
        }
        return null;
    }
}
