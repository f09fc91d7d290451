/*
 * Hands out one ObservableLiveData of FollowStatus per key, creating it on first request in the
 * shared ObservableRegistry, so every caller asking for the same key gets the same live data;
 * FollowUserBlock uses a user's uid as the key.
 */
package follow.user.block;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.base.core.lib.main.arch.live.data.ObservableLiveData;

public class FollowStatusManager {
    public static FollowStatusManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily with double-checked locking on the class object.
     */
    public static FollowStatusManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 134693);
        if (result.isSupported) {
            return (FollowStatusManager) result.result;
        } else if (instance == null) {
            synchronized (FollowStatusManager.class) {
                if (instance == null) {
                    instance = new FollowStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lookup and creation run under the registry's monitor, so two callers asking for a new key at
     * once cannot create two entries, and a key seen before returns its existing entry. The
     * registry is the proxy's result when supported, otherwise the holder's INSTANCE.
     */
    public ObservableLiveData<FollowStatus> getStatusData(String key) {
        ObservableLiveData statusData;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 134694);
        if (result.isSupported) {
            return (ObservableLiveData) result.result;
        }
        PatchProxyResult registryResult = PatchProxy.proxy(new Object[0], null, ObservableRegistry.changeQuickRedirect, true, 134691);
        ObservableRegistry registry;
        if (registryResult.isSupported) {
            registry = (ObservableRegistry) registryResult.result;
        } else {
            registry = ObservableRegistry.Holder.INSTANCE;
        }
        synchronized (registry) {
            PatchProxyResult dataResult = PatchProxy.proxy(new Object[]{key, FollowStatus.class}, registry, ObservableRegistry.changeQuickRedirect, false, 134692);
            if (dataResult.isSupported) {
                statusData = (ObservableLiveData) dataResult.result;
            } else {
                if (!registry.observables.containsKey(key)) {
                    registry.observables.put(key, new ObservableLiveData<>());
                }
                statusData = registry.observables.get(key);
            }
        }
        return statusData;
    }
}
