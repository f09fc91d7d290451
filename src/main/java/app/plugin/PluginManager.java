/*
 * Implements the plugin host by keeping a list of plugin nodes that starts with the root source
 * and grows as extensions are registered. initExtensions creates each requested extension through
 * the object factory and passes it to registerExtension. registerExtension announces the extension
 * to the route table's general and per-type listeners, records it, and sets its delegate.
 * initExtensions then binds every node that is a Feature. Three methods first ask PatchProxy
 * whether a patch handles the call and return early if so.
 */
package app.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.service3.ObjectFactory;

import app.core.router.source.PluginSource;
import app.core.router.config.ConfigEntry;
import g.a.router.RouteTable;
import g.a.router.ExtensionBinder;
import g.a.router.Feature;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;

/**
 * 插件管理
 */
public class PluginManager implements PluginHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final WeakReference<Object> emptyRef = new WeakReference<>(null);
    public RouteTable host;
    public PluginSource rootNode;

    /**
     * Stays null until setRegistry is called; it maps a string key to config entries ordered by
     * integer key.
     */
    public Map<String, TreeMap<Integer, ConfigEntry>> registry;
    public ArrayList<PluginNode> nodes = new ArrayList<>();
    /**
     * Holds the latest instance per extension class weakly, so registering the same class again
     * replaces the earlier entry.
     */
    public HashMap<Class, WeakReference<PluginNode>> refs = new HashMap<>();

    public PluginManager(RouteTable host, PluginSource root) {
        this.host = host;
        this.rootNode = root;
        // The root source is cast to PluginNode, so a root that is not one fails here with
        // ClassCastException.
        nodes.add((PluginNode) root);
    }

    @Override
    public RouteTable getHost() {
        return host;
    }

    @Override
    public void setRegistry(Map<String, TreeMap<Integer, ConfigEntry>> registry) {
        this.registry = registry;
    }

    @Override
    public Map<String, TreeMap<Integer, ConfigEntry>> getRegistry() {
        return registry;
    }

    @Override
    public PluginNode getRoot() {
        return (PluginNode) rootNode;
    }

    @Override
    public Iterator<PluginNode> nodeIterator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120839);
        if (result.isSupported) {
            return (Iterator<PluginNode>) result.result;
        }
        // This iterates the live list, so adding nodes while iterating fails fast on the next
        // step.
        return nodes.iterator();
    }

    public void initExtensions(LinkedHashSet<Class<? extends Feature>> extensions) {
        if (PatchProxy.proxy(new Object[]{extensions}, this, changeQuickRedirect, false, 120837).isSupported) {
            return;
        }
        // A null set skips creation but still runs binding over the existing nodes.
        if (extensions != null) {
            for (Class<? extends Feature> extension : extensions) {
                Feature feature = (Feature) ObjectFactory.create(extension);
                if (feature == null) {
                    // An extension the factory cannot build aborts with an Error, and extensions
                    // registered earlier in the loop stay registered.
                    throw new Error("extension init fail: " + extension);
                }
                registerExtension(extension, feature);
            }
        }

        // Iterating a snapshot means a node added to the list during binding neither breaks the
        // loop nor gets bound here.
        ArrayList<PluginNode> newNodes = new ArrayList<>(nodes);
        for (PluginNode node : newNodes) {
            if (node instanceof Feature) ExtensionBinder.bind((Feature) node);
        }
    }

    public final void registerExtension(Class<? extends Feature> clazz, Feature instance) {
        if (PatchProxy.proxy(new Object[]{clazz, instance}, this, changeQuickRedirect, false, 120838).isSupported) {
            return;
        }
        // Listeners are notified before the instance is stored or given its delegate.
        if (host.listeners != null) {
            for (RouteTable.Listener listener : host.listeners) listener.onExtension(instance);
        }

        // listeners registered for this specific extension type
        if (host.listenersByType != null) {
            LinkedHashSet<RouteTable.Listener> listeners = (LinkedHashSet<RouteTable.Listener>) host.listenersByType.get(clazz);
            if (listeners != null) {
                for (RouteTable.Listener listener : listeners) listener.onExtension(instance);
            }
        }

        // A separate patch hook can replace only the storing step, and the delegate is still set
        // afterwards in either case.
        if (!PatchProxy.proxy(new Object[]{clazz, instance}, this, changeQuickRedirect, false, 120842).isSupported) {
            nodes.add(instance);
            refs.put(clazz, new WeakReference<>(instance));
        }
        instance.delegate = this;
    }
}
