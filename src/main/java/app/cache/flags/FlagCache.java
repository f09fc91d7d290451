/*
 * Records which flags have been set, grouped by type, in a two-level map: a WeakHashMap keyed by
 * type holding ConcurrentHashMaps keyed by flag name. setFlag creates the inner map on first use
 * and stores true, and hasFlag reads it back. Each method first offers the call to a Robust patch
 * and returns early if the patch handles it.
 */
package app.cache.flags;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers which flags have been set, grouped by type.
 */
public class FlagCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer keys are weak, so a type entry can disappear once its key string is no longer strongly
     * referenced elsewhere, and hasFlag then returns false again.
     */
    public Map<String, Map<String, Boolean>> flags = new WeakHashMap<>();

    public void setFlag(String type, String flag) {
        if (PatchProxy.proxy(new Object[]{type, flag}, this, changeQuickRedirect, false, 91463).isSupported) {
            return;
        }
        // A null or empty type or flag is silently ignored, so nothing is stored.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(flag)) {
            Map<String, Boolean> map = flags.get(type);
            if (map == null) {
                map = new ConcurrentHashMap<>();
                flags.put(type, map);
            }
            map.put(flag, true);
        }
    }

    public boolean hasFlag(String type, String flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type, flag}, this, changeQuickRedirect, false, 91464);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(flag)) {
            Map<String, Boolean> flagMap = flags.get(type);
            // An unknown type, or a flag never set under that type, reads as false rather than
            // null.
            if (flagMap == null) return false;
            Boolean flagValue = flagMap.get(flag);
            if (flagValue == null) return false;
            return flagValue;
        }
        return false;
    }
}
