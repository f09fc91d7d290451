/*
 * Static registry that maps a class to a Provider. getService returns the patch result when
 * PatchProxy supports the call. Otherwise it calls the registered provider's get on every lookup,
 * and it returns null for a class with no provider.
 */
package live.charge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ConcurrentHashMap rejects null keys, so the lookup throws NullPointerException for a null
     * class.
     */
    public static final ConcurrentHashMap<Class, Provider> services = new ConcurrentHashMap<>();

    public static <T> T getService(Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 30365);
        if (result.isSupported) {
            return (T) result.result;
        }
        final Provider provider = services.get(clazz);
        if (provider != null) {
            return (T) provider.get();
        }
        return null;
    }

    public interface Provider<T> {
        T get();
    }
}
