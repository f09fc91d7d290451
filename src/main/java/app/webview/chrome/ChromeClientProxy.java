/*
 * Routes each WebChromeClient callback of a WebView through a chain of registered extensions
 * before the stock behaviour runs. Each public override first asks PatchProxy whether a
 * replacement handles the call. If not, it looks up the first ConfigEntry registered under the
 * callback's name with PluginRegistry.findFirst and, if that entry is a ProxyDelegate, passes the
 * arguments to the matching forward method between Tracer begin and end calls. The forward methods
 * walk to the next entry with PluginRegistry.findNext, and the last link calls the owner's private
 * super-prefixed helpers, which run the BaseChromeClient implementation. When no ProxyDelegate is
 * registered for a name, the override calls super directly.
 */
package app.webview.chrome;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.router.web.Tracer;
import app.webview.router.core.client.chrome.base.BaseChromeClient;
import app.core.router.config.ConfigEntry;
import app.core.router.config.PluginRegistry;

/**
 * WebChromeClient whose callbacks are first offered to the registered extensions;
 * without a matching extension the default WebChromeClient behaviour runs.
 */
public class ChromeClientProxy extends BaseChromeClient {

    /**
     * The private super-prefixed helpers end every extension chain. ProxyDelegate is a nested
     * class, so Java lets it call these private methods on its owner, and they reach
     * BaseChromeClient through super. If a delegate called getOwner().onRequestFocus instead, the
     * call would start again at PluginRegistry.findFirst and could re-enter the same extensions
     * instead of reaching the base behaviour.
     */
    private void superOnRequestFocus(android.webkit.WebView p0) {
        // PatchProxy.proxy receives the boxed arguments, this instance, the static
        // changeQuickRedirect, false and a per-method integer id. When the returned result reports
        // isSupported, the call counts as handled and the base implementation is skipped. The same
        // guard opens every method in this file, each with its own id.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 121347).isSupported) {
            return;
        }
        super.onRequestFocus(p0);
    }

    /**
     * Reached only from ProxyDelegate.forwardCloseWindow, when no later extension is registered
     * under onCloseWindow.
     */
    private void superOnCloseWindow(android.webkit.WebView p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 121278).isSupported) {
            return;
        }
        super.onCloseWindow(p0);
    }

    private void superOnProgressChanged(android.webkit.WebView p0, int p1) {
        // The int progress is boxed as an Integer because PatchProxy takes an Object array; a
        // progress of 75 travels as Integer 75 and is passed unboxed to super.
        if (PatchProxy.proxy(new Object[]{p0, new Integer(p1)}, this, changeQuickRedirect, false, 121349).isSupported) {
            return;
        }
        super.onProgressChanged(p0, p1);
    }

    /**
     * Ends the onReceivedTitle chain; the title string goes to the base class exactly as the
     * delegates passed it.
     */
    private void superOnReceivedTitle(android.webkit.WebView p0, java.lang.String p1) {
        if (PatchProxy.proxy(new Object[]{p0, p1}, this, changeQuickRedirect, false, 121297).isSupported) {
            return;
        }
        super.onReceivedTitle(p0, p1);
    }

    private boolean superOnJsAlert(android.webkit.WebView p0, java.lang.String p1, java.lang.String p2, android.webkit.JsResult p3) {
        // For methods that return a value, the PatchProxy result is kept so that a supported
        // result can supply the return value instead of the base call.
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{p0, p1, p2, p3}, this, changeQuickRedirect, false, 121345);
        if (proxyResult.isSupported) {
            // Unboxing casts result to Boolean, so a supported result must hold a Boolean; a null
            // result would throw NullPointerException during unboxing.
            return (boolean) proxyResult.result;
        }
        return super.onJsAlert(p0, p1, p2, p3);
    }

    /**
     * Ends the onJsConfirm chain. The base class's boolean comes back through each forward method,
     * and the base forward methods return it unchanged.
     */
    private boolean superOnJsConfirm(android.webkit.WebView p0, java.lang.String p1, java.lang.String p2, android.webkit.JsResult p3) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{p0, p1, p2, p3}, this, changeQuickRedirect, false, 121299);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onJsConfirm(p0, p1, p2, p3);
    }

    /**
     * The argument array mirrors the five parameters in order, so message, default value and
     * result object keep their positions for PatchProxy.
     */
    private boolean superOnJsPrompt(android.webkit.WebView p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, android.webkit.JsPromptResult p4) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{p0, p1, p2, p3, p4}, this, changeQuickRedirect, false, 121309);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onJsPrompt(p0, p1, p2, p3, p4);
    }

    /**
     * Ends the onJsBeforeUnload chain; the JsResult passes through untouched, so whichever step
     * finally handles it is responsible for answering it.
     */
    private boolean superOnJsBeforeUnload(android.webkit.WebView p0, java.lang.String p1, java.lang.String p2, android.webkit.JsResult p3) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{p0, p1, p2, p3}, this, changeQuickRedirect, false, 121296);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onJsBeforeUnload(p0, p1, p2, p3);
    }

    private void superOnExceededDatabaseQuota(java.lang.String p0, java.lang.String p1, long p2, long p3, long p4, android.webkit.WebStorage.QuotaUpdater p5) {
        // The three long quota values are boxed as Long in parameter order, for example 1024, 2048
        // and 4096 become three Long objects between the two strings and the updater.
        if (PatchProxy.proxy(new Object[]{p0, p1, new Long(p2), new Long(p3), new Long(p4), p5}, this, changeQuickRedirect, false, 121307).isSupported) {
            return;
        }
        super.onExceededDatabaseQuota(p0, p1, p2, p3, p4, p5);
    }

    /**
     * Ends the onReachedMaxAppCacheSize chain; both longs are boxed for PatchProxy and passed
     * unboxed to super.
     */
    private void superOnReachedMaxAppCacheSize(long p0, long p1, android.webkit.WebStorage.QuotaUpdater p2) {
        if (PatchProxy.proxy(new Object[]{new Long(p0), new Long(p1), p2}, this, changeQuickRedirect, false, 121302).isSupported) {
            return;
        }
        super.onReachedMaxAppCacheSize(p0, p1, p2);
    }

    /**
     * Ends the geolocation show chain; the Callback object reaches the base class unchanged, so
     * the base class decides whether it is ever invoked.
     */
    private void superOnGeolocationPermissionsShowPrompt(java.lang.String p0, android.webkit.GeolocationPermissions.Callback p1) {
        if (PatchProxy.proxy(new Object[]{p0, p1}, this, changeQuickRedirect, false, 121327).isSupported) {
            return;
        }
        super.onGeolocationPermissionsShowPrompt(p0, p1);
    }

    private void superOnGeolocationPermissionsHidePrompt() {
        // Methods without parameters pass an empty Object array rather than null, so PatchProxy
        // always receives an array.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121310).isSupported) {
            return;
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * Ends the onPermissionRequest chain by handing the PermissionRequest to the base
     * implementation.
     */
    private void superOnPermissionRequest(android.webkit.PermissionRequest p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 121298).isSupported) {
            return;
        }
        super.onPermissionRequest(p0);
    }

    /**
     * Ends the cancellation chain for a permission request, mirroring superOnPermissionRequest for
     * the cancel callback.
     */
    private void superOnPermissionRequestCanceled(android.webkit.PermissionRequest p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 121276).isSupported) {
            return;
        }
        super.onPermissionRequestCanceled(p0);
    }

    /**
     * Ends the onReceivedIcon chain; the Bitmap is forwarded as given.
     */
    private void superOnReceivedIcon(android.webkit.WebView p0, android.graphics.Bitmap p1) {
        if (PatchProxy.proxy(new Object[]{p0, p1}, this, changeQuickRedirect, false, 121287).isSupported) {
            return;
        }
        super.onReceivedIcon(p0, p1);
    }

    /**
     * Ends the onJsTimeout chain; the result is taken from PatchProxy or from the base class, with
     * no arguments involved.
     */
    private boolean superOnJsTimeout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121346);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onJsTimeout();
    }

    /**
     * Ends the chain for the three-argument console callback: message, line number boxed as
     * Integer, and source id.
     */
    private void superOnConsoleMessage(java.lang.String p0, int p1, java.lang.String p2) {
        if (PatchProxy.proxy(new Object[]{p0, new Integer(p1), p2}, this, changeQuickRedirect, false, 121305).isSupported) {
            return;
        }
        super.onConsoleMessage(p0, p1, p2);
    }

    /**
     * The Object suffix keeps this helper apart from the three-argument one. Java picks
     * super.onConsoleMessage(ConsoleMessage) here by parameter type.
     */
    private boolean superOnConsoleMessageObject(android.webkit.ConsoleMessage p0) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 121293);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onConsoleMessage(p0);
    }

    private android.graphics.Bitmap superGetDefaultVideoPoster() {
        // A supported result is cast to Bitmap; a null result passes the cast and is returned as
        // null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121329);
        if (proxyResult.isSupported) {
            return (android.graphics.Bitmap) proxyResult.result;
        }
        return super.getDefaultVideoPoster();
    }

    /**
     * Ends the getVideoLoadingProgressView chain; a supported PatchProxy result must be a View or
     * the cast throws ClassCastException.
     */
    private android.view.View superGetVideoLoadingProgressView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121324);
        if (proxyResult.isSupported) {
            return (android.view.View) proxyResult.result;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Takes a raw ValueCallback; the public override's ValueCallback of String arrays is
     * assignable to it, and the raw value is passed on to super.
     */
    private void superGetVisitedHistory(android.webkit.ValueCallback p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 121301).isSupported) {
            return;
        }
        super.getVisitedHistory(p0);
    }

    /**
     * Ends the file chooser chain; the ValueCallback and FileChooserParams reach the base class
     * unchanged.
     */
    private boolean superOnShowFileChooser(android.webkit.WebView p0, android.webkit.ValueCallback p1, android.webkit.WebChromeClient.FileChooserParams p2) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{p0, p1, p2}, this, changeQuickRedirect, false, 121351);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onShowFileChooser(p0, p1, p2);
    }

    private void superOnReceivedTouchIconUrl(android.webkit.WebView p0, java.lang.String p1, boolean p2) {
        // The boolean is encoded as a Byte, 1 for true and 0 for false, before it enters the
        // argument array; precomposed true becomes Byte 1.
        if (PatchProxy.proxy(new Object[]{p0, p1, new Byte(p2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121308).isSupported) {
            return;
        }
        super.onReceivedTouchIconUrl(p0, p1, p2);
    }

    /**
     * Ends the two-argument onShowCustomView chain.
     */
    private void superOnShowCustomView(android.view.View p0, android.webkit.WebChromeClient.CustomViewCallback p1) {
        if (PatchProxy.proxy(new Object[]{p0, p1}, this, changeQuickRedirect, false, 121333).isSupported) {
            return;
        }
        super.onShowCustomView(p0, p1);
    }

    /**
     * Ends the three-argument onShowCustomView chain; the int is boxed for PatchProxy and passed
     * as the middle argument of the three-argument super call.
     */
    private void superOnShowCustomViewOrientation(android.view.View p0, int p1, android.webkit.WebChromeClient.CustomViewCallback p2) {
        if (PatchProxy.proxy(new Object[]{p0, new Integer(p1), p2}, this, changeQuickRedirect, false, 121355).isSupported) {
            return;
        }
        super.onShowCustomView(p0, p1, p2);
    }

    /**
     * Ends the onHideCustomView chain.
     */
    private void superOnHideCustomView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121335).isSupported) {
            return;
        }
        super.onHideCustomView();
    }

    private boolean superOnCreateWindow(android.webkit.WebView p0, boolean p1, boolean p2, android.os.Message p3) {
        // Both booleans are encoded as Byte values; for example user gesture true and dialog false
        // become Byte 1 and Byte 0 in that order.
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{p0, new Byte(p1 ? (byte) 1 : (byte) 0), new Byte(p2 ? (byte) 1 : (byte) 0), p3}, this, changeQuickRedirect, false, 121352);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onCreateWindow(p0, p1, p2, p3);
    }

    /**
     * Returns the Bitmap produced by the first extension, which may itself come from later
     * extensions or from superGetDefaultVideoPoster at the end of the chain. Without an extension,
     * the base class's poster is returned.
     */
    @Override
    public android.graphics.Bitmap getDefaultVideoPoster() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121341);
        if (proxyResult.isSupported) {
            return (android.graphics.Bitmap) proxyResult.result;
        }
        // The key string equals the one that forwardGetDefaultVideoPoster passes to findNext, so
        // the first and later links are looked up under the same name.
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "getDefaultVideoPoster");
        // instanceof is false for null and for entries of other ConfigEntry types, so both cases
        // fall through to the base implementation.
        if (entry instanceof ProxyDelegate) {
            // Tracer begin and end wrap only the first delegate call. The later links run inside
            // that span because they are nested calls from it.
            Tracer.instance.get().begin();
            android.graphics.Bitmap $result = ((ProxyDelegate) entry).forwardGetDefaultVideoPoster();
            Tracer.instance.get().end();
            return $result;
        }

        return super.getDefaultVideoPoster();
    }

    /**
     * Same pattern as getDefaultVideoPoster, but for the View shown while a video loads; a
     * delegate's View, null included, is returned as is.
     */
    @Override
    public android.view.View getVideoLoadingProgressView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121284);
        if (proxyResult.isSupported) {
            return (android.view.View) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "getVideoLoadingProgressView");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            android.view.View $result = ((ProxyDelegate) entry).forwardGetVideoLoadingProgressView();
            Tracer.instance.get().end();
            return $result;
        }

        return super.getVideoLoadingProgressView();
    }

    /**
     * Void callbacks follow the same order as the getters but return right after the delegate
     * call, so super runs only when no ProxyDelegate is found.
     */
    @Override
    public void getVisitedHistory(android.webkit.ValueCallback<java.lang.String[]> param1) {
        if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121350).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "getVisitedHistory");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardGetVisitedHistory(param1);
            Tracer.instance.get().end();
            // Returning here keeps the base getVisitedHistory from also running; the chain alone
            // decides whether it is reached.
            return;
        }

        super.getVisitedHistory(param1);
    }

    /**
     * Offers the window-close event to the extensions first; the base onCloseWindow runs only from
     * superOnCloseWindow or when nothing is registered.
     */
    @Override
    public void onCloseWindow(android.webkit.WebView param1) {
        if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121322).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onCloseWindow");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardCloseWindow(param1);
            Tracer.instance.get().end();
            return;
        }

        super.onCloseWindow(param1);
    }

    /**
     * The three-argument console callback uses the key onConsoleMessage, the same key as the
     * ConsoleMessage overload, so an extension registered under that name receives both forms.
     */
    @Override
    public void onConsoleMessage(java.lang.String param1, int param2, java.lang.String param3) {
        if (PatchProxy.proxy(new Object[]{param1, new Integer(param2), param3}, this, changeQuickRedirect, false, 121336).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onConsoleMessage");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardConsoleMessage(param1, param2, param3);
            Tracer.instance.get().end();
            return;
        }

        super.onConsoleMessage(param1, param2, param3);
    }

    /**
     * The boolean returned here is the chain's answer to the window request; the first extension's
     * value is returned as is.
     */
    @Override
    public boolean onCreateWindow(android.webkit.WebView param1, boolean param2, boolean param3, android.os.Message param4) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, new Byte(param2 ? (byte) 1 : (byte) 0), new Byte(param3 ? (byte) 1 : (byte) 0), param4}, this, changeQuickRedirect, false, 121282);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onCreateWindow");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            // Both boolean flags and the Message are passed to the delegate unchanged; PatchProxy
            // alone needed them boxed.
            boolean $result = ((ProxyDelegate) entry).forwardCreateWindow(param1, param2, param3, param4);
            Tracer.instance.get().end();
            return $result;
        }

        return super.onCreateWindow(param1, param2, param3, param4);
    }

    /**
     * Offers the database quota event to the extensions; all six arguments, including the
     * QuotaUpdater, go to the first ProxyDelegate in order.
     */
    @Override
    public void onExceededDatabaseQuota(java.lang.String param1, java.lang.String param2, long param3, long param4, long param5, android.webkit.WebStorage.QuotaUpdater param6) {
        if (PatchProxy.proxy(new Object[]{param1, param2, new Long(param3), new Long(param4), new Long(param5), param6}, this, changeQuickRedirect, false, 121331).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onExceededDatabaseQuota");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardExceededDatabaseQuota(param1, param2, param3, param4, param5, param6);
            Tracer.instance.get().end();
            return;
        }

        super.onExceededDatabaseQuota(param1, param2, param3, param4, param5, param6);
    }

    /**
     * Parameterless callback: only the registry lookup decides whether extensions or the base
     * hide-prompt behaviour run.
     */
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121330).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onGeolocationPermissionsHidePrompt");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardGeolocationHidePrompt();
            Tracer.instance.get().end();
            return;
        }

        super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * Passes the origin string and GeolocationPermissions.Callback to the first extension; without
     * one, the base class receives them.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(java.lang.String param1, android.webkit.GeolocationPermissions.Callback param2) {
        if (PatchProxy.proxy(new Object[]{param1, param2}, this, changeQuickRedirect, false, 121316).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onGeolocationPermissionsShowPrompt");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardGeolocationShowPrompt(param1, param2);
            Tracer.instance.get().end();
            return;
        }

        super.onGeolocationPermissionsShowPrompt(param1, param2);
    }

    /**
     * Offers the custom view hide event to the extensions first.
     */
    @Override
    public void onHideCustomView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121280).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onHideCustomView");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardHideCustomView();
            Tracer.instance.get().end();
            return;
        }

        super.onHideCustomView();
    }

    /**
     * Each of the four Js dialog callbacks returns the chain's boolean; the value from the first
     * ProxyDelegate is returned unchanged.
     */
    @Override
    public boolean onJsAlert(android.webkit.WebView param1, java.lang.String param2, java.lang.String param3, android.webkit.JsResult param4) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3, param4}, this, changeQuickRedirect, false, 121353);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onJsAlert");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            boolean $result = ((ProxyDelegate) entry).forwardJsAlert(param1, param2, param3, param4);
            Tracer.instance.get().end();
            return $result;
        }

        return super.onJsAlert(param1, param2, param3, param4);
    }

    /**
     * Same dispatch as onJsAlert, for the before-unload dialog, under the key onJsBeforeUnload.
     */
    @Override
    public boolean onJsBeforeUnload(android.webkit.WebView param1, java.lang.String param2, java.lang.String param3, android.webkit.JsResult param4) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3, param4}, this, changeQuickRedirect, false, 121300);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onJsBeforeUnload");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            boolean $result = ((ProxyDelegate) entry).forwardJsBeforeUnload(param1, param2, param3, param4);
            Tracer.instance.get().end();
            return $result;
        }

        return super.onJsBeforeUnload(param1, param2, param3, param4);
    }

    /**
     * Same dispatch as onJsAlert, for confirm dialogs, under the key onJsConfirm.
     */
    @Override
    public boolean onJsConfirm(android.webkit.WebView param1, java.lang.String param2, java.lang.String param3, android.webkit.JsResult param4) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3, param4}, this, changeQuickRedirect, false, 121275);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onJsConfirm");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            boolean $result = ((ProxyDelegate) entry).forwardJsConfirm(param1, param2, param3, param4);
            Tracer.instance.get().end();
            return $result;
        }

        return super.onJsConfirm(param1, param2, param3, param4);
    }

    /**
     * Same dispatch for prompt dialogs; the extra default-value string and JsPromptResult are
     * passed through in parameter order.
     */
    @Override
    public boolean onJsPrompt(android.webkit.WebView param1, java.lang.String param2, java.lang.String param3, java.lang.String param4, android.webkit.JsPromptResult param5) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3, param4, param5}, this, changeQuickRedirect, false, 121339);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onJsPrompt");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            boolean $result = ((ProxyDelegate) entry).forwardJsPrompt(param1, param2, param3, param4, param5);
            Tracer.instance.get().end();
            return $result;
        }

        return super.onJsPrompt(param1, param2, param3, param4, param5);
    }

    /**
     * Returns the chain's answer for a JavaScript timeout, taken from the first ProxyDelegate or
     * from the base class.
     */
    @Override
    public boolean onJsTimeout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121332);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onJsTimeout");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            boolean $result = ((ProxyDelegate) entry).forwardJsTimeout();
            Tracer.instance.get().end();
            return $result;
        }

        return super.onJsTimeout();
    }

    /**
     * Offers the PermissionRequest to the extensions first.
     */
    @Override
    public void onPermissionRequest(android.webkit.PermissionRequest param1) {
        if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121304).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onPermissionRequest");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardPermissionRequest(param1);
            Tracer.instance.get().end();
            return;
        }

        super.onPermissionRequest(param1);
    }

    /**
     * Offers the cancellation of a PermissionRequest to the extensions, under a key separate from
     * onPermissionRequest.
     */
    @Override
    public void onPermissionRequestCanceled(android.webkit.PermissionRequest param1) {
        if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121288).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onPermissionRequestCanceled");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardPermissionRequestCanceled(param1);
            Tracer.instance.get().end();
            return;
        }

        super.onPermissionRequestCanceled(param1);
    }

    /**
     * Offers each progress update to the extensions first; the int progress is passed to the
     * delegate unboxed.
     */
    @Override
    public void onProgressChanged(android.webkit.WebView param1, int param2) {
        if (PatchProxy.proxy(new Object[]{param1, new Integer(param2)}, this, changeQuickRedirect, false, 121283).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onProgressChanged");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardProgressChanged(param1, param2);
            Tracer.instance.get().end();
            return;
        }

        super.onProgressChanged(param1, param2);
    }

    /**
     * Offers the app cache size event to the extensions, passing both longs and the QuotaUpdater.
     */
    @Override
    public void onReachedMaxAppCacheSize(long param1, long param2, android.webkit.WebStorage.QuotaUpdater param3) {
        if (PatchProxy.proxy(new Object[]{new Long(param1), new Long(param2), param3}, this, changeQuickRedirect, false, 121323).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onReachedMaxAppCacheSize");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardReachedMaxAppCacheSize(param1, param2, param3);
            Tracer.instance.get().end();
            return;
        }

        super.onReachedMaxAppCacheSize(param1, param2, param3);
    }

    /**
     * Offers the received page icon to the extensions first.
     */
    @Override
    public void onReceivedIcon(android.webkit.WebView param1, android.graphics.Bitmap param2) {
        if (PatchProxy.proxy(new Object[]{param1, param2}, this, changeQuickRedirect, false, 121289).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onReceivedIcon");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardReceivedIcon(param1, param2);
            Tracer.instance.get().end();
            return;
        }

        super.onReceivedIcon(param1, param2);
    }

    /**
     * Offers the received page title to the extensions first.
     */
    @Override
    public void onReceivedTitle(android.webkit.WebView param1, java.lang.String param2) {
        if (PatchProxy.proxy(new Object[]{param1, param2}, this, changeQuickRedirect, false, 121279).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onReceivedTitle");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardReceivedTitle(param1, param2);
            Tracer.instance.get().end();
            return;
        }

        super.onReceivedTitle(param1, param2);
    }

    /**
     * Offers the touch icon URL and its boolean flag to the extensions; the Byte encoding is used
     * only for PatchProxy.
     */
    @Override
    public void onReceivedTouchIconUrl(android.webkit.WebView param1, java.lang.String param2, boolean param3) {
        if (PatchProxy.proxy(new Object[]{param1, param2, new Byte(param3 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121313).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onReceivedTouchIconUrl");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardReceivedTouchIconUrl(param1, param2, param3);
            Tracer.instance.get().end();
            return;
        }

        super.onReceivedTouchIconUrl(param1, param2, param3);
    }

    /**
     * Offers the focus request to the extensions first.
     */
    @Override
    public void onRequestFocus(android.webkit.WebView param1) {
        if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121286).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onRequestFocus");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardRequestFocus(param1);
            Tracer.instance.get().end();
            return;
        }

        super.onRequestFocus(param1);
    }

    /**
     * The two-argument custom view callback shares the key onShowCustomView with the
     * three-argument form and dispatches to forwardShowCustomView.
     */
    @Override
    public void onShowCustomView(android.view.View param1, android.webkit.WebChromeClient.CustomViewCallback param2) {
        if (PatchProxy.proxy(new Object[]{param1, param2}, this, changeQuickRedirect, false, 121277).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onShowCustomView");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardShowCustomView(param1, param2);
            Tracer.instance.get().end();
            return;
        }

        super.onShowCustomView(param1, param2);
    }

    /**
     * Returns the chain's answer for a file chooser request, passing the ValueCallback of Uri
     * arrays and FileChooserParams on to the first extension.
     */
    @Override
    public boolean onShowFileChooser(android.webkit.WebView param1, android.webkit.ValueCallback<android.net.Uri[]> param2, android.webkit.WebChromeClient.FileChooserParams param3) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3}, this, changeQuickRedirect, false, 121285);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onShowFileChooser");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            boolean $result = ((ProxyDelegate) entry).forwardShowFileChooser(param1, param2, param3);
            Tracer.instance.get().end();
            return $result;
        }

        return super.onShowFileChooser(param1, param2, param3);
    }

    /**
     * The ConsoleMessage overload looks up the shared onConsoleMessage key but calls
     * forwardConsoleMessageObject, so a delegate receives the variant matching the callback
     * WebView made.
     */
    @Override
    public boolean onConsoleMessage(android.webkit.ConsoleMessage param1) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121340);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onConsoleMessage");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            boolean $result = ((ProxyDelegate) entry).forwardConsoleMessageObject(param1);
            Tracer.instance.get().end();
            return $result;
        }

        return super.onConsoleMessage(param1);
    }

    /**
     * The three-argument custom view callback looks up the shared onShowCustomView key and
     * dispatches to forwardShowCustomViewWithInt, keeping the int argument.
     */
    @Override
    public void onShowCustomView(android.view.View param1, int param2, android.webkit.WebChromeClient.CustomViewCallback param3) {
        if (PatchProxy.proxy(new Object[]{param1, new Integer(param2), param3}, this, changeQuickRedirect, false, 121303).isSupported) {
            return;
        }
        ConfigEntry entry = PluginRegistry.findFirst(getExtendableContext(), "onShowCustomView");
        if (entry instanceof ProxyDelegate) {
            Tracer.instance.get().begin();
            ((ProxyDelegate) entry).forwardShowCustomViewWithInt(param1, param2, param3);
            Tracer.instance.get().end();
            return;
        }

        super.onShowCustomView(param1, param2, param3);
    }



    /**
     * Base for extensions of {@link ChromeClientProxy}. Each method passes the call on to the
     * next registered extension, or to the default WebChromeClient behaviour at the end of the chain.
     */
    public static abstract class ProxyDelegate extends ConfigEntry<ChromeClientProxy> {

        /**
         * Base implementation of one chain link: it looks up the entry after this one under the
         * same key, and the recursion depth equals the number of remaining extensions. An
         * extension that overrides this method and calls the super implementation continues the
         * chain; one that does not call it ends the chain there.
         */
        public void forwardRequestFocus(android.webkit.WebView param1) {
            // Inside ProxyDelegate, changeQuickRedirect names the nested class's own static field,
            // which hides the outer class's field of the same name.
            if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121260).isSupported) {
                return;
            }
            // findNext receives this entry as the current position, so each link moves one step
            // forward instead of restarting at the first entry.
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onRequestFocus");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardRequestFocus(param1);
                return;
            }
            // getOwner is typed by ConfigEntry's type argument, so it yields a ChromeClientProxy
            // here and the private helper can be called from the nested class.
            getOwner().superOnRequestFocus(param1);
        }

        /**
         * Named WithInt because both custom view overloads share the key onShowCustomView; each
         * overload has its own forward method, so the int argument is not lost along the chain.
         */
        public void forwardShowCustomViewWithInt(android.view.View param1, int param2, android.webkit.WebChromeClient.CustomViewCallback param3) {
            if (PatchProxy.proxy(new Object[]{param1, new Integer(param2), param3}, this, changeQuickRedirect, false, 121271).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onShowCustomView");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardShowCustomViewWithInt(param1, param2, param3);
                return;
            }
            // Calls the orientation helper, which passes the int to the three-argument
            // super.onShowCustomView.
            getOwner().superOnShowCustomViewOrientation(param1, param2, param3);
        }

        /**
         * Chain link for the two-argument custom view callback; it uses the same key as
         * forwardShowCustomViewWithInt but ends at the two-argument helper.
         */
        public void forwardShowCustomView(android.view.View param1, android.webkit.WebChromeClient.CustomViewCallback param2) {
            if (PatchProxy.proxy(new Object[]{param1, param2}, this, changeQuickRedirect, false, 121251).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onShowCustomView");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardShowCustomView(param1, param2);
                return;
            }
            getOwner().superOnShowCustomView(param1, param2);
        }

        /**
         * Returns the boolean from the next extension, or from the owner's base file chooser when
         * this is the last link.
         */
        public boolean forwardShowFileChooser(android.webkit.WebView param1, android.webkit.ValueCallback<android.net.Uri[]> param2, android.webkit.WebChromeClient.FileChooserParams param3) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3}, this, changeQuickRedirect, false, 121259);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onShowFileChooser");
            if (entry instanceof ProxyDelegate) {
                // The next link's result is returned directly, so a value chosen deep in the chain
                // reaches the caller unchanged through the base forward methods.
                return ((ProxyDelegate) entry).forwardShowFileChooser(param1, param2, param3);
            }

            return getOwner().superOnShowFileChooser(param1, param2, param3);
        }

        /**
         * Returns a Bitmap from the next extension or from the base implementation; null from any
         * link is passed back as is.
         */
        public android.graphics.Bitmap forwardGetDefaultVideoPoster() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121269);
            if (proxyResult.isSupported) {
                return (android.graphics.Bitmap) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "getDefaultVideoPoster");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardGetDefaultVideoPoster();
            }

            return getOwner().superGetDefaultVideoPoster();
        }

        /**
         * Chain link for the video loading View; it mirrors forwardGetDefaultVideoPoster with a
         * View result.
         */
        public android.view.View forwardGetVideoLoadingProgressView() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121258);
            if (proxyResult.isSupported) {
                return (android.view.View) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "getVideoLoadingProgressView");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardGetVideoLoadingProgressView();
            }

            return getOwner().superGetVideoLoadingProgressView();
        }

        /**
         * Passes the visited history callback to the next extension or, at the end, to the owner's
         * raw-typed helper.
         */
        public void forwardGetVisitedHistory(android.webkit.ValueCallback<java.lang.String[]> param1) {
            if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121273).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "getVisitedHistory");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardGetVisitedHistory(param1);
                return;
            }
            getOwner().superGetVisitedHistory(param1);
        }

        /**
         * Chain link for the close window event.
         */
        public void forwardCloseWindow(android.webkit.WebView param1) {
            if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121254).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onCloseWindow");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardCloseWindow(param1);
                return;
            }
            getOwner().superOnCloseWindow(param1);
        }

        /**
         * Chain link for the three-argument console callback; it looks up the shared
         * onConsoleMessage key but stays on the three-argument path.
         */
        public void forwardConsoleMessage(java.lang.String param1, int param2, java.lang.String param3) {
            if (PatchProxy.proxy(new Object[]{param1, new Integer(param2), param3}, this, changeQuickRedirect, false, 121266).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onConsoleMessage");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardConsoleMessage(param1, param2, param3);
                return;
            }
            getOwner().superOnConsoleMessage(param1, param2, param3);
        }

        /**
         * Chain link for the ConsoleMessage overload; its boolean comes from the next link or from
         * superOnConsoleMessageObject.
         */
        public boolean forwardConsoleMessageObject(android.webkit.ConsoleMessage param1) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121268);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onConsoleMessage");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardConsoleMessageObject(param1);
            }

            return getOwner().superOnConsoleMessageObject(param1);
        }

        /**
         * Chain link for window creation; both booleans and the Message are passed on unchanged,
         * and the boolean result comes back from the next link or the base class.
         */
        public boolean forwardCreateWindow(android.webkit.WebView param1, boolean param2, boolean param3, android.os.Message param4) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, new Byte(param2 ? (byte) 1 : (byte) 0), new Byte(param3 ? (byte) 1 : (byte) 0), param4}, this, changeQuickRedirect, false, 121256);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onCreateWindow");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardCreateWindow(param1, param2, param3, param4);
            }

            return getOwner().superOnCreateWindow(param1, param2, param3, param4);
        }

        /**
         * Chain link for the database quota event, carrying all six arguments to the next
         * extension or to the base class.
         */
        public void forwardExceededDatabaseQuota(java.lang.String param1, java.lang.String param2, long param3, long param4, long param5, android.webkit.WebStorage.QuotaUpdater param6) {
            if (PatchProxy.proxy(new Object[]{param1, param2, new Long(param3), new Long(param4), new Long(param5), param6}, this, changeQuickRedirect, false, 121262).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onExceededDatabaseQuota");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardExceededDatabaseQuota(param1, param2, param3, param4, param5, param6);
                return;
            }
            getOwner().superOnExceededDatabaseQuota(param1, param2, param3, param4, param5, param6);
        }

        /**
         * Chain link for hiding the geolocation prompt; it carries no arguments, so only the
         * registry decides where it ends.
         */
        public void forwardGeolocationHidePrompt() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121261).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onGeolocationPermissionsHidePrompt");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardGeolocationHidePrompt();
                return;
            }
            getOwner().superOnGeolocationPermissionsHidePrompt();
        }

        /**
         * Chain link for showing the geolocation prompt, passing the origin and Callback onward.
         */
        public void forwardGeolocationShowPrompt(java.lang.String param1, android.webkit.GeolocationPermissions.Callback param2) {
            if (PatchProxy.proxy(new Object[]{param1, param2}, this, changeQuickRedirect, false, 121250).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onGeolocationPermissionsShowPrompt");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardGeolocationShowPrompt(param1, param2);
                return;
            }
            getOwner().superOnGeolocationPermissionsShowPrompt(param1, param2);
        }

        /**
         * Chain link for hiding a custom view.
         */
        public void forwardHideCustomView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121253).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onHideCustomView");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardHideCustomView();
                return;
            }
            getOwner().superOnHideCustomView();
        }

        /**
         * Chain link for alert dialogs; the JsResult travels with the call, so whichever link
         * finally handles it is responsible for answering it.
         */
        public boolean forwardJsAlert(android.webkit.WebView param1, java.lang.String param2, java.lang.String param3, android.webkit.JsResult param4) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3, param4}, this, changeQuickRedirect, false, 121274);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onJsAlert");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardJsAlert(param1, param2, param3, param4);
            }

            return getOwner().superOnJsAlert(param1, param2, param3, param4);
        }

        /**
         * Chain link for before-unload dialogs, with the same result flow as forwardJsAlert.
         */
        public boolean forwardJsBeforeUnload(android.webkit.WebView param1, java.lang.String param2, java.lang.String param3, android.webkit.JsResult param4) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3, param4}, this, changeQuickRedirect, false, 121270);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onJsBeforeUnload");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardJsBeforeUnload(param1, param2, param3, param4);
            }

            return getOwner().superOnJsBeforeUnload(param1, param2, param3, param4);
        }

        /**
         * Chain link for confirm dialogs, with the same result flow as forwardJsAlert.
         */
        public boolean forwardJsConfirm(android.webkit.WebView param1, java.lang.String param2, java.lang.String param3, android.webkit.JsResult param4) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3, param4}, this, changeQuickRedirect, false, 121249);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onJsConfirm");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardJsConfirm(param1, param2, param3, param4);
            }

            return getOwner().superOnJsConfirm(param1, param2, param3, param4);
        }

        /**
         * Chain link for prompt dialogs; all five arguments keep their order down to
         * superOnJsPrompt.
         */
        public boolean forwardJsPrompt(android.webkit.WebView param1, java.lang.String param2, java.lang.String param3, java.lang.String param4, android.webkit.JsPromptResult param5) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param1, param2, param3, param4, param5}, this, changeQuickRedirect, false, 121267);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onJsPrompt");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardJsPrompt(param1, param2, param3, param4, param5);
            }

            return getOwner().superOnJsPrompt(param1, param2, param3, param4, param5);
        }

        /**
         * Chain link for the JavaScript timeout; its boolean comes from the next link or the base
         * class.
         */
        public boolean forwardJsTimeout() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121263);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onJsTimeout");
            if (entry instanceof ProxyDelegate) {
                return ((ProxyDelegate) entry).forwardJsTimeout();
            }

            return getOwner().superOnJsTimeout();
        }

        /**
         * Chain link for a PermissionRequest.
         */
        public void forwardPermissionRequest(android.webkit.PermissionRequest param1) {
            if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121272).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onPermissionRequest");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardPermissionRequest(param1);
                return;
            }
            getOwner().superOnPermissionRequest(param1);
        }

        /**
         * Chain link for a cancelled PermissionRequest; it uses its own key, so the extensions
         * here may differ from those for onPermissionRequest.
         */
        public void forwardPermissionRequestCanceled(android.webkit.PermissionRequest param1) {
            if (PatchProxy.proxy(new Object[]{param1}, this, changeQuickRedirect, false, 121264).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onPermissionRequestCanceled");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardPermissionRequestCanceled(param1);
                return;
            }
            getOwner().superOnPermissionRequestCanceled(param1);
        }

        /**
         * Chain link for progress updates; the int progress is passed on unboxed.
         */
        public void forwardProgressChanged(android.webkit.WebView param1, int param2) {
            if (PatchProxy.proxy(new Object[]{param1, new Integer(param2)}, this, changeQuickRedirect, false, 121257).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onProgressChanged");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardProgressChanged(param1, param2);
                return;
            }
            getOwner().superOnProgressChanged(param1, param2);
        }

        /**
         * Chain link for the app cache size event.
         */
        public void forwardReachedMaxAppCacheSize(long param1, long param2, android.webkit.WebStorage.QuotaUpdater param3) {
            if (PatchProxy.proxy(new Object[]{new Long(param1), new Long(param2), param3}, this, changeQuickRedirect, false, 121255).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onReachedMaxAppCacheSize");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardReachedMaxAppCacheSize(param1, param2, param3);
                return;
            }
            getOwner().superOnReachedMaxAppCacheSize(param1, param2, param3);
        }

        /**
         * Chain link for the received page icon.
         */
        public void forwardReceivedIcon(android.webkit.WebView param1, android.graphics.Bitmap param2) {
            if (PatchProxy.proxy(new Object[]{param1, param2}, this, changeQuickRedirect, false, 121265).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onReceivedIcon");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardReceivedIcon(param1, param2);
                return;
            }
            getOwner().superOnReceivedIcon(param1, param2);
        }

        /**
         * Chain link for the received page title.
         */
        public void forwardReceivedTitle(android.webkit.WebView param1, java.lang.String param2) {
            if (PatchProxy.proxy(new Object[]{param1, param2}, this, changeQuickRedirect, false, 121252).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onReceivedTitle");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardReceivedTitle(param1, param2);
                return;
            }
            getOwner().superOnReceivedTitle(param1, param2);
        }

        /**
         * Chain link for the touch icon URL; the boolean flag is passed on as a plain boolean, and
         * Byte encoding appears only in the PatchProxy call.
         */
        public void forwardReceivedTouchIconUrl(android.webkit.WebView param1, java.lang.String param2, boolean param3) {
            if (PatchProxy.proxy(new Object[]{param1, param2, new Byte(param3 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121248).isSupported) {
                return;
            }
            ConfigEntry entry = PluginRegistry.findNext(getContext(), this, "onReceivedTouchIconUrl");
            if (entry instanceof ProxyDelegate) {
                ((ProxyDelegate) entry).forwardReceivedTouchIconUrl(param1, param2, param3);
                return;
            }
            getOwner().superOnReceivedTouchIconUrl(param1, param2, param3);
        }

        /**
         * Static field read by every PatchProxy guard inside ProxyDelegate and shared by all
         * delegate instances; it is separate from the outer class's field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Static field read by every PatchProxy guard in the outer class, shared by all
     * ChromeClientProxy instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
