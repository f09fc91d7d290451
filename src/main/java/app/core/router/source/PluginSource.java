package app.core.router.source;

import app.plugin.PluginManager;

/**
 * An object that extensions can be bound to: its extension context holds the bound extensions and
 * the listener chains of its callbacks.
 */
public interface PluginSource {
    PluginManager getExtendableContext();
}
