package app.update.core.cache;

import com.bytedance.geckox.model.UpdatePackage;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The update packages kept back for lazy channels ("accessKey-channel") and lazy groups
 * ("accessKey-group"), to be updated when a page asks for them.
 */
public final class UpdatePackageCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile Map<String, UpdatePackage> channelPackages;
    public static volatile Map<String, UpdatePackage> groupPackages;

    private UpdatePackageCache() {
    }

    public static synchronized void putChannelPackage(String key, UpdatePackage updatePackage) {
        if (channelPackages == null) {
            channelPackages = new ConcurrentHashMap<>();
        }
        channelPackages.put(key, updatePackage);
    }
}
