package app.core.router.web.webview.chrome.base;

import android.webkit.WebViewClient;

import app.core.router.source.PluginSource;
import app.plugin.PluginManager;
import app.plugin.PluginNode;

/**
 * A WebViewClient that extensions can be bound to. Without an extension context (none set) every
 * callback runs the plain WebViewClient behaviour.
 */
public class WebViewClientBase extends WebViewClient implements PluginSource, PluginNode {
    public PluginManager extendableContext;

    @Override
    public PluginManager getExtendableContext() {
        return extendableContext;
    }
}
