package app.config5.bridge.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.WebView;

import app.jsbridge.JsBridge;

import org.json.JSONObject;

/**
 * The "close" bridge function of the ad browser page: the page asks to be closed, and the activity
 * that shows it finishes.
 */
public class CloseBridgeHandler implements JsBridge.Handler {
    @Override
    public void handle(JSONObject params, WebView webView) {
        Context context = webView != null ? webView.getContext() : null;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
