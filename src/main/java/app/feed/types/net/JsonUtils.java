package app.feed.types.net;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.net.retrofit.GsonHolder;

/**
 * Parses the network layer's JSON payloads with the shared Gson of {@link GsonHolder} (its
 * BaseResponse and null-strip adapters included).
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return GsonHolder.GSON.fromJson(json, clazz);
    }

    /**
     * A JSON array as a list of clazz; with a null clazz the elements stay as Gson reads plain
     * JSON values (maps, lists, strings, numbers).
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (clazz == null) {
            List<T> list = GsonHolder.GSON.fromJson(json, new TypeToken<ArrayList<Object>>() {}.getType());
            return list;
        }
        return GsonHolder.GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}
