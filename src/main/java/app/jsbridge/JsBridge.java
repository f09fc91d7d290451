package app.jsbridge;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A page's JavaScript bridge over one WebView (the ad browser page, app.browser.BrowserFragment):
 * the page calls {@code window[jsObjName].call(name, paramsJson)}, and the handler registered
 * under that name runs on the main thread. Only the names in {@link #publicFunctions} can be
 * called.
 */
public class JsBridge {
    /** A bridge function that pages can call by its name. */
    public interface Handler {
        void handle(JSONObject params, WebView webView) throws Exception;
    }

    /** The name the bridge object has in the page's window. */
    public String jsObjName = "ToutiaoJSBridge";
    /** The functions that pages may call. */
    public List<String> publicFunctions = new ArrayList<>();

    private final WebView webView;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    private String attachedName;

    private JsBridge(WebView webView) {
        this.webView = webView;
    }

    public static JsBridge create(WebView webView) {
        return new JsBridge(webView);
    }

    public JsBridge setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
        attach();
        return this;
    }

    public JsBridge setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
        attach();
        return this;
    }

    public JsBridge registerHandler(String name, Handler handler) {
        handlers.put(name, handler);
        attach();
        return this;
    }

    /** Takes the bridge off the page and forgets its handlers (when the page goes away). */
    public void release() {
        if (attachedName != null) {
            webView.removeJavascriptInterface(attachedName);
            attachedName = null;
        }
        handlers.clear();
    }

    private void attach() {
        if (attachedName != null || TextUtils.isEmpty(jsObjName)) {
            return;
        }
        attachedName = jsObjName;
        webView.addJavascriptInterface(new PageInterface(), attachedName);
    }

    /** What the page sees; calls come on a WebView thread and are handed to the main thread. */
    private final class PageInterface {
        @JavascriptInterface
        public void call(final String name, final String params) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Handler handler = handlers.get(name);
                    if (handler == null || !publicFunctions.contains(name)) {
                        return;
                    }
                    try {
                        handler.handle(TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params), webView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
