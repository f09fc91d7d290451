// Stand-in for the crash-guard library (renamed godzilla.*): it keeps, registers and starts the
// plugins it is given, and hooks nothing, so no crash is caught or swallowed.
package godzilla;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import godzilla.base.BasePlugin;

public class Godzilla {
    /** The one set up at start; null before. */
    public static Godzilla instance;

    /** Plugins that builders took, handed to the next Godzilla made. */
    private static final Map<String, BasePlugin> pendingPlugins = new LinkedHashMap<>();

    public final Application application;
    public final Context context;
    public final Map<String, BasePlugin> plugins = new LinkedHashMap<>();

    /** Takes the plugins that the builders were given; the other arguments are not used. */
    public Godzilla(Application application, Context context, Object a, Object b, Object c, Object d) {
        this.application = application;
        this.context = context;
        synchronized (pendingPlugins) {
            plugins.putAll(pendingPlugins);
            pendingPlugins.clear();
        }
    }

    public Map<String, BasePlugin> getPlugins() {
        return plugins;
    }

    public static class GodzillaBuilder {
        public Application application;
        public Context context;

        public GodzillaBuilder(Application application) {
            this.application = application;
            this.context = application;
        }

        /** Adds the plugin under its name; a later plugin of the same name replaces it. */
        public GodzillaBuilder addPlugin(BasePlugin plugin) {
            synchronized (pendingPlugins) {
                pendingPlugins.put(plugin.pluginName(), plugin);
            }
            return this;
        }
    }
}
