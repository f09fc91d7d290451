/*
 * Maps each HybridType to a Factory that builds a DialogManager, with H5 pre-registered to build a
 * WebCardComponent backed by a DefaultComponentProvider. register keeps the first factory stored
 * for a type, and create falls back to the H5 factory for types with no factory. Each method first
 * asks the Robust PatchProxy whether a hot patch handles the call, and returns the patched result
 * if it does.
 */
package app.hybrid.container.bridge;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.annie.webcard.WebCardComponent;
import app.platform.hybrid.core.api.container.DialogManager;
import app.platform.hybrid.core.api.container.DialogManager.HybridType;
import app.hybrid.callback.HybridViewListener;
import app.hybrid.param3.PageParam;

import java.util.HashMap;
import java.util.Map;

public class BridgeRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Map<HybridType, Factory> factories = new HashMap();

    public interface Factory {
        DialogManager create(Context context, PageParam pageParam, HybridViewListener hybridViewListener);
    }

    public BridgeRegistry() {
        // Inside the lambda, this is the BridgeRegistry itself, so both the patch lookup and the
        // new provider receive the registry.
        register(HybridType.H5, (context, pageParam, hybridViewListener) -> {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pageParam, hybridViewListener}, this,
                    changeQuickRedirect, false, 548);
            if (proxy.isSupported) {
                return (DialogManager) proxy.result;
            }
            return new WebCardComponent(context, pageParam, hybridViewListener, new DefaultComponentProvider(this, context));
        });
    }

    /**
     * Returns false and leaves the existing factory in place when the type is already registered,
     * so the constructor's H5 factory cannot be replaced through this method.
     */
    public boolean register(HybridType hybridType, Factory factory) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hybridType, factory}, this, changeQuickRedirect, false, 546);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.factories.containsKey(hybridType)) {
            return false;
        }
        this.factories.put(hybridType, factory);
        return true;
    }

    /**
     * The argument order differs from Factory.create: the type comes first and the page param
     * precedes the context.
     */
    public DialogManager create(HybridType hybridType, PageParam pageParam, Context context, HybridViewListener hybridViewListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hybridType, pageParam, context, hybridViewListener}, this,
                changeQuickRedirect, false, 547);
        if (proxy.isSupported) {
            return (DialogManager) proxy.result;
        }
        // Example: an unregistered type finds no factory, so the H5 factory is used and a
        // WebCardComponent comes back; a type registered with a null factory falls back the same
        // way.
        Factory factory = this.factories.containsKey(hybridType) ? this.factories.get(hybridType) : null;
        if (factory == null) {
            factory = this.factories.get(HybridType.H5);
        }
        // Reached only when the H5 entry itself is absent or null.
        if (factory == null) {
            return null;
        }
        return factory.create(context, pageParam, hybridViewListener);
    }
}
