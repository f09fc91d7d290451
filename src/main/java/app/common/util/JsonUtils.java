/*
 * JSON helpers built on org.json and Gson: they turn a JSONObject into a string map, parse text
 * into a Gson JsonObject, and convert text to and from objects with the Gson instance from
 * live.base.robust.JsonUtils. Failures are handled differently: fromJsonType logs them and returns
 * null, while parseJsonObject, fromJson2 and toJson4 wrap any Throwable in a JsonParseException.
 * Each method is behind a PatchProxy redirect check.
 */
package app.common.util;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single shared parser, used by parseJsonObject.
     */
    public static JsonParser jsonParser = new JsonParser();

    /**
     * Copies each key with its optString value and drops empty values; for example,
     * {"a":"x","b":""} gives {a=x}. A null jsonObject throws NullPointerException.
     */
    public static Map<String, String> toStringMap(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 9343);
        if (result.isSupported)
            return (Map<String, String>) result.result;
        Map<String, String> map = new HashMap<>();
        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            String value = jsonObject.optString(key);
            if (!TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
        }
        return map;
    }
    /**
     * Takes a reflective Type, so generic targets such as parameterized lists can be given. Null
     * input and any Gson failure both return null.
     */
    public static <T> T fromJsonType(String json, Type r) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, r}, null, changeQuickRedirect, true, 9348);
        if (result.isSupported)
            return (T) result.result;
        if (json == null) {
            return null;
        }
        try {
            return live.base.robust.JsonUtils.getGson().fromJson(json, r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static JsonObject parseJsonObject(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 9345);
        if (result.isSupported)
            return (JsonObject) result.result;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JsonElement jsonObj = jsonParser.parse(str);
            // getAsJsonObject throws when the text is valid JSON but not an object, such as "[1]",
            // and that error is wrapped in a JsonParseException as well.
            return jsonObj.getAsJsonObject();
        } catch (Throwable e) {
            throw new JsonParseException(e);
        }
    }

    public static <T> T fromJson2(String str, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, clazz}, null, changeQuickRedirect, true, 9346);
        if (result.isSupported)
            return (T) result.result;

        // Both null and "" return null before Gson is called.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return live.base.robust.JsonUtils.getGson().fromJson(str, clazz);
        } catch (Throwable e) {
            throw new JsonParseException(e);
        }
    }

    public static String toJson4(Object srcObj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcObj}, null, changeQuickRedirect, true, 9349);
        if (result.isSupported)
            return (String) result.result;
        // A null source gives "", not the text "null".
        if (srcObj == null) {
            return "";
        }
        try {
            return live.base.robust.JsonUtils.getGson().toJson(srcObj);
        } catch (Throwable e) {
            throw new JsonParseException(e);

        }
    }

}
