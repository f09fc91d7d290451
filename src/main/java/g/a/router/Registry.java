/*
 * Keeps one ServiceProvider per tag, built lazily as an ObjectFactory and cached for the life of
 * the class. get resolves a component of the requested type through that tag's provider.
 */
package g.a.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import app.service3.ObjectFactory;
import app.service3.ServiceProvider;

public class Registry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, and replaced whole rather than mutated, so an unlocked reader sees either the old
     * map or the new one, never one half-updated.
     */
    public static volatile HashMap<String, ServiceProvider> cache = new HashMap<>();

    public static <T extends Component> T get(String tag, Class<T> type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, type}, null, changeQuickRedirect, true, 120763);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Creates the tag's provider on first use, so get never sees a null provider from
        // provider().
        return provider(tag).getService(type);
    }

    private static ServiceProvider provider(String tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 120761);
        if (proxy.isSupported) {
            return (ServiceProvider) proxy.result;
        }
        ServiceProvider sp = cache.get(tag);
        if (sp == null) {
            synchronized (Registry.class) {
                // Re-read under the lock so two threads racing on one new tag create only one
                // provider; the second thread finds the first thread's entry here.
                sp = cache.get(tag);
                if (sp == null) {
                    sp = new ObjectFactory(tag);
                    // copy-on-write so lookups outside the lock see a complete map
                    HashMap<String, ServiceProvider> nmap = new HashMap<>(cache);
                    nmap.put(tag, sp);
                    cache = nmap;
                }
            }
        }
        return sp;
    }
}
