/*
 * Holds one shared registry of RequestEntry objects in a ConcurrentHashMap keyed by string.
 * getInstance creates the instance on first use under the class lock and returns that same object
 * afterwards, unless PatchProxy reports the call supported, in which case its result is returned
 * instead.
 */
package app.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntryRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static EntryRegistry instance;
    public Map<String, RequestEntry> entries = new ConcurrentHashMap<>();

    public static synchronized EntryRegistry getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 120061);
        if (proxy.isSupported) {
            return (EntryRegistry) proxy.result;
        }
        if (instance == null) {
            instance = new EntryRegistry();
        }
        return instance;
    }
}
