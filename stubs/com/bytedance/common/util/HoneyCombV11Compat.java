// Replaces the maker's web-view compatibility helper (com.bytedance.common.util.HoneyCombV11Compat):
// pauses and resumes a WebView and hides its zoom buttons.
package com.bytedance.common.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class HoneyCombV11Compat {
    public static void pauseWebView(WebView webView) {
        if (webView != null) webView.onPause();
    }

    public static void resumeWebView(WebView webView) {
        if (webView != null) webView.onResume();
    }

    public static void setDisplayZoomControl(WebSettings settings, boolean display) {
        if (settings != null) settings.setDisplayZoomControls(display);
    }
}
