/*
 * Maps interface classes to factories in a concurrent map that is filled once during class
 * initialisation. Lookups go through getService, which a Robust patch can replace.
 */
package app.services2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {

    public static final ConcurrentHashMap<Class, Factory> factories = new ConcurrentHashMap<>();

    static {
        RedirectHolder holder = new RedirectHolder();
        Map registry = factories;
        if (!PatchProxy.proxy(new Object[]{registry}, holder, RedirectHolder.changeQuickRedirect, false, 27442).isSupported) {
            // If the patch handles registration, this put is skipped and the map has no
            // TemplateHost entry.
            registry.put(TemplateHost.class, new LynxComponents.LynxProviderFactory());
        }
    }

    public interface Factory<T> {
        T create();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T getService(Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 27443);
        if (result.isSupported) {
            return (T) result.result;
        }
        // An unregistered class gives null rather than an exception. A registered class returns
        // whatever its factory's create() produces, and nothing is cached here.
        Factory factory = factories.get(cls);
        if (factory != null) {
            return (T) factory.create();
        }
        return null;
    }
}
