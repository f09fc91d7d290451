/*
 * Holds one shared Gson setup for live data: a builder with lower-case-underscore field naming and
 * adapters for Room, FeedItem and both forms of Boolean, a Gson built from it, a plain Gson and a
 * JsonParser. All four are created once in the nested holder class and handed out by the getters.
 * Each public method first calls PatchProxy.proxy, and when that reports the call as supported,
 * its result is returned instead of running the body. parseList uses the parser and the plain Gson
 * together to read a JSON array into a typed list.
 */
package live.base.robust;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import g.a.a.b.json.BooleanAdapter;
import g.a.a.b.json.FeedItemAdapter;
import g.a.a.b.json.RoomAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Json 配置与工具类</b>
 */
public class JsonUtils {
    /**
     * Shared by every static method here as the redirect argument to PatchProxy.proxy; each method
     * passes its own constant with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * <b>Json 的各种序列化配置</b>
     */
    public static class JsonConfigs {
        /**
         * Adapters are registered for both Boolean.class and boolean.class because Gson looks up
         * boxed and primitive types separately. getGsonBuilder returns this same instance, so
         * changes made through it affect later create() calls but not the gson field below, which
         * is built once.
         */
        public static final GsonBuilder builder = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Room.class, new RoomAdapter())
                .registerTypeAdapter(FeedItem.class, new FeedItemAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanAdapter())
                .registerTypeAdapter(boolean.class, new BooleanAdapter());
        public static final Gson gson = builder.create(); // 带 TypeAdapter 的 Gson
        /**
         * Uses Gson's default naming, so JSON keys must match Java field names exactly, and none
         * of the adapters above apply.
         */
        public static final Gson plainGson = new Gson(); // 普通不带 TypeAdapter 的 GSON
        public static final JsonParser jsonParser = new JsonParser(); // JsonParser 实例
    }

    /** Json 的字段属性配置 */
    public static GsonBuilder getGsonBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2811);
        if (proxy.isSupported) {
            return (GsonBuilder) proxy.result;
        }
        return JsonConfigs.builder;
    }

    /** Json 的全量解析（TypeAdapter） */
    public static Gson getGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2809);
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        return JsonConfigs.gson;
    }

    /** 普通的 Json 直接解析 */
    public static Gson getPlainGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2807);
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        return JsonConfigs.plainGson;
    }

    /** JsonParser 实例 */
    public static JsonParser getJsonParser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2808);
        if (proxy.isSupported) {
            return (JsonParser) proxy.result;
        }
        return JsonConfigs.jsonParser;
    }

    /**
     * 批量解析
     *
     * @param json  原始 Json 字符串
     * @param clazz 需要解析类
     * @param <T>   泛型 Class T
     * @return 解析后的泛型 List
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, clazz}, null, changeQuickRedirect, true, 2810);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A null or empty string gives an empty list. Any other input must be a JSON array, e.g.
        // "[{..},{..}]" gives two items; each element is mapped with the plain Gson, so snake_case
        // keys only fill fields with identical names.
        List<T> output = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            JsonArray jsonArray = getJsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                output.add(getPlainGson().fromJson(jsonElement, clazz));
            }
        }
        return output;
    }
}
