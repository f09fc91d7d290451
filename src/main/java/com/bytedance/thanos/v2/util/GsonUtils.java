/*
 * Serializes objects to JSON strings with one shared compact Gson instance and one shared
 * pretty-printing instance, and helps stream JSON through a Gson JsonWriter. The write helpers
 * emit a named field into an object the caller has already begun, and they leave the writer open.
 * A caller therefore creates the writer with newJsonWriter, writes its fields, then finishes with
 * closeJsonWriter. Each public method first asks the Robust patch proxy and returns the patched
 * result when it reports support.
 */
package com.bytedance.thanos.v2.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * Gson instances are thread-safe, so these shared instances can serve every caller.
     */
    public static final Gson NORMAL_GSON = new Gson();
    public static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();

    public static String toJsonString(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 119756);
        if (result.isSupported) {
            return (String) result.result;
        }
        return NORMAL_GSON.toJson(obj);
    }

    public static JsonWriter newJsonWriter(Writer writer) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{writer}, null, changeQuickRedirect, true, 119755);
        if (result.isSupported) {
            return (JsonWriter) result.result;
        }
        return NORMAL_GSON.newJsonWriter(writer);
    }

    /**
     * Flushing before closing makes buffered output reach the underlying Writer; any exception
     * from either call is swallowed.
     */
    public static void closeJsonWriter(JsonWriter jsonWriter) {
        if (PatchProxy.proxy(new Object[]{jsonWriter}, null, changeQuickRedirect, true, 119752).isSupported) {
            return;
        }
        try {
            jsonWriter.flush();
            jsonWriter.close();
        } catch (Throwable t) {
        }
    }

    /**
     * Emits "name": {key: value, ...}, and an empty map yields "name": {}. The enclosing object
     * must already be open, or JsonWriter throws IllegalStateException.
     */
    public static void writeMapToJsonWriterNoClose(JsonWriter jsonWriter, String name, Map<String, String> map) throws IOException {
        if (PatchProxy.proxy(new Object[]{jsonWriter, name, map}, null, changeQuickRedirect, true, 119757).isSupported) {
            return;
        }
        jsonWriter.name(name);
        jsonWriter.beginObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            jsonWriter.name(entry.getKey());
            jsonWriter.value(entry.getValue());
        }
        jsonWriter.endObject();
    }

    /**
     * Follows the same contract as the map variant and emits "name": [ ... ] in list order.
     */
    public static void writeListToJsonWriterNoClose(JsonWriter jsonWriter, String name, List<String> list) throws IOException {
        if (PatchProxy.proxy(new Object[]{jsonWriter, name, list}, null, changeQuickRedirect, true, 119753).isSupported) {
            return;
        }
        jsonWriter.name(name);
        jsonWriter.beginArray();
        for (String s : list) {
            jsonWriter.value(s);
        }
        jsonWriter.endArray();
    }

    public static String toPrettyFormatJson(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 119754);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PRETTY_GSON.toJson(obj);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
