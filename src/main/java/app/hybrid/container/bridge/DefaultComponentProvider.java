/*
 * Supplies a hybrid view with its bridge modules and its view listeners. getModulesForView joins
 * the hub's shared modules with view-specific ones, and getTrackers starts with a
 * GeoPermissionPrompt and adds the delegating trackers. Each method can be replaced by a Robust
 * patch on this class. The inner hub step can separately be replaced by a patch on ProviderHub, so
 * the two patch layers apply independently.
 */
package app.hybrid.container.bridge;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.annie.webcard.GeoPermissionPrompt;
import app.common.util.CoroutineUtils;
import app.component.ProviderHub;
import app.component.ProviderSource;
import app.hybrid.callback.HybridViewListener;
import app.lynx.bridge.view.DelegatingViewProviders;
import jsbridge.permission.LynxModule2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class DefaultComponentProvider implements ProviderSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public DefaultComponentProvider(BridgeRegistry bridgeRegistry, Context context) {
        // Only the context is kept; getTrackers passes it to GeoPermissionPrompt on the unpatched
        // path.
        this.context = context;
    }

    @Override
    public List<LynxModule2> getModulesForView(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 544);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Order matters: shared modules come first, then view-specific ones, and duplicates are
        // kept.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(ProviderHub.shared.getModules());
        // View-specific lookup on the hub, still patchable through the hub's own redirect
        ProviderHub hub = ProviderHub.shared;
        PatchProxyResult hubProxy = PatchProxy.proxy(new Object[]{view}, hub, ProviderHub.changeQuickRedirect, false,
                1693);
        List viewModules;
        if (hubProxy.isSupported) {
            viewModules = (List) hubProxy.result;
        } else {
            // Throws if view is null, but only on this unpatched path; a hub patch receives the
            // view as given.
            Intrinsics.checkNotNullParameter(view, "view");
            viewModules = new DelegatingViewProviders().getModulesForView(view);
        }
        arrayList.addAll(viewModules);
        // A new list is built on each call, so callers may modify it without touching the hub's
        // lists.
        return arrayList;
    }

    @Override
    public List<HybridViewListener> getTrackers() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 545);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Tracker lookup on the hub, still patchable through the hub's own redirect
        ProviderHub hub = ProviderHub.shared;
        Context context = this.context;
        PatchProxyResult hubProxy = PatchProxy.proxy(new Object[]{context}, hub, ProviderHub.changeQuickRedirect, false,
                1694);
        List trackers;
        if (hubProxy.isSupported) {
            trackers = (List) hubProxy.result;
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            // On the unpatched path the geo permission prompt always comes first, ahead of the
            // delegating trackers.
            trackers = CoroutineUtils.mutableListOf(new HybridViewListener[]{new GeoPermissionPrompt(context)});
            trackers.addAll(new DelegatingViewProviders().getTrackers());
        }
        // Copying into a new ArrayList means callers never modify the list that a hub patch
        // returned.
        return new ArrayList(trackers);
    }
}
