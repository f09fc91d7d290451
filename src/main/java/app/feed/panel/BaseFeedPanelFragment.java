/*
 * Base for feed panels that ties a hosting fragment's lifecycle to EventBus, ButterKnife view
 * binding and network-state callbacks. onViewCreated registers with the default EventBus only when
 * isContentReady() sees a nonzero getContentState(), then binds views, then adds the panel to
 * NetworkMonitorManager when isAnalyticsEnabled() is true. unregisterFromBus undoes the bus and
 * network steps under the same checks. The fragment queries forward to the inherited fragment
 * field and return false or null when it is absent. Every concrete method except
 * isAnalyticsEnabled and isFeedVisible first offers the call to the PatchProxy hook and returns
 * the hook's result instead when it reports the call as supported.
 */
package app.feed.panel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.base.fragment.AbsFragmentBase;
import app.network.monitor.NetworkListener;
import app.network.monitor.NetworkMonitorManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFeedPanelFragment extends AbsFragmentBase implements NetworkListener {
    /**
     * Static hook slot passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by setUserVisible2 and read by isFeedVisible; it starts false, so the feed
     * counts as not visible until a caller sets it.
     */
    public boolean userVisibleHint;

    @Override
    public void onNetworkStateChanged(NetworkMonitorManager.NetworkState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 133426).isSupported) {
            return;
        }
        // Only logs the new state; a subclass receives this callback only if isAnalyticsEnabled
        // let onViewCreated add it as a listener.
        Logger.d("NetworkMonitorManager", "onNetStateChanged for " + this.getClass().getSimpleName() + " state :" + state.name());
    }

    // When true, the panel listens for network state changes.
    public boolean isAnalyticsEnabled() {
        // Defaults to false, so by default onViewCreated and unregisterFromBus skip
        // NetworkMonitorManager entirely.
        return false;
    }

    public boolean isFragmentActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133428);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Casts the inherited fragment to AbsFragment to reach isActive; a null fragment yields
        // false rather than an exception.
        AbsFragment fragment = (AbsFragment) this.fragment;
        return fragment != null && fragment.isActive();
    }

    public boolean isFragmentViewValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133429);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AbsFragment fragment = (AbsFragment) this.fragment;
        return fragment != null && fragment.isViewValid();
    }

    public boolean isFragmentResumed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133425);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Fragment fragment = this.fragment;
        return fragment != null && fragment.isResumed();
    }

    public FragmentManager getChildFragmentManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133432);
        if (result.isSupported) {
            return (FragmentManager) result.result;
        }
        Fragment fragment = (AbsFragment) this.fragment;
        // Returns null instead of throwing when no fragment is held, so callers must null-check
        // the manager.
        return fragment == null ? null : fragment.getChildFragmentManager();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 133434).isSupported) {
            return;
        }
        EventBus eventBus = EventBus.getDefault();
        // Registers only when content is ready and not already registered: a getContentState() of
        // 0 skips the bus entirely, and a repeated onViewCreated does not register twice.
        if (isContentReady() && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        ButterKnife.bind(this, view);

        if (isAnalyticsEnabled()) {
            // Pairs with the removeListener call in unregisterFromBus, which is gated by the same
            // flag.
            NetworkMonitorManager.INSTANCE.addListener(this);
        }
    }

    /**
     * Only zero versus nonzero matters, as read by isContentReady.
     */
    public abstract int getContentState();

    @Override
    public void unregisterFromBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133435).isSupported) {
            return;
        }
        EventBus eventBus = EventBus.getDefault();
        // Uses the same readiness check as onViewCreated, and isRegistered keeps a repeated call
        // harmless.
        if (isContentReady() && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        if (isAnalyticsEnabled()) {
            NetworkMonitorManager.INSTANCE.removeListener(this);
        }
    }

    public boolean isFeedVisible() {
        return this.userVisibleHint;
    }

    public void setUserVisible2(boolean userVisibleHint) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the hook's argument
        // array.
        if (PatchProxy.proxy(new Object[]{new Byte(userVisibleHint ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                133431).isSupported) {
            return;
        }
        Logger.d("debugsv", "setUserVisibleHint : " + userVisibleHint);
        this.userVisibleHint = userVisibleHint;
    }

    public final boolean isContentReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133427);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any nonzero state counts as ready: 0 gives false, while 1 or -1 gives true.
        return getContentState() != 0;
    }
}
