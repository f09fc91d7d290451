package app.hybrid.debugconsole;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.android.live.browser.webview.view.RoundRectWebView;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import app.bridge.jsb.WebCacheController;
import app.live.hybrid3.AnalyticsReporter;
import app.live.hybrid3.JsBridgeService;
import app.live.hybrid3.WebViewManager;
import app.ui.callback.PlaybackCallback;

public class LivePanelController extends session {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String panelId = "";
    public String panelKey = "";
    public AnalyticsReporter analyticsReporter;
    public final Map<String, Map<String, String>> eventParams = new HashMap<>();
    public WebCacheController webCacheController;
    public WebViewManager webViewManager;
    public JsBridgeService jsBridgeService;

    public WebView webView;
    public PlaybackCallback panelCallback;
    public boolean pageLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = webViewManager != null ? webViewManager.createRoundWebView(inflater.getContext()) : new RoundRectWebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (webView != null && !TextUtils.isEmpty(pageUrl)) {
            webView.setBackgroundColor(backgroundColor);
            webView.loadUrl(pageUrl);
            pageLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            if (webViewManager != null) {
                webViewManager.releaseWebView(webView);
            } else {
                webView.destroy();
            }
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void bindPanelContent(PlaybackCallback component) {
        panelCallback = component;
    }

    @Override
    public View getHybridView() {
        return webView;
    }

    @Override
    public boolean isHybridReady() {
        return webView != null && pageLoaded;
    }

    /** The panel keeps no back of its own: its web history shows through isOverlayShown. */
    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public boolean isOverlayShown() {
        return webView != null && webView.canGoBack();
    }
}
