/*
 * Holds process-wide static request parameters and turns the two parameter maps into string-valued
 * maps on demand. The fields are plain static members with no synchronization. Each getter builds
 * a fresh copy at call time, so later changes to the source maps do not show up in maps already
 * returned.
 */
package vod.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    public static String appId;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Map<String, Object> commonParams;
    public static String deviceId;
    public static Map<String, Object> extraParams;
    public static String sdkVersion;
    public static String userToken;

    /**
     * Returns null rather than an empty map for a null or empty input. Entries with null values
     * are dropped, and the rest keep their key with value.toString(). For example, {"id":42,
     * "tag":null} gives {"id":"42"}, and an input whose values are all null yields an empty map.
     */
    public static Map<String, String> toStringMap(Map<String, Object> originParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{originParams}, (Object) null, changeQuickRedirect, true, 120535);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        if (originParams == null || originParams.size() <= 0) {
            return null;
        }
        Map<String, String> newStringMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : originParams.entrySet()) {
            if (entry.getValue() != null) {
                newStringMap.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return newStringMap;
    }

    public static Map<String, String> getCommonParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 120532);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Both getters share toStringMap, so an unset or empty commonParams gives null here.
        return toStringMap(commonParams);
    }

    public static Map<String, String> getExtraParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 120534);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return toStringMap(extraParams);
    }
}
