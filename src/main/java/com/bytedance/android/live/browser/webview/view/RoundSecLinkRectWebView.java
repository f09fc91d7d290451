/*
 * A RoundRectWebView that can only be built from code and keeps the secLinkScene string given at
 * construction for callers to read back.
 */
package com.bytedance.android.live.browser.webview.view;

import android.content.Context;

public class RoundSecLinkRectWebView extends RoundRectWebView {

    private final String secLinkScene;

    public RoundSecLinkRectWebView(Context context, String secLinkScene) {
        super(context);
        this.secLinkScene = secLinkScene;
    }

    public String getSecLinkScene() {
        return secLinkScene;
    }
}
