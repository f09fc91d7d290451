package jsbridge.permission;

import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One page's bridge: the web view it serves and the bridges registered under a namespace
 * (calls named "namespace.method" go to the bridge of that namespace).
 */
public class JsBridge2 {
    private final WebView webView;
    private final Map<String, JsBridge2> namespaces = new ConcurrentHashMap<>();

    public JsBridge2(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void registerNamespace(String namespace, JsBridge2 bridge) {
        namespaces.put(namespace, bridge);
    }

    public JsBridge2 getNamespace(String namespace) {
        return namespaces.get(namespace);
    }
}
