/*
 * Hosts one hybrid page that tries a Lynx view first and falls back to an H5 web view. loadUrl
 * reads load_taro and fallback_url from the given URL and appends the setParams entries to both
 * URLs. It then creates the Lynx view through IBrowserService and attaches it. If nothing got
 * attached, or the Lynx view later reports a load error, an H5 view of the fallback URL takes its
 * place. At most one component is held in hybridComponent, since attaching removes and releases
 * the previous one. A touch down on the page is reported to the TouchDownListener, and release()
 * tears everything down.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.browser.IBrowserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.hybrid.HybridView;
import app.live.hybrid3.BrowserListener;
import app.live.hybrid3.LynxThreadStrategy;
import app.lynx.LynxHybridView;
import app.common.util.UriUtils;
import app.common.util.LocalTestUtils;
import app.core.ServiceLocator;
import app.logging.LogUtils;

import java.util.Map;
import java.util.Set;

public class AutoFallbackHybridComponentContainer extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in loadUrl and handed to every H5 view, including one created later by the Lynx error
     * fallback.
     */
    public IBrowserService.PageStartListener h5PageStartListener;
    public IBrowserService.PageErrorListener h5ErrorListener;
    /**
     * These three are derived from the URL passed to loadUrl, and both URLs get queryParams
     * appended. fallbackUrl is empty when that URL has no fallback_url parameter.
     */
    public String lynxUrl;
    public boolean loadTaro;
    public String fallbackUrl;
    /**
     * Extra query parameters from setParams. They only affect URLs built by a later loadUrl call.
     */
    public Map<String, String> queryParams;
    public TouchDownListener listener;

    public interface TouchDownListener {
        void onTouchDown();
    }

    /**
     * The attached component, or null. Its view sits at child index 0.
     */
    public HybridView hybridComponent;
    /**
     * Created only when LocalTestUtils.isLocalTest2() is true. It shows which kind of page is
     * attached.
     */
    public TextView debugLabel;
    public BrowserListener lynxErrorListener;
    public View.OnTouchListener touchListener;

    public AutoFallbackHybridComponentContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42168).isSupported && LocalTestUtils.isLocalTest2()) {
            this.debugLabel = new TextView(getContext());
            this.debugLabel.setBackgroundColor(-16711936);
            this.debugLabel.setTextColor(-1);
            // Reads "null" until a component is attached.
            this.debugLabel.setText("null");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = 0;
            this.debugLabel.setLayoutParams(params);
            addView(this.debugLabel);
        }
    }

    public final void attachHybridComponent(HybridView hybridView) {
        // A null component is ignored and any current one stays in place. Otherwise the current
        // one is removed and released first.
        if (!PatchProxy.proxy(new Object[]{hybridView}, this, changeQuickRedirect, false, 42178).isSupported && hybridView != null) {
            removeHybridComponent();
            View hybridView2 = hybridView.getHybridView();
            // Uses the touch listener built in loadUrl, which reports ACTION_DOWN and never
            // consumes the event.
            hybridView2.setOnTouchListener(this.touchListener);
            hybridView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // Index 0 places the page beneath the debug label, so the label stays visible on top.
            addView(hybridView2, 0);
            if (this.debugLabel != null) {
                this.debugLabel.setText(hybridView instanceof LynxHybridView ? "lynx" : "h5");
            }
            this.hybridComponent = hybridView;
        }
    }

    public final String appendQueryParams(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 42176);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (this.queryParams != null && !this.queryParams.isEmpty()) {
            Uri uri = Uri.parse(str);
            Uri.Builder builder = uri.buildUpon();
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String key : this.queryParams.keySet()) {
                if (!queryParameterNames.contains(key)) {
                    builder.appendQueryParameter(key, this.queryParams.get(key));
                }
            }
            str = builder.build().toString();
        }
        return str;
    }

    public final HybridView createH5View(String str, IBrowserService.PageStartListener pageStartListener, IBrowserService.PageErrorListener pageErrorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, pageStartListener, pageErrorListener}, this, changeQuickRedirect, false, 42174);
        if (proxy.isSupported) {
            return (HybridView) proxy.result;
        }
        IBrowserService browserService = ServiceLocator.getService(IBrowserService.class);
        // Returns null and logs when the browser service is missing or the URL is empty.
        // attachHybridComponent then ignores the null.
        if (browserService == null) {
            logError("h5 view create error. browser service is null, url is " + str);
            return null;
        } else if (TextUtils.isEmpty(str)) {
            logError("h5 view create error. url is null");
            return null;
        } else {
            // The context is cast to Activity, so this container must be built with an Activity
            // context.
            HybridView webViewRecord = browserService.createWebViewRecord((Activity) getContext(), pageStartListener, pageErrorListener);
            // A transparent background shows whatever lies behind the container until the page
            // draws.
            webViewRecord.getHybridView().setBackgroundColor(0);
            webViewRecord.loadUrl(str);
            return webViewRecord;
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void loadUrl(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 42172).isSupported) {
            // The load options are read from the caller's URL before the extra params are
            // appended.
            Uri uri = Uri.parse(str);
            this.lynxUrl = appendQueryParams(str);
            boolean useTaro = true;
            // load_taro defaults to 1, so Taro loading stays on unless the URL gives another
            // value.
            this.loadTaro = UriUtils.getIntQueryParam(uri, "load_taro", 1) == 1;
            this.fallbackUrl = appendQueryParams(UriUtils.getQueryParam(uri, "fallback_url", ""));
            // When the Lynx page fails to load, an H5 view of fallbackUrl replaces it and uses the
            // same H5 listeners.
            this.lynxErrorListener = new BrowserListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadError() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42167).isSupported) {
                        AutoFallbackHybridComponentContainer.this.logError("lynx view load error. url is " + AutoFallbackHybridComponentContainer.this.lynxUrl);
                        AutoFallbackHybridComponentContainer container = AutoFallbackHybridComponentContainer.this;
                        container.attachHybridComponent(container.createH5View(container.fallbackUrl, AutoFallbackHybridComponentContainer.this.h5PageStartListener, AutoFallbackHybridComponentContainer.this.h5ErrorListener));
                    }
                }
            };
            this.h5PageStartListener = (view, pageUrl) -> {
            };
            // H5 errors are only logged, and nothing replaces a failed web page.
            this.h5ErrorListener = (view, pageUrl, message) -> {
                if (!PatchProxy.proxy(new Object[]{view, pageUrl, message}, this, changeQuickRedirect, false, 42180).isSupported) {
                    logError("h5 view load error. url is " + pageUrl + ", msg is " + message);
                }
            };
            this.touchListener = new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 42175);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    if (motionEvent != null && motionEvent.getAction() == 0 && AutoFallbackHybridComponentContainer.this.listener != null) {
                        AutoFallbackHybridComponentContainer.this.listener.onTouchDown();
                    }
                    // Returning false leaves the event to the page view itself.
                    return false;
                }
            };
            // An empty lynxUrl skips the Lynx attempt and goes straight to the H5 check below.
            if (!TextUtils.isEmpty(this.lynxUrl)) {
                String lynxComponentUrl = this.lynxUrl;
                // useTaro ends up equal to loadTaro.
                if (!this.loadTaro) {
                    useTaro = false;
                }
                BrowserListener browserListener = this.lynxErrorListener;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lynxComponentUrl, new Byte(useTaro ? (byte) 1 : 0), browserListener}, this, changeQuickRedirect, false, 42173);
                HybridView lynxComponent;
                if (proxy.isSupported) {
                    lynxComponent = (HybridView) proxy.result;
                } else {
                    IBrowserService browserService = ServiceLocator.getService(IBrowserService.class);
                    lynxComponent = null;
                    if (browserService == null) {
                        logError("lynx view create error. browser service is null, url is " + lynxComponentUrl);
                    } else if (TextUtils.isEmpty(lynxComponentUrl)) {
                        logError("lynx view create error. url is null");
                    } else {
                        // Created with LynxThreadStrategy.ALL_ON_UI and with lynxErrorListener,
                        // which drives the later fallback.
                        lynxComponent = browserService.createHybridView((Activity) getContext(), -1, lynxComponentUrl, useTaro, LynxThreadStrategy.ALL_ON_UI, browserListener);
                        if (lynxComponent == null) {
                            logError("lynx view create error. component is null, url is " + lynxComponentUrl);
                        } else {
                            lynxComponent.loadUrl(lynxComponentUrl);
                        }
                    }
                }
                // A null from failed creation is ignored here, so hybridComponent is left as it
                // was for the check below.
                attachHybridComponent(lynxComponent);
            }
            // Covers an empty Lynx URL and a Lynx view that could not be created. A Lynx load
            // error that happens later is handled by lynxErrorListener instead.
            if (this.hybridComponent == null) {
                attachHybridComponent(createH5View(this.fallbackUrl, this.h5PageStartListener, this.h5ErrorListener));
            }
        }
    }

    public final void logError(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 42171).isSupported) {
            // Logs at info level under this class's name as the tag.
            LogUtils.info("AutoFallbackHybridComponentContainer", str);
        }
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42179).isSupported) {
            // Clears the listener so the caller is no longer notified, then drops the page.
            this.listener = null;
            removeHybridComponent();
        }
    }

    public final void removeHybridComponent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42169).isSupported && this.hybridComponent != null) {
            View hybridView = this.hybridComponent.getHybridView();
            // Unhooks the touch listener so the released view no longer calls into this container.
            hybridView.setOnTouchListener(null);
            removeView(hybridView);
            this.hybridComponent.release();
            this.hybridComponent = null;
        }
    }

    public void setListener(TouchDownListener touchDownListener) {
        this.listener = touchDownListener;
    }

    public void setParams(Map<String, String> map) {
        // Must be called before loadUrl to affect its URLs. The map reference itself is kept.
        this.queryParams = map;
    }
}
