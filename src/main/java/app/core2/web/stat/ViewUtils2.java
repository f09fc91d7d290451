package app.core2.web.stat;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView life-cycle helpers of the ad browser page (app.browser.BrowserFragment).
 */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    /** Stops the page and frees the WebView when its page goes away: off its parent, then destroyed. */
    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
    }

    /**
     * Called when the page pauses: once the activity is finishing, the page's loading stops so it
     * plays no sound or media after the user left.
     */
    public static void pause(Activity activity, WebView webView) {
        if (activity == null || webView == null) {
            return;
        }
        if (activity.isFinishing()) {
            webView.stopLoading();
        }
    }
}
