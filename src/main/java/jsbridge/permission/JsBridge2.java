package jsbridge.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.services.stats.GsonJsonConverter;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;

import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.tasm.LynxView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One page's bridge: the web view it serves, the methods the page may call by name, and the
 * bridges registered under a namespace (calls naming a namespace go to the bridge of that
 * namespace). Events for the page go out through the host's {@link BridgeContext.EventSender}.
 * After {@link #destroy()} it holds nothing and sends nothing.
 * A web page calls the app through {@code window.JS2NativeBridge.call(message)}, a message in the
 * bridge's format ({@code {"__msg_type": "call", "__callback_id", "func", "params"}}); the call
 * core ({@link BridgeCallHandler}) checks the page's permission and runs the method, and the answer
 * goes back to the page's {@code JSBridge._handleMessageFromApp} under the same callback id.
 */
public class JsBridge2 extends FallbackUrlBuilder {
    /** The name of the bridge's entry in the page's window. */
    public static final String PAGE_OBJECT = "JS2NativeBridge";
    private final WebView webView;
    private final Map<String, JsBridge2> namespaces = new ConcurrentHashMap<>();
    private final BridgeCallHandler callHandler;
    private volatile BridgeContext.EventSender eventSender;
    private volatile boolean destroyed;

    /** A bridge with the builder's defaults: the server's config alone names the pages it serves. */
    public JsBridge2(WebView webView) {
        this(webView, new Builder(null));
    }

    public JsBridge2(WebView webView, Builder builder) {
        this.webView = webView;
        this.callHandler = new BridgeCallHandler(builder, this, RemotePermissionConfig.getInstance());
        if (webView != null) {
            webView.addJavascriptInterface(this, PAGE_OBJECT);
        }
    }

    /**
     * The page's call, on a web view thread: handed on the main thread to the call core of the
     * bridge (of its namespace, if it names one). A stateless method answers at once, a stateful
     * one (a fresh instance per call) when it finishes; a call the page may not make is answered
     * with the core's error code, a name that nothing registered as not registered.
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

    private void dispatch(JSONObject message) {
        if (destroyed || !"call".equals(message.optString("__msg_type", "call"))) {
            return;
        }
        GiftViewModelManager call = new GiftViewModelManager();
        call.type = message.optString("__msg_type", "call");
        call.callbackId = message.optString("__callback_id");
        call.methodName = message.optString("func");
        JSONObject params = message.optJSONObject("params");
        call.params = params == null ? "{}" : params.toString();
        call.namespace = message.optString("namespace");
        call.frameUrl = message.optString("__iframe_url");
        JsBridge2 target = TextUtils.isEmpty(call.namespace) ? this : namespaces.get(call.namespace);
        BridgeContext context = new BridgeContext(webView == null ? null : webView.getContext(), webView,
                nextUrl(), eventSender);
        try {
            BridgeCallHandler.CallResult result = target == null ? null : target.callHandler.handleCall(call, context);
            if (result == null) {
                answer(call.callbackId, -2, "not registered: " + call.methodName);
            } else if (result.success) {
                answer(call.callbackId, 1, result.json != null ? result.json : result.message);
            }
        } catch (DataInsertService e) {
            answer(call.callbackId, e.code, e.getMessage());
        } catch (Exception e) {
            answer(call.callbackId, 0, e.getMessage());
        }
    }

    @Override
    public String nextUrl() {
        return webView == null ? null : webView.getUrl();
    }

    @Override
    public void dispatchResult(String response, GiftViewModelManager call) {
        new Handler(Looper.getMainLooper()).post(() -> answer(call.callbackId, 1, response));
    }

    @Override
    public void dispatchFailure(Throwable error, GiftViewModelManager call) {
        new Handler(Looper.getMainLooper()).post(() -> answer(call.callbackId, 0, error == null ? null : error.getMessage()));
    }

    /** Sends the answer of the call with {@code callbackId} to the page; JSON text goes as its value. */
    private void answer(String callbackId, int code, Object data) {
        if (destroyed || webView == null) {
            return;
        }
        try {
            Object json = data;
            if (data == null) {
                json = JSONObject.NULL;
            } else if (data instanceof String && code == 1) {
                try {
                    json = new JSONTokener((String) data).nextValue();
                } catch (JSONException e) {
                    json = data;
                }
            }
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
     * The options of a bridge before it is made: its permission options and JSON codec go to the
     * bridge's call core. The bridge that {@link #build} makes sends its events to the provider's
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
        /** Whether the server's config is asked for pages of hosts that are not safe. */
        public boolean enablePermissionCheck = true;
        public String bizKey;
        public SettingItem2 jsonConverter;
        public JsonParamSerializer serializer;
        /** The methods that any page may call. */
        public Set<String> publicMethods = new HashSet<>();
        /** The hosts (and their subdomains) whose pages may call every method but the secure ones. */
        public Collection<String> safeHosts = new ArrayList<>();
        public PairUserAdapter.UrlValidator validator;
        public Set<FlowContract> listeners = new CopyOnWriteArraySet<>();
        public final List<TimeLineEvent> createEvents = new ArrayList<>();

        Builder(ViewProvider viewProvider) {
            this.viewProvider = viewProvider;
            setJsonConverter(new GsonJsonConverter());
        }

        public Builder setJsonConverter(SettingItem2 jsonConverter) {
            this.jsonConverter = jsonConverter;
            this.serializer = new JsonParamSerializer(jsonConverter);
            return this;
        }

        public JsBridge2 build() {
            JsBridge2 bridge = new JsBridge2(null, this);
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
            method.setName(name);
            callHandler.handlers.put(name, method);
        }
    }

    public void registerMethod(String name, BaseHybridHandler.BridgeHandlerFactory factory) {
        if (!destroyed) {
            callHandler.statefulFactories.put(name, factory);
        }
    }

    /** The stateless method registered under {@code name}, or null. */
    public CommandMethod<?, ?> getMethod(String name) {
        BridgeMethod method = callHandler.handlers.get(name);
        return method instanceof CommandMethod ? (CommandMethod<?, ?>) method : null;
    }

    /** The factory of the stateful method registered under {@code name}, or null. */
    public BaseHybridHandler.BridgeHandlerFactory getFactory(String name) {
        return callHandler.statefulFactories.get(name);
    }

    public List<String> getRegisteredMethods() {
        List<String> names = new ArrayList<>(callHandler.handlers.keySet());
        names.addAll(callHandler.statefulFactories.keySet());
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
        callHandler.handlers.clear();
        callHandler.statefulFactories.clear();
        namespaces.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Ends the page's bridge: its running stateful calls end and its core lets go of the config. */
    public void destroy() {
        destroyed = true;
        callHandler.release();
        release();
        eventSender = null;
    }
}
