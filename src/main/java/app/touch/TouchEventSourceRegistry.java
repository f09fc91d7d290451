/*
 * Process-wide registry that maps string tags to touch event sources; getInstance creates it
 * lazily with a double-checked lock. Sources are held through weak references, so registering does
 * not keep a source alive.
 */
package app.touch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TouchEventSourceRegistry {
    public static TouchEventSourceRegistry instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public HashMap<String, WeakReference<TouchEventSource>> listeners = new HashMap<>();

    public static TouchEventSourceRegistry getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 56198);
        if (proxyResult.isSupported) {
            return (TouchEventSourceRegistry) proxyResult.result;
        }
        // The second null check inside the lock stops two racing callers from each creating an
        // instance.
        if (instance == null) {
            synchronized (TouchEventSourceRegistry.class) {
                if (instance == null) {
                    instance = new TouchEventSourceRegistry();
                }
            }
        }
        return instance;
    }

    public void register(String tag, TouchEventSource source){
        if (PatchProxy.proxy(new Object[]{tag, source}, this, changeQuickRedirect, false, 56200).isSupported) {
            return;
        }
        // Registering under an existing tag replaces the earlier source.
        listeners.put(tag, new WeakReference<>(source));
    }
}
