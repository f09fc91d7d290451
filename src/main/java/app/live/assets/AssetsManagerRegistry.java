/*
 * Keeps one AssetsManager2 per string key in a static map, and creates an AssetsManager the first
 * time a key is requested.
 */
package app.live.assets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class AssetsManagerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Map<String, AssetsManager2> managers = new HashMap<>();

    public static AssetsManager2 getManager(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 64139);
        if (result.isSupported) {
            return (AssetsManager2) result.result;
        }
        // A key that maps to null counts as absent and gets a new manager, so repeated calls with
        // the same key return the same instance.
        if (!managers.containsKey(key) || managers.get(key) == null) {
            managers.put(key, new AssetsManager(key));
        }
        return managers.get(key);
    }
}
