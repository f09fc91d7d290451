package jsbridge.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.tasm.LynxView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One page's bridge: the web view it serves, the methods the page may call by name, and the
 * bridges registered under a namespace (calls named "namespace.method" go to the bridge of that
 * namespace). Events for the page go out through the host's {@link BridgeContext.EventSender}.
 * After {@link #destroy()} it holds nothing and sends nothing.
 * A web page calls the app through {@code window.JS2NativeBridge.call(message)}, a message in the
 * bridge's format ({@code {"__msg_type": "call", "__callback_id", "func", "params"}}); the answer
 * goes back to the page's {@code JSBridge._handleMessageFromApp} under the same callback id.
 */
public class JsBridge2 {
    /** The name of the bridge's entry in the page's window. */
    public static final String PAGE_OBJECT = "JS2NativeBridge";
    private final WebView webView;
    private final Map<String, JsBridge2> namespaces = new ConcurrentHashMap<>();
    private final Map<String, CommandMethod<?, ?>> methods = new ConcurrentHashMap<>();
    private final Map<String, BaseHybridHandler.BridgeHandlerFactory> factories = new ConcurrentHashMap<>();
    private volatile BridgeContext.EventSender eventSender;
    private volatile boolean destroyed;

    public JsBridge2(WebView webView) {
        this.webView = webView;
        if (webView != null) {
            webView.addJavascriptInterface(this, PAGE_OBJECT);
        }
    }

    /**
     * The page's call, on a web view thread: run on the main thread by the method registered under
     * its name (in its namespace, if it names one). A stateless method answers at once, a stateful
     * one (a fresh instance per call) when it finishes; a name that nothing registered is answered
     * as not registered.
     */
    @JavascriptInterface
    public void call(final String message) {
        BridgeLogger.logInfo("Received call: " + message);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                dispatch(new JSONObject(message));
            } catch (Exception e) {
                BridgeLogger.logError("Bad call: " + message, e);
            }
        });
    }

    private void dispatch(JSONObject call) throws Exception {
        if (destroyed || !"call".equals(call.optString("__msg_type", "call"))) {
            return;
        }
        final String callbackId = call.optString("__callback_id");
        String func = call.optString("func");
        JSONObject params = call.optJSONObject("params");
        String paramsText = params == null ? "{}" : params.toString();
        String namespace = call.optString("namespace");
        JsBridge2 target = TextUtils.isEmpty(namespace) ? this : namespaces.get(namespace);
        BridgeContext context = new BridgeContext(webView == null ? null : webView.getContext(), webView,
                webView == null ? null : webView.getUrl(), eventSender);
        CommandMethod method = target == null ? null : target.methods.get(func);
        BaseHybridHandler.BridgeHandlerFactory factory = target == null ? null : target.factories.get(func);
        if (method != null) {
            Object result;
            try {
                result = method.invoke(parseParams(paramsText, method), context);
            } catch (Exception e) {
                answer(callbackId, 0, e.getMessage());
                return;
            }
            answer(callbackId, 1, result);
        } else if (factory != null) {
            BaseHybridHandler handler = factory.create();
            try {
                handler.invoke(parseParams(paramsText, handler), context, new BaseHybridHandler.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        answer(callbackId, 1, result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        answer(callbackId, 0, error == null ? null : error.getMessage());
                    }
                });
            } catch (Exception e) {
                answer(callbackId, 0, e.getMessage());
            }
        } else {
            BridgeLogger.logWarning("Received call: " + func + ", but not registered.");
            answer(callbackId, -2, "not registered: " + func);
        }
    }

    /** The call's parameters as the type the method takes (its class's first type argument). */
    private static Object parseParams(String params, Object method) throws Exception {
        Type type = ((ParameterizedType) method.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == JSONObject.class || type == Object.class) {
            return new JSONObject(params);
        }
        return new Gson().fromJson(params, type);
    }

    /** Sends the answer of the call with {@code callbackId} to the page. */
    private void answer(String callbackId, int code, Object data) {
        if (destroyed || webView == null) {
            return;
        }
        try {
            Object json = data == null ? JSONObject.NULL
                    : data instanceof JSONObject ? data : new JSONTokener(new Gson().toJson(data)).nextValue();
            JSONObject reply = new JSONObject().put("__msg_type", "callback").put("__callback_id", callbackId)
                    .put("__params", new JSONObject().put("code", code).put("data", json));
            webView.evaluateJavascript("JSBridge._handleMessageFromApp(" + reply + ")", null);
        } catch (Exception e) {
            BridgeLogger.logError("Answer failed: " + callbackId, e);
        }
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
