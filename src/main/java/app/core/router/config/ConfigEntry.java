package app.core.router.config;

import app.plugin.PluginHost;

/**
 * One listener of an extendable object (a chrome client, a WebView client...), registered under a
 * callback name through {@link PluginRegistry#attach}. {@link #getContext()} is the extension
 * context it was registered in, where the chain continues; {@link #getOwner()} is the extendable
 * object whose callbacks it takes.
 */
public abstract class ConfigEntry<T> {
    PluginHost context;

    public PluginHost getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public T getOwner() {
        return context == null ? null : (T) context.getRoot();
    }
}
