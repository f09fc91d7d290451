/*
 * Base for pluggable features that sit on a PluginHost. A subclass hands itself to the shared
 * Registrar, which files it in the root source's extendable context under its runtime class. Once
 * that happens, resolve reads the root through the delegate and report forwards to PluginRegistry.
 */
package g.a.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.router.config.ConfigEntry;
import app.core.router.config.PluginRegistry;
import app.plugin.PluginHost;
import app.plugin.PluginNode;
import app.core.router.source.PluginSource;

public abstract class Feature<T> implements PluginNode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One shared Registrar, handed to each subclass's register so that all features go through the
     * same registration path.
     */
    public static Registrar registrar = new Registrar();
    public boolean attached = true;
    public PluginHost delegate;
    public boolean enabled = true;
    public String tag = null;
    public boolean wasAttached;

    public static class Registrar {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void register(PluginSource root, Feature feature) {
            // Robust hot-patch hook: when a patch supports this method, the patch has already
            // produced the outcome and the body is skipped; every method here follows this
            // pattern.
            if (PatchProxy.proxy(new Object[]{root, feature}, this, changeQuickRedirect, false, 120749).isSupported) {
                return;
            }
            // the context skips features whose class is already registered
            root.getExtendableContext().registerExtension(feature.getClass(), feature);
        }
    }

    public abstract void register(Registrar registrar);

    public T resolve() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120750);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Requires delegate to be set first. The cast to T is unchecked, so a mismatched root
        // fails only where the caller uses it.
        return (T) this.delegate.getRoot();
    }

    public void report(String from, ConfigEntry t, int cpuCore) {
        if (PatchProxy.proxy(new Object[]{from, t, new Integer(cpuCore)}, this, changeQuickRedirect, false, 120751).isSupported) {
            return;
        }
        PluginRegistry.attach(this.delegate, from, t, cpuCore);
    }
}
