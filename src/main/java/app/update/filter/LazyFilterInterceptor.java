/*
 * Holds back lazily loaded update packages so they are cached rather than sent down the chain.
 * Each package whose access key has an entry in the global config's lazy map is stored in
 * UpdatePackageCache and removed from the list if its group is listed for that key, its
 * access-key-channel entry is already cached, or its channel is listed. What remains goes to the
 * next filter.
 */
package app.update.filter;

import android.text.TextUtils;

import com.bytedance.geckox.model.UpdatePackage;
import com.bytedance.geckox.settings.model.GlobalConfigSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.pipeline.ChainFilter;
import app.pipeline.FilterChain;
import app.update.GeckoEnvironment;
import app.update.core.cache.UpdatePackageCache;
import live.util2.LiveUtils;

public class LazyFilterInterceptor extends ChainFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object intercept(FilterChain filterChain, Object obj) {
        List list = (List) obj;
        GlobalConfigSettings.LazyItem value;
        // When PatchProxy reports the call as supported, its result replaces the rest of this
        // method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filterChain, list}, this, changeQuickRedirect, false, 104081);
        if (proxy.isSupported) {
            return proxy.result;
        }
        GlobalConfigSettings globalConfigSettings = GeckoEnvironment.getInstance().getGlobalConfigSettings();
        // Without settings or a lazy map, no package is held back and the list passes on whole.
        if (globalConfigSettings != null && globalConfigSettings.getReqMeta() != null && globalConfigSettings.getReqMeta().getLazy() != null) {
            Map<String, GlobalConfigSettings.LazyItem> lazy = globalConfigSettings.getReqMeta().getLazy();
            // Walks from the end so that removing index size does not shift the packages not yet
            // visited.
            for (int size = list.size() - 1; size >= 0; size--) {
                UpdatePackage updatePackage = (UpdatePackage) list.get(size);
                String accessKey = updatePackage.getAccessKey();
                if (lazy.containsKey(accessKey)) {
                    value = lazy.get(accessKey);
                    String groupName = updatePackage.getGroupName();
                    String channel = updatePackage.getChannel();
                    // Channel keys join access key and channel with a dash: key "k" and channel
                    // "c" give "k-c", and an already cached "k-c" holds the package back even if
                    // its group is not listed.
                    if ((!TextUtils.isEmpty(groupName) && value.getGroups() != null && value.getGroups().contains(groupName)) || (UpdatePackageCache.channelPackages != null && UpdatePackageCache.channelPackages.containsKey(accessKey + "-" + channel))) {
                        // Cache the package under its group key as well as its channel key.
                        String groupKey = LiveUtils.concat(accessKey, "-", groupName);
                        if (!PatchProxy.proxy(new Object[]{groupKey, updatePackage}, null, UpdatePackageCache.changeQuickRedirect, true, 104221).isSupported) {
                            // The group map is created on first use.
                            if (UpdatePackageCache.groupPackages == null) {
                                UpdatePackageCache.groupPackages = new ConcurrentHashMap<>();
                            }
                            UpdatePackageCache.groupPackages.put(groupKey, updatePackage);
                        }
                        UpdatePackageCache.putChannelPackage(accessKey + "-" + channel, updatePackage);
                        list.remove(size);
                    } else if (value.getChannels() != null && value.getChannels().contains(channel)) {
                        UpdatePackageCache.putChannelPackage(accessKey + "-" + channel, updatePackage);
                        list.remove(size);
                    }
                }
            }
        }
        // When no package is left, including an empty input list, the chain ends here with null
        // instead of proceeding.
        if (list.size() == 0) {
            return null;
        }
        return filterChain.proceed(list);
    }
}
