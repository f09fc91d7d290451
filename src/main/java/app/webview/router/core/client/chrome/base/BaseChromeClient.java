package app.webview.router.core.client.chrome.base;

import android.webkit.WebChromeClient;

import app.core.router.source.PluginSource;
import app.plugin.PluginManager;
import app.plugin.PluginNode;

/**
 * A WebChromeClient that extensions can be bound to. Without an extension context (none set) every
 * callback runs the plain WebChromeClient behaviour.
 */
public class BaseChromeClient extends WebChromeClient implements PluginSource, PluginNode {
    public PluginManager extendableContext;

    @Override
    public PluginManager getExtendableContext() {
        return extendableContext;
    }
}
