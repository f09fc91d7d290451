// Replaces the maker's web-view compatibility helper (com.bytedance.common.util.JellyBeanMR1V17Compat):
// the media-gesture setting and the system's default web user agent.
package com.bytedance.common.util;

import android.content.Context;
import android.webkit.WebSettings;

public class JellyBeanMR1V17Compat {
    public static void setMediaPlaybackRequiresUserGesture(WebSettings settings, boolean require) {
        if (settings != null) settings.setMediaPlaybackRequiresUserGesture(require);
    }

    public static String getWebViewDefaultUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            return System.getProperty("http.agent");
        }
    }
}
