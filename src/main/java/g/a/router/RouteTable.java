/*
 * Builds and caches one table of required and optional feature types, listeners and extension
 * references per name and component type. Bindings wait in pairsByName, listed by name, each
 * paired with the component type it serves. getOrCreate runs every matching binding's onAssemble
 * against a fresh Builder and freezes the result into a RouteTable stored in tablesByName. init
 * must run before isEnabled or reportError, since both read the settings it creates.
 */
package g.a.router;

import android.content.Context;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.core.router.extension.model.ExtensionRef;

public class RouteTable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Context appContext;
    /**
     * Plain HashMap, read here only inside the class lock in getOrCreate; each list entry pairs a
     * component type with the binding that assembles it.
     */
    public static Map<String, List<Pair<Class<? extends Component>, Binding>>> pairsByName = new HashMap<>();
    public static ErrorConfig settings;
    /**
     * Outer map is synchronized and each inner map is a Hashtable, so the unlocked fast-path reads
     * in getOrCreate are thread-safe per call.
     */
    public static Map<String, Map<Class<? extends Component>, RouteTable>> tablesByName = Collections.synchronizedMap(new HashMap<>());
    public Class<? extends Component> componentType;
    public LinkedHashSet<Listener> listeners;
    public HashMap<Class<? extends Feature>, LinkedHashSet<Listener>> listenersByType;
    public HashSet<ExtensionRef> bindings;
    public String name;
    public LinkedHashSet<Class<? extends Feature>> optionalTypes;
    public LinkedHashSet<Class<? extends Feature>> requiredTypes;

    public abstract static class Binding {
        /**
         * Overwritten by getOrCreate with the requested component type just before each
         * onAssemble.
         */
        public Class type;

        public abstract void onAssemble(Builder builder);
    }

    public static class ErrorConfig {
        public boolean enabled;
        public ErrorHandler errorHandler;
    }

    public interface ErrorHandler {
        void onError(String message, Throwable throwable);
    }

    public interface Listener {
        void onExtension(Feature feature);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public HashSet<ExtensionRef> bindings = new HashSet<>();
        public LinkedHashSet<Listener> listeners = new LinkedHashSet<>();
        public HashMap<Class<? extends Feature>, LinkedHashSet<Listener>> listenersByType = new HashMap<>();
        public LinkedHashSet<Class<? extends Feature>> optionalTypes = new LinkedHashSet<>();
        public LinkedHashSet<Class<? extends Feature>> requiredTypes = new LinkedHashSet<>();

        public <T extends Component> Builder() {
        }

        /**
         * Static entry that forwards to the private instance build, giving the patch hook a point
         * to intercept.
         */
        public static RouteTable build(Builder builder, String serviceName, Class<? extends Component> componentType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, serviceName, componentType}, null, changeQuickRedirect, true, 120765);
            if (proxy.isSupported) {
                return (RouteTable) proxy.result;
            }
            return builder.build(serviceName, componentType);
        }

        private RouteTable build(String serviceName, Class<? extends Component> componentType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceName, componentType}, this, changeQuickRedirect, false, 120768);
            if (proxy.isSupported) {
                return (RouteTable) proxy.result;
            }
            // The table takes the builder's collections by reference, not as copies; getOrCreate
            // drops the builder right after, so nothing else changes them.
            RouteTable table = new RouteTable(serviceName, componentType, this.requiredTypes, this.optionalTypes);
            table.listeners = this.listeners;
            table.listenersByType = this.listenersByType;
            table.bindings = this.bindings;
            return table;
        }
    }

    private RouteTable(String tag, Class<? extends Component> componentType2, LinkedHashSet<Class<? extends Feature>> requiredTypes2, LinkedHashSet<Class<? extends Feature>> optionalTypes2) {
        this.name = tag;
        this.componentType = componentType2;
        this.requiredTypes = requiredTypes2;
        this.optionalTypes = optionalTypes2;
    }

    public static RouteTable getOrCreate(String tag, Class<? extends Component> type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, type}, null, changeQuickRedirect, true, 120780);
        if (proxy.isSupported) {
            return (RouteTable) proxy.result;
        }
        Map<Class<? extends Component>, RouteTable> tableByType = tablesByName.get(tag);
        if (tableByType == null) {
            synchronized (RouteTable.class) {
                tableByType = tablesByName.get(tag);
                // Re-checked under the lock so concurrent first calls for one name share a single
                // inner map.
                if (tableByType == null) {
                    tableByType = new Hashtable<>();
                    tablesByName.put(tag, tableByType);
                }
            }
        }
        RouteTable table = tableByType.get(type);
        if (table != null) {
            return table;
        }
        synchronized (RouteTable.class) {
            // Second check under the lock, so each name and type pair is assembled at most once.
            RouteTable table2 = tableByType.get(type);
            if (table2 != null) {
                return table2;
            }
            Builder builder = new Builder();
            List<Pair<Class<? extends Component>, Binding>> pairs = pairsByName.get(tag);
            if (pairs == null) {
                // No bindings for this name: returns null and caches nothing, so a call after
                // bindings are registered can still build the table.
                return null;
            }
            // let every binding registered for this component type contribute to the table
            for (Pair<Class<? extends Component>, Binding> pair : pairs) {
                // For pairs (A, b1), (B, b2), (A, b3), a request for A runs b1 then b3 in list
                // order on one builder and skips b2. If nothing matches, an empty table is built
                // and cached.
                if (((Class) pair.first).equals(type)) {
                    Binding binding = (Binding) pair.second;
                    binding.type = type;
                    binding.onAssemble(builder);
                }
            }
            RouteTable table3 = Builder.build(builder, tag, type);
            tableByType.put(type, table3);
            return table3;
        }
    }

    public static void init(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 120777).isSupported) {
            return;
        }
        // Only the first call takes effect; it keeps the application context rather than ctx
        // itself and creates default settings with enabled false.
        if (appContext == null) {
            appContext = ctx.getApplicationContext();
            settings = new ErrorConfig();
        }
    }

    public static boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 120775);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Throws if init has not run, because settings is still null.
        return settings.enabled;
    }

    public static void reportError(String message, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{message, throwable}, null, changeQuickRedirect, true, 120781).isSupported) {
            return;
        }
        // Also needs settings.errorHandler assigned, which init leaves null.
        settings.errorHandler.onError(message, throwable);
    }
}
