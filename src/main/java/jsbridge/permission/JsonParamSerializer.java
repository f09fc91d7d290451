/*
 * Wraps a SettingItem2 serializer for bridge payloads and checks that JSON text looks like an
 * object. serialize turns a value into text, and BridgeCallHandler.parseParams also calls
 * validateJson before decoding.
 */
package jsbridge.permission;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParamSerializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SettingItem2 serializer;
    public boolean enabled;

    public JsonParamSerializer(SettingItem2 serializer) {
        this.serializer = serializer;
    }

    /**
     * Only the first and last characters are checked, so "[1]" fails and "{x}" passes without
     * being parsed. A failure throws only when BridgeLogger.debug is set, and a null json throws
     * NullPointerException.
     */
    public static void validateJson(String json) {
        if (PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 110243).isSupported) {
            return;
        }
        if (!json.startsWith("{") || !json.endsWith("}")) {
            BridgeLogger.rethrowIfDebug(new IllegalArgumentException(LiveUtils.concat("Param is not allowed to be List or JSONArray, rawString:\n ", json)));
        }
    }

    /**
     * null becomes "{}", JSONObject and JSONArray use their own toString, and anything else goes
     * through the wrapped serializer. A JSONArray therefore fails validation and throws when debug
     * is on.
     */
    public <T> String serialize(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 110244);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (t == null) {
            return "{}";
        }
        String json = (((t instanceof JSONObject) || (t instanceof JSONArray)) ? t.toString() : this.serializer.toJson(t));
        validateJson(json);
        return json;
    }
}
