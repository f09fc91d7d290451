package jsbridge.permission;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.tasm.LynxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One page's bridge: the web view it serves, the methods the page may call by name, and the
 * bridges registered under a namespace (calls named "namespace.method" go to the bridge of that
 * namespace). Events for the page go out through the host's {@link BridgeContext.EventSender}.
 * After {@link #destroy()} it holds nothing and sends nothing.
 */
public class JsBridge2 {
    private final WebView webView;
    private final Map<String, JsBridge2> namespaces = new ConcurrentHashMap<>();
    private final Map<String, CommandMethod<?, ?>> methods = new ConcurrentHashMap<>();
    private final Map<String, BaseHybridHandler.BridgeHandlerFactory> factories = new ConcurrentHashMap<>();
    private volatile BridgeContext.EventSender eventSender;
    private volatile boolean destroyed;

    public JsBridge2(WebView webView) {
        this.webView = webView;
    }

    /** Starts a bridge for the page of the view the provider hands out (a page with no web view). */
    public static Builder create(ViewProvider viewProvider) {
        return new Builder(viewProvider);
    }

    /**
     * The options of a bridge before it is made. The bridge made sends its events to the provider's
     * view when that is a Lynx view; the other options are kept on the builder.
     */
    public static final class Builder {
        private final ViewProvider viewProvider;
        public Context context;
        public JsBridgeContext bridgeContext;
        public boolean debug;
        public boolean shouldFlattenData;
        public String namespace;
        public boolean disableAllPermissionCheck;
        public boolean enablePermissionCheck;
        public String bizKey;
        public SettingItem2 jsonConverter;

        Builder(ViewProvider viewProvider) {
            this.viewProvider = viewProvider;
        }

        public Builder setJsonConverter(SettingItem2 jsonConverter) {
            this.jsonConverter = jsonConverter;
            return this;
        }

        public JsBridge2 build() {
            JsBridge2 bridge = new JsBridge2(null);
            bridge.setEventSender((name, data) -> {
                View view = viewProvider.provideView();
                if (view instanceof LynxView) {
                    ((LynxView) view).sendGlobalEvent(name, JavaOnlyArray.from(Collections.singletonList(data)));
                }
            });
            return bridge;
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void setEventSender(BridgeContext.EventSender eventSender) {
        this.eventSender = eventSender;
    }

    public void registerNamespace(String namespace, JsBridge2 bridge) {
        if (!destroyed) {
            namespaces.put(namespace, bridge);
        }
    }

    public JsBridge2 getNamespace(String namespace) {
        return namespaces.get(namespace);
    }

    public void registerMethod(String name, CommandMethod<?, ?> method) {
        if (!destroyed) {
            methods.put(name, method);
        }
    }

    public void registerMethod(String name, BaseHybridHandler.BridgeHandlerFactory factory) {
        if (!destroyed) {
            factories.put(name, factory);
        }
    }

    /** The stateless method registered under {@code name}, or null. */
    public CommandMethod<?, ?> getMethod(String name) {
        return methods.get(name);
    }

    /** The factory of the stateful method registered under {@code name}, or null. */
    public BaseHybridHandler.BridgeHandlerFactory getFactory(String name) {
        return factories.get(name);
    }

    public List<String> getRegisteredMethods() {
        List<String> names = new ArrayList<>(methods.keySet());
        names.addAll(factories.keySet());
        return names;
    }

    /** Sends the event {@code name} with {@code data} to the page. */
    public void callJs(String name, Object data) {
        BridgeContext.EventSender sender = eventSender;
        if (!destroyed && sender != null) {
            sender.sendEvent(name, data);
        }
    }

    /** Drops every registration; the page's later calls find nothing. */
    public void release() {
        methods.clear();
        factories.clear();
        namespaces.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        release();
        eventSender = null;
    }
}
