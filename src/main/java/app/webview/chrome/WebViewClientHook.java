/*
 * Routes each WebViewClient callback that the WebView delivers through an ordered chain of plugin
 * interceptors before the base client behaviour runs, or instead of it. Each overridden callback
 * first asks PatchProxy whether a patch takes over. If none does, it looks up the first registered
 * entry for that callback's key; if that entry is an Interceptor, it starts the chain inside a
 * Tracer begin/end bracket, and otherwise it calls the base directly. Each Interceptor method
 * repeats the patch check, finds the next entry under the same key, and either forwards to it or
 * calls a static dispatch method, which reaches WebViewClientBase through the private super$
 * bridges. Results of the boolean and WebResourceResponse callbacks travel back up the same chain
 * to the WebView.
 */
package app.webview.chrome;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.router.config.ConfigEntry;
import app.core.router.config.PluginRegistry;
import app.core.router.web.Tracer;
import app.core.router.web.webview.chrome.base.WebViewClientBase;

/**
 * webViewClient 扩展钩子.
 * 基类WebViewClient的内部回调方法基本都添加了插入点.
 * 开发者可以通过扩展 Interceptor 给该类添加插件, 插件按链依次调用, 链尾回到基类实现.
 *
 */
public class WebViewClientHook extends WebViewClientBase {
    /**
     * Patch slot read by every PatchProxy.proxy call in the outer class, both in the instance
     * overrides and in the static dispatchers. When a loaded patch claims a call, proxy reports
     * isSupported, and the method returns at once or returns the patch's result instead of running
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Base class for plugins in the chain; its owner is the WebViewClientHook that received the
     * callback. Every method here only forwards: it passes the call to the next Interceptor
     * registered under the same key, or, at the end of the chain, to the owner's base behaviour. A
     * plugin overrides the methods it cares about. If it calls the inherited method, later plugins
     * and the base still run. If it returns without calling it, the chain stops at that plugin,
     * and the base implementation never sees the callback.
     */
    public static abstract class Interceptor extends ConfigEntry<WebViewClientHook> {
        /**
         * Separate patch slot for the Interceptor methods. The outer class's field covers only the
         * hook and the static dispatchers, so patches for chain links land here instead.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Link for doUpdateVisitedHistory. The boolean isReload cannot go into the Object[] as a
         * primitive, so it is boxed as a Byte: true becomes 1 and false becomes 0. The same
         * encoding appears in the outer override and in the dispatcher, so one patch sees the same
         * argument shape at every level.
         */
        public void doUpdateVisitedHistory2(WebView view, String url, boolean isReload){
            if (PatchProxy.proxy(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121362).isSupported) {
                return;
            }
            // The search starts from this entry, so each link finds the one after itself. The key
            // string must match the key the hook's override passes to findFirst, or the chain
            // would start in one list and continue in another. instanceof is false for null, so an
            // empty remainder falls through to the dispatcher.
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "doUpdateVisitedHistory");
            if (i instanceof Interceptor) {
                ((Interceptor) i).doUpdateVisitedHistory2(view, url, isReload);
            } else {
                // The chain ends here. getOwner() supplies the hook instance, and the static
                // dispatcher calls its base implementation directly. Calling
                // owner.doUpdateVisitedHistory instead would run findFirst again and restart the
                // chain without end.
                dispatchDoUpdateVisitedHistory(getOwner(), view, url, isReload);
            }
        }
        /**
         * Link for onFormResubmission. The two Message objects are passed along unchanged. If a
         * plugin stops the chain, the base never receives them, and whichever message gets sent is
         * then that plugin's decision.
         */
        public void onFormResubmission2(WebView view, Message dontResend, Message resend){
            if (PatchProxy.proxy(new Object[]{view, dontResend, resend}, this, changeQuickRedirect, false, 121378).isSupported) {
                return;
            }
            // This key is looked up separately from every other callback, so plugins registered
            // for form resubmission do not see unrelated events.
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onFormResubmission");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onFormResubmission2(view, dontResend, resend);
            } else {
                dispatchOnFormResubmission(getOwner(), view, dontResend, resend);
            }
        }
        /**
         * Link for onLoadResource. It follows the same order as the other void links: patch check,
         * then search for the next entry, then either forward or dispatch to the base.
         */
        public void onLoadResource2(WebView view, String url){
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121372).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onLoadResource");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onLoadResource2(view, url);
            } else {
                dispatchOnLoadResource(getOwner(), view, url);
            }
        }
        /**
         * Link for onPageCommitVisible. The url argument is forwarded unchanged, so any earlier
         * plugin's view of the url does not alter what later links receive.
         */
        public void onPageCommitVisible2(WebView view, String url){
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121358).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onPageCommitVisible");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onPageCommitVisible2(view, url);
            } else {
                dispatchOnPageCommitVisible(getOwner(), view, url);
            }
        }
        /**
         * Link for onPageFinished. Every plugin registered under this key runs in registration
         * order before the base, unless one of them stops the chain.
         */
        public void onPageFinished2(WebView view, String url){
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121370).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onPageFinished");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onPageFinished2(view, url);
            } else {
                dispatchOnPageFinished(getOwner(), view, url);
            }
        }
        /**
         * Link for onPageStarted. The favicon Bitmap may be null per the WebViewClient contract;
         * it goes into the Object[] and is forwarded as is.
         */
        public void onPageStarted2(WebView view, String url, Bitmap favicon){
            if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 121356).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onPageStarted");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onPageStarted2(view, url, favicon);
            } else {
                dispatchOnPageStarted(getOwner(), view, url, favicon);
            }
        }
        /**
         * Link for onReceivedClientCertRequest. The ClientCertRequest travels to the end of the
         * chain unless a plugin stops it. A plugin that stops it takes over the request entirely,
         * because the base implementation is then never reached.
         */
        public void onReceivedClientCertRequest2(WebView view, ClientCertRequest request){
            if (PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 121363).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onReceivedClientCertRequest");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onReceivedClientCertRequest2(view, request);
            } else {
                dispatchOnReceivedClientCertRequest(getOwner(), view, request);
            }
        }
        /**
         * Link for the int-code form of onReceivedError. It shares the key "onReceivedError" with
         * onReceivedErrorRequest, so one plugin registered under that key is asked for both
         * overloads. It must override whichever forms it wants to handle. errorCode is boxed as an
         * Integer for the patch check only.
         */
        public void onReceivedErrorCode(WebView view, int errorCode, String description, String failingUrl){
            if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 121359).isSupported) {
                return;
            }
            // The lookup uses the same key as the request-based overload, so the chain order is
            // identical for both error callbacks.
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onReceivedError");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onReceivedErrorCode(view, errorCode, description, failingUrl);
            } else {
                dispatchOnReceivedErrorCode(getOwner(), view, errorCode, description, failingUrl);
            }
        }
        /**
         * Link for the request-based onReceivedError. It walks the same entry list as
         * onReceivedErrorCode, but ends in a different dispatcher, so each overload returns to its
         * own base method.
         */
        public void onReceivedErrorRequest(WebView view, WebResourceRequest request, WebResourceError error){
            if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 121365).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onReceivedError");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onReceivedErrorRequest(view, request, error);
            } else {
                dispatchOnReceivedErrorRequest(getOwner(), view, request, error);
            }
        }
        /**
         * Link for onReceivedHttpAuthRequest. The HttpAuthHandler, host and realm are forwarded
         * unchanged. A plugin that stops the chain keeps the handler, and the base never answers
         * the challenge.
         */
        public void onReceivedHttpAuthRequest2(WebView view, HttpAuthHandler handler, String host, String realm){
            if (PatchProxy.proxy(new Object[]{view, handler, host, realm}, this, changeQuickRedirect, false, 121376).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onReceivedHttpAuthRequest");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onReceivedHttpAuthRequest2(view, handler, host, realm);
            } else {
                dispatchOnReceivedHttpAuthRequest(getOwner(), view, handler, host, realm);
            }
        }
        /**
         * Link for onReceivedHttpError. The request and the error response are forwarded
         * unchanged, and no value returns up the chain.
         */
        public void onReceivedHttpError2(WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
            if (PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, changeQuickRedirect, false, 121367).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onReceivedHttpError");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onReceivedHttpError2(view, request, errorResponse);
            } else {
                dispatchOnReceivedHttpError(getOwner(), view, request, errorResponse);
            }
        }
        /**
         * Link for onReceivedLoginRequest. The realm, account and args strings may be null per the
         * WebViewClient contract, and they are passed on without checks.
         */
        public void onReceivedLoginRequest2(WebView view, String realm, String account, String args){
            if (PatchProxy.proxy(new Object[]{view, realm, account, args}, this, changeQuickRedirect, false, 121375).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onReceivedLoginRequest");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onReceivedLoginRequest2(view, realm, account, args);
            } else {
                dispatchOnReceivedLoginRequest(getOwner(), view, realm, account, args);
            }
        }
        /**
         * Link for onReceivedSslError. The SslErrorHandler reaches the base implementation only if
         * every plugin before it forwards the call. Whichever link stops the chain becomes the
         * only code that sees the handler.
         */
        public void onReceivedSslError2(WebView view, SslErrorHandler handler, SslError error){
            if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 121366).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onReceivedSslError");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onReceivedSslError2(view, handler, error);
            } else {
                dispatchOnReceivedSslError(getOwner(), view, handler, error);
            }
        }
        /**
         * Boolean link. Unlike the void links, a patch here supplies the answer itself through
         * result.result. Otherwise the value comes either from the next link or from the base, and
         * it passes back through every earlier link to the WebView.
         */
        public boolean onRenderProcessGone2(WebView view, RenderProcessGoneDetail detail){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, detail}, this, changeQuickRedirect, false, 121377);
            if (result.isSupported) {
                // The patch result is unboxed to the primitive return, so a patch must provide a
                // Boolean here.
                return (Boolean) result.result;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onRenderProcessGone");
            if (i instanceof Interceptor) {
                // The next link's answer is returned as is. A plugin that overrides this method
                // can inspect or replace the value after calling the inherited method.
                return ((Interceptor) i).onRenderProcessGone2(view, detail);
            } else {
                return dispatchOnRenderProcessGone(getOwner(), view, detail);
            }
        }
        /**
         * Link for onSafeBrowsingHit. threatType is boxed only for the patch check. The
         * SafeBrowsingResponse callback goes down the chain unchanged to whichever link handles
         * it.
         */
        public void onSafeBrowsingHit2(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback){
            if (PatchProxy.proxy(new Object[]{view, request, new Integer(threatType), callback}, this, changeQuickRedirect, false, 121369).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onSafeBrowsingHit");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onSafeBrowsingHit2(view, request, threatType, callback);
            } else {
                dispatchOnSafeBrowsingHit(getOwner(), view, request, threatType, callback);
            }
        }
        /**
         * Link for onScaleChanged. Both float scales are boxed as Float objects to fit the
         * Object[] the patch check takes.
         */
        public void onScaleChanged2(WebView view, float oldScale, float newScale){
            if (PatchProxy.proxy(new Object[]{view, new Float(oldScale), new Float(newScale)}, this, changeQuickRedirect, false, 121368).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onScaleChanged");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onScaleChanged2(view, oldScale, newScale);
            } else {
                dispatchOnScaleChanged(getOwner(), view, oldScale, newScale);
            }
        }
        /**
         * Link for onTooManyRedirects. Like form resubmission, it carries two Message objects for
         * the two possible outcomes, and it forwards them untouched.
         */
        public void onTooManyRedirects2(WebView view, Message cancelMsg, Message continueMsg){
            if (PatchProxy.proxy(new Object[]{view, cancelMsg, continueMsg}, this, changeQuickRedirect, false, 121373).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onTooManyRedirects");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onTooManyRedirects2(view, cancelMsg, continueMsg);
            } else {
                dispatchOnTooManyRedirects(getOwner(), view, cancelMsg, continueMsg);
            }
        }
        /**
         * Link for onUnhandledKeyEvent. The KeyEvent is forwarded to the next link or to the base.
         */
        public void onUnhandledKeyEvent2(WebView view, KeyEvent event){
            if (PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 121357).isSupported) {
                return;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "onUnhandledKeyEvent");
            if (i instanceof Interceptor) {
                ((Interceptor) i).onUnhandledKeyEvent2(view, event);
            } else {
                dispatchOnUnhandledKeyEvent(getOwner(), view, event);
            }
        }
        /**
         * Link for the request-based shouldInterceptRequest. It shares the key
         * "shouldInterceptRequest" with shouldInterceptRequest2, so the same plugins see both
         * overloads. A null response returned up the chain lets the WebView load the resource
         * itself, per the WebViewClient contract.
         */
        public WebResourceResponse shouldInterceptRequestRequest(WebView view, WebResourceRequest request){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 121361);
            if (result.isSupported) {
                // A patch answers with a WebResourceResponse, which may be null; the cast accepts
                // null.
                return (WebResourceResponse) result.result;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "shouldInterceptRequest");
            if (i instanceof Interceptor) {
                return ((Interceptor) i).shouldInterceptRequestRequest(view, request);
            } else {
                return dispatchShouldInterceptRequestRequest(getOwner(), view, request);
            }
        }
        /**
         * Link for the url-only shouldInterceptRequest. Its chain runs in the same order as the
         * request-based form, but it finishes in dispatchShouldInterceptRequest instead.
         */
        public WebResourceResponse shouldInterceptRequest2(WebView view, String url){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121360);
            if (result.isSupported) {
                return (WebResourceResponse) result.result;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "shouldInterceptRequest");
            if (i instanceof Interceptor) {
                return ((Interceptor) i).shouldInterceptRequest2(view, url);
            } else {
                return dispatchShouldInterceptRequest(getOwner(), view, url);
            }
        }
        /**
         * Link for shouldOverrideKeyEvent. A true result travels back to the WebView and means the
         * host handles the key; false leaves it to the WebView.
         */
        public boolean shouldOverrideKeyEvent2(WebView view, KeyEvent event){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 121374);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "shouldOverrideKeyEvent");
            if (i instanceof Interceptor) {
                return ((Interceptor) i).shouldOverrideKeyEvent2(view, event);
            } else {
                return dispatchShouldOverrideKeyEvent(getOwner(), view, event);
            }
        }
        /**
         * Link for the request-based shouldOverrideUrlLoading. It shares the key
         * "shouldOverrideUrlLoading" with the url-only form, so one plugin registration covers
         * both overloads.
         */
        public boolean shouldOverrideUrlLoadingRequest(WebView view, WebResourceRequest request){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 121371);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "shouldOverrideUrlLoading");
            if (i instanceof Interceptor) {
                return ((Interceptor) i).shouldOverrideUrlLoadingRequest(view, request);
            } else {
                // The end of the chain asks the base. For example, if two plugins both forward,
                // the base's boolean passes through both of them on the way back to the WebView.
                return dispatchShouldOverrideUrlLoadingRequest(getOwner(), view, request);
            }
        }
        /**
         * Link for the url-only shouldOverrideUrlLoading. Its chain matches the request-based
         * form, but it returns through dispatchShouldOverrideUrlLoading.
         */
        public boolean shouldOverrideUrlLoading2(WebView view, String url){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121364);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            ConfigEntry i = PluginRegistry.findNext(getContext(), this, "shouldOverrideUrlLoading");
            if (i instanceof Interceptor) {
                return ((Interceptor) i).shouldOverrideUrlLoading2(view, url);
            } else {
                return dispatchShouldOverrideUrlLoading(getOwner(), view, url);
            }
        }
    }
    // Called at the end of an interceptor chain to run the base WebViewClient behaviour.
    public static void dispatchDoUpdateVisitedHistory(WebViewClientHook self, final WebView view, final String url, final boolean isReload) {
        // The first check passes no receiver, which lets a patch replace the whole dispatcher. The
        // second check, with self as receiver, gives a patch the chance to replace only the base
        // call. The base runs only if neither check reports isSupported.
        if (PatchProxy.proxy(new Object[]{self, view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 121399).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, self, changeQuickRedirect, false, 121438).isSupported) {
            // This goes through the private bridge rather than self.doUpdateVisitedHistory. A
            // plain call would dispatch to this class's own override and start the chain again.
            self.super$doUpdateVisitedHistory(view, url, isReload);
        }
    }
    /**
     * Entry point the WebView calls. The chain starts from getExtendableContext(), while
     * Interceptor links continue through getContext(), so the two are expected to lead to the same
     * registry list. With no entry, or a non-Interceptor first entry, the base runs directly, and
     * no Tracer bracket is opened.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, final String url, final boolean isReload) {
        if (PatchProxy.proxy(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121406).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "doUpdateVisitedHistory");
        if (i instanceof Interceptor) {
            // Begin and end bracket only the chain call, so the Tracer measures the plugins plus
            // the base call at the chain's end, and nothing when no interceptor is registered.
            Tracer.instance.get().begin();
            ((Interceptor) i).doUpdateVisitedHistory2(view, url, isReload);
            Tracer.instance.get().end();
        } else {
            // Runs when the first entry is missing or is not an Interceptor; the base then handles
            // the callback alone.
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }
    /**
     * End-of-chain step for onFormResubmission. It has the same two patch checks as the other void
     * dispatchers, and the base sees the two messages only when neither check claims the call.
     */
    public static void dispatchOnFormResubmission(WebViewClientHook self, final WebView view, final Message dontResend, final Message resend) {
        if (PatchProxy.proxy(new Object[]{self, view, dontResend, resend}, null, changeQuickRedirect, true, 121404).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, dontResend, resend}, self, changeQuickRedirect, false, 121393).isSupported) {
            self.super$onFormResubmission(view, dontResend, resend);
        }
    }
    /**
     * Starts the form-resubmission chain. Only the first entry is looked up here; each link finds
     * its own successor.
     */
    @Override
    public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
        if (PatchProxy.proxy(new Object[]{view, dontResend, resend}, this, changeQuickRedirect, false, 121395).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onFormResubmission");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onFormResubmission2(view, dontResend, resend);
            Tracer.instance.get().end();
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }
    /**
     * End-of-chain step for onLoadResource. It is reached only after every registered link has
     * forwarded.
     */
    public static void dispatchOnLoadResource(WebViewClientHook self, final WebView view, final String url) {
        if (PatchProxy.proxy(new Object[]{self, view, url}, null, changeQuickRedirect, true, 121419).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, url}, self, changeQuickRedirect, false, 121392).isSupported) {
            self.super$onLoadResource(view, url);
        }
    }
    /**
     * Starts the onLoadResource chain. This callback runs for each resource the page loads, so
     * every registered link runs that often.
     */
    @Override
    public void onLoadResource(WebView view, final String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121412).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onLoadResource");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onLoadResource2(view, url);
            Tracer.instance.get().end();
        } else {
            super.onLoadResource(view, url);
        }
    }
    /**
     * End-of-chain step for onPageCommitVisible, reaching the base through its private bridge.
     */
    public static void dispatchOnPageCommitVisible(WebViewClientHook self, final WebView view, final String url) {
        if (PatchProxy.proxy(new Object[]{self, view, url}, null, changeQuickRedirect, true, 121444).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, url}, self, changeQuickRedirect, false, 121424).isSupported) {
            self.super$onPageCommitVisible(view, url);
        }
    }
    /**
     * Starts the onPageCommitVisible chain, or calls the base directly when no interceptor is
     * registered.
     */
    @Override
    public void onPageCommitVisible(WebView view, final String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121429).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onPageCommitVisible");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onPageCommitVisible2(view, url);
            Tracer.instance.get().end();
        } else {
            super.onPageCommitVisible(view, url);
        }
    }
    /**
     * End-of-chain step for onPageFinished. Skipping either patch check would let the base run
     * even though a patch had replaced it.
     */
    public static void dispatchOnPageFinished(WebViewClientHook self, final WebView view, final String url) {
        if (PatchProxy.proxy(new Object[]{self, view, url}, null, changeQuickRedirect, true, 121403).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, url}, self, changeQuickRedirect, false, 121430).isSupported) {
            self.super$onPageFinished(view, url);
        }
    }
    /**
     * Starts the onPageFinished chain under the Tracer bracket.
     */
    @Override
    public void onPageFinished(WebView view, final String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121411).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onPageFinished");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onPageFinished2(view, url);
            Tracer.instance.get().end();
        } else {
            super.onPageFinished(view, url);
        }
    }
    /**
     * End-of-chain step for onPageStarted. The favicon is passed through even when it is null.
     */
    public static void dispatchOnPageStarted(WebViewClientHook self, final WebView view, final String url, final Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{self, view, url, favicon}, null, changeQuickRedirect, true, 121396).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, url, favicon}, self, changeQuickRedirect, false, 121437).isSupported) {
            self.super$onPageStarted(view, url, favicon);
        }
    }
    /**
     * Starts the onPageStarted chain. Interceptor's onPageStarted2 is the entry method for this
     * key.
     */
    @Override
    public void onPageStarted(WebView view, final String url, final Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 121427).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onPageStarted");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onPageStarted2(view, url, favicon);
            Tracer.instance.get().end();
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }
    /**
     * End-of-chain step for onReceivedClientCertRequest. The base receives the request only after
     * every link has forwarded it.
     */
    public static void dispatchOnReceivedClientCertRequest(WebViewClientHook self, final WebView view, final ClientCertRequest request) {
        if (PatchProxy.proxy(new Object[]{self, view, request}, null, changeQuickRedirect, true, 121385).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, request}, self, changeQuickRedirect, false, 121420).isSupported) {
            self.super$onReceivedClientCertRequest(view, request);
        }
    }
    /**
     * Starts the client-certificate chain.
     */
    @Override
    public void onReceivedClientCertRequest(WebView view, final ClientCertRequest request) {
        if (PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 121433).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onReceivedClientCertRequest");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onReceivedClientCertRequest2(view, request);
            Tracer.instance.get().end();
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }
    /**
     * End-of-chain step for the int-code onReceivedError. It reaches the four-argument base
     * overload through its own bridge, which is separate from the request-based one.
     */
    public static void dispatchOnReceivedErrorCode(WebViewClientHook self, final WebView view, final int errorCode, final String description, final String failingUrl) {
        if (PatchProxy.proxy(new Object[]{self, view, new Integer(errorCode), description, failingUrl}, null, changeQuickRedirect, true, 121440).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, self, changeQuickRedirect, false, 121390).isSupported) {
            self.super$onReceivedError(view, errorCode, description, failingUrl);
        }
    }
    /**
     * Starts the int-code error chain under the shared "onReceivedError" key, entering the chain
     * through onReceivedErrorCode.
     */
    @Override
    public void onReceivedError(WebView view, final int errorCode, final String description, final String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 121382).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onReceivedError");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onReceivedErrorCode(view, errorCode, description, failingUrl);
            Tracer.instance.get().end();
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
    /**
     * End-of-chain step for the request-based onReceivedError, calling the three-argument base
     * overload.
     */
    public static void dispatchOnReceivedErrorRequest(WebViewClientHook self, final WebView view, final WebResourceRequest request, final WebResourceError error) {
        if (PatchProxy.proxy(new Object[]{self, view, request, error}, null, changeQuickRedirect, true, 121435).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, request, error}, self, changeQuickRedirect, false, 121405).isSupported) {
            self.super$onReceivedError(view, request, error);
        }
    }
    /**
     * Starts the request-based error chain. Its first entry is the same one the int-code overload
     * finds, but it enters through onReceivedErrorRequest.
     */
    @Override
    public void onReceivedError(WebView view, final WebResourceRequest request, final WebResourceError error) {
        if (PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 121436).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onReceivedError");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onReceivedErrorRequest(view, request, error);
            Tracer.instance.get().end();
        } else {
            super.onReceivedError(view, request, error);
        }
    }
    /**
     * End-of-chain step for onReceivedHttpAuthRequest. The handler reaches the base only here.
     */
    public static void dispatchOnReceivedHttpAuthRequest(WebViewClientHook self, final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        if (PatchProxy.proxy(new Object[]{self, view, handler, host, realm}, null, changeQuickRedirect, true, 121418).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, handler, host, realm}, self, changeQuickRedirect, false, 121402).isSupported) {
            self.super$onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }
    /**
     * Starts the HTTP auth chain.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        if (PatchProxy.proxy(new Object[]{view, handler, host, realm}, this, changeQuickRedirect, false, 121446).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onReceivedHttpAuthRequest");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onReceivedHttpAuthRequest2(view, handler, host, realm);
            Tracer.instance.get().end();
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }
    /**
     * End-of-chain step for onReceivedHttpError.
     */
    public static void dispatchOnReceivedHttpError(WebViewClientHook self, final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
        if (PatchProxy.proxy(new Object[]{self, view, request, errorResponse}, null, changeQuickRedirect, true, 121398).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, request, errorResponse}, self, changeQuickRedirect, false, 121383).isSupported) {
            self.super$onReceivedHttpError(view, request, errorResponse);
        }
    }
    /**
     * Starts the HTTP error chain.
     */
    @Override
    public void onReceivedHttpError(WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
        if (PatchProxy.proxy(new Object[]{view, request, errorResponse}, this, changeQuickRedirect, false, 121421).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onReceivedHttpError");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onReceivedHttpError2(view, request, errorResponse);
            Tracer.instance.get().end();
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }
    /**
     * End-of-chain step for onReceivedLoginRequest.
     */
    public static void dispatchOnReceivedLoginRequest(WebViewClientHook self, final WebView view, final String realm, final String account, final String args) {
        if (PatchProxy.proxy(new Object[]{self, view, realm, account, args}, null, changeQuickRedirect, true, 121400).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, realm, account, args}, self, changeQuickRedirect, false, 121445).isSupported) {
            self.super$onReceivedLoginRequest(view, realm, account, args);
        }
    }
    /**
     * Starts the login-request chain.
     */
    @Override
    public void onReceivedLoginRequest(WebView view, final String realm, final String account, final String args) {
        if (PatchProxy.proxy(new Object[]{view, realm, account, args}, this, changeQuickRedirect, false, 121413).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onReceivedLoginRequest");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onReceivedLoginRequest2(view, realm, account, args);
            Tracer.instance.get().end();
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }
    /**
     * End-of-chain step for onReceivedSslError. The handler reaches the base implementation only
     * when neither patch check claims the call and every link has forwarded.
     */
    public static void dispatchOnReceivedSslError(WebViewClientHook self, final WebView view, final SslErrorHandler handler, final SslError error) {
        if (PatchProxy.proxy(new Object[]{self, view, handler, error}, null, changeQuickRedirect, true, 121432).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, handler, error}, self, changeQuickRedirect, false, 121410).isSupported) {
            self.super$onReceivedSslError(view, handler, error);
        }
    }
    /**
     * Starts the SSL error chain, entering the chain through onReceivedSslError2.
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
        if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 121409).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onReceivedSslError");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onReceivedSslError2(view, handler, error);
            Tracer.instance.get().end();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }
    /**
     * Boolean end-of-chain step. A patch on the whole dispatcher returns its own answer. Failing
     * that, a patch on the base step may supply one, and only then is the base asked.
     */
    public static boolean dispatchOnRenderProcessGone(WebViewClientHook self, final WebView view, final RenderProcessGoneDetail detail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{self, view, detail}, null, changeQuickRedirect, true, 121431);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{view, detail}, self, changeQuickRedirect, false, 121415);
        // The second patch's Boolean is unboxed explicitly; otherwise the base's answer through
        // the bridge becomes the chain's result.
        return instanceResult.isSupported ? ((Boolean) instanceResult.result).booleanValue()
                : self.super$onRenderProcessGone(view, detail);
    }
    /**
     * Starts the render-process-gone chain. The result is held in ret so that Tracer.end runs
     * before it is returned; returning straight from the chain call would skip end.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, final RenderProcessGoneDetail detail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, detail}, this, changeQuickRedirect, false, 121447);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Looked up under its own key, so only plugins registered for renderer loss take part.
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onRenderProcessGone");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            boolean ret = ((Interceptor) i).onRenderProcessGone2(view, detail);
            Tracer.instance.get().end();
            return ret;
        } else {
            return super.onRenderProcessGone(view, detail);
        }
    }
    public static void dispatchOnSafeBrowsingHit(WebViewClientHook self, final WebView view, final WebResourceRequest request, final int threatType, final SafeBrowsingResponse callback) {
        if (PatchProxy.proxy(new Object[]{self, view, request, new Integer(threatType), callback}, null, changeQuickRedirect, true, 121381).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, request, new Integer(threatType), callback}, self, changeQuickRedirect, false, 121428).isSupported) {
            self.super$onSafeBrowsingHit(view, request, threatType, callback);
        }
    }
    @Override
    public void onSafeBrowsingHit(WebView view, final WebResourceRequest request, final int threatType, final SafeBrowsingResponse callback) {
        if (PatchProxy.proxy(new Object[]{view, request, new Integer(threatType), callback}, this, changeQuickRedirect, false, 121439).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onSafeBrowsingHit");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onSafeBrowsingHit2(view, request, threatType, callback);
            Tracer.instance.get().end();
        } else {
            super.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }
    public static void dispatchOnScaleChanged(WebViewClientHook self, final WebView view, final float oldScale, final float newScale) {
        if (PatchProxy.proxy(new Object[]{self, view, new Float(oldScale), new Float(newScale)}, null, changeQuickRedirect, true, 121442).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, new Float(oldScale), new Float(newScale)}, self, changeQuickRedirect, false, 121426).isSupported) {
            self.super$onScaleChanged(view, oldScale, newScale);
        }
    }
    @Override
    public void onScaleChanged(WebView view, final float oldScale, final float newScale) {
        if (PatchProxy.proxy(new Object[]{view, new Float(oldScale), new Float(newScale)}, this, changeQuickRedirect, false, 121422).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onScaleChanged");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onScaleChanged2(view, oldScale, newScale);
            Tracer.instance.get().end();
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }
    public static void dispatchOnTooManyRedirects(WebViewClientHook self, final WebView view, final Message cancelMsg, final Message continueMsg) {
        if (PatchProxy.proxy(new Object[]{self, view, cancelMsg, continueMsg}, null, changeQuickRedirect, true, 121386).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, cancelMsg, continueMsg}, self, changeQuickRedirect, false, 121397).isSupported) {
            self.super$onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }
    @Override
    public void onTooManyRedirects(WebView view, final Message cancelMsg, final Message continueMsg) {
        if (PatchProxy.proxy(new Object[]{view, cancelMsg, continueMsg}, this, changeQuickRedirect, false, 121443).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onTooManyRedirects");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onTooManyRedirects2(view, cancelMsg, continueMsg);
            Tracer.instance.get().end();
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }
    public static void dispatchOnUnhandledKeyEvent(WebViewClientHook self, final WebView view, final KeyEvent event) {
        if (PatchProxy.proxy(new Object[]{self, view, event}, null, changeQuickRedirect, true, 121416).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view, event}, self, changeQuickRedirect, false, 121441).isSupported) {
            self.super$onUnhandledKeyEvent(view, event);
        }
    }
    @Override
    public void onUnhandledKeyEvent(WebView view, final KeyEvent event) {
        if (PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 121401).isSupported) {
            return;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "onUnhandledKeyEvent");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            ((Interceptor) i).onUnhandledKeyEvent2(view, event);
            Tracer.instance.get().end();
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }
    /**
     * End-of-chain step for the request-based shouldInterceptRequest. Either patch level may
     * supply the response. Otherwise the base's response, possibly null, goes back up the chain.
     */
    public static WebResourceResponse dispatchShouldInterceptRequestRequest(WebViewClientHook self, final WebView view, final WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{self, view, request}, null, changeQuickRedirect, true, 121414);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{view, request}, self, changeQuickRedirect, false, 121408);
        // The ternary picks the patch's response when the second check is claimed, and the base's
        // otherwise; a null from either is returned unchanged.
        return instanceResult.isSupported ? (WebResourceResponse) instanceResult.result
                : self.super$shouldInterceptRequest(view, request);
    }
    /**
     * Starts the request-based interception chain. The response is held across Tracer.end and then
     * returned, as in the other value-returning hooks.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 121389);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "shouldInterceptRequest");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            WebResourceResponse ret = ((Interceptor) i).shouldInterceptRequestRequest(view, request);
            Tracer.instance.get().end();
            return ret;
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }
    /**
     * End-of-chain step for the url-only shouldInterceptRequest, reaching the String overload of
     * the base through its own bridge.
     */
    public static WebResourceResponse dispatchShouldInterceptRequest(WebViewClientHook self, final WebView view, final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{self, view, url}, null, changeQuickRedirect, true, 121384);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{view, url}, self, changeQuickRedirect, false, 121417);
        // Same choice as the request form: the patch's response if claimed, otherwise the base's.
        return instanceResult.isSupported ? (WebResourceResponse) instanceResult.result : self.super$shouldInterceptRequest(view, url);
    }
    /**
     * Starts the url-only interception chain under the shared "shouldInterceptRequest" key.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121387);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "shouldInterceptRequest");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            WebResourceResponse ret = ((Interceptor) i).shouldInterceptRequest2(view, url);
            Tracer.instance.get().end();
            return ret;
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }
    /**
     * End-of-chain step for shouldOverrideKeyEvent. It follows the same two-level patch order as
     * the other boolean dispatchers.
     */
    public static boolean dispatchShouldOverrideKeyEvent(WebViewClientHook self, final WebView view, final KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{self, view, event}, null, changeQuickRedirect, true, 121388);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{view, event}, self, changeQuickRedirect, false, 121380);
        return instanceResult.isSupported ? ((Boolean) instanceResult.result).booleanValue()
                : self.super$shouldOverrideKeyEvent(view, event);
    }
    /**
     * Starts the key-event chain and returns its boolean after closing the Tracer bracket.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, final KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 121394);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "shouldOverrideKeyEvent");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            boolean ret = ((Interceptor) i).shouldOverrideKeyEvent2(view, event);
            Tracer.instance.get().end();
            return ret;
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }
    /**
     * End-of-chain step for the request-based shouldOverrideUrlLoading.
     */
    public static boolean dispatchShouldOverrideUrlLoadingRequest(WebViewClientHook self, final WebView view, final WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{self, view, request}, null, changeQuickRedirect, true, 121391);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{view, request}, self, changeQuickRedirect, false, 121425);
        // Uses the patch's Boolean if the second check is claimed; otherwise the bridge supplies
        // the base's answer.
        return instanceResult.isSupported ? ((Boolean) instanceResult.result).booleanValue()
                : self.super$shouldOverrideUrlLoading(view, request);
    }
    /**
     * Starts the request-based URL-loading chain. The boolean that reaches the WebView is whatever
     * the first link returns after the rest of the chain.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 121423);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "shouldOverrideUrlLoading");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            boolean ret = ((Interceptor) i).shouldOverrideUrlLoadingRequest(view, request);
            Tracer.instance.get().end();
            return ret;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
    /**
     * End-of-chain step for the url-only shouldOverrideUrlLoading.
     */
    public static boolean dispatchShouldOverrideUrlLoading(WebViewClientHook self, final WebView view, final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{self, view, url}, null, changeQuickRedirect, true, 121407);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{view, url}, self, changeQuickRedirect, false, 121379);
        return instanceResult.isSupported ? ((Boolean) instanceResult.result).booleanValue()
                : self.super$shouldOverrideUrlLoading(view, url);
    }
    /**
     * Starts the url-only URL-loading chain under the shared "shouldOverrideUrlLoading" key.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 121434);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ConfigEntry i = PluginRegistry.findFirst(this.getExtendableContext(), "shouldOverrideUrlLoading");
        if (i instanceof Interceptor) {
            Tracer.instance.get().begin();
            boolean ret = ((Interceptor) i).shouldOverrideUrlLoading2(view, url);
            Tracer.instance.get().end();
            return ret;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    // Direct calls to the base implementations, used by the static dispatchers.
    private boolean super$shouldOverrideUrlLoading(WebView p0, String p1) {
        // super here binds to WebViewClientBase and bypasses this class's overrides. That is why
        // the static dispatchers can call it on any hook instance without looping back into the
        // chain.
        return super.shouldOverrideUrlLoading(p0, p1);
    }

    /**
     * There is one bridge per overload, so the request-based dispatcher reaches the matching base
     * method and not the String form.
     */
    private boolean super$shouldOverrideUrlLoading(WebView p0, WebResourceRequest p1) {
        return super.shouldOverrideUrlLoading(p0, p1);
    }

    /**
     * Bridge for the request-based onReceivedError. Its int-code sibling is a separate method at
     * the end of the class.
     */
    private void super$onReceivedError(WebView p0, WebResourceRequest p1, WebResourceError p2) {
        super.onReceivedError(p0, p1, p2);
    }

    private void super$onReceivedHttpError(WebView p0, WebResourceRequest p1, WebResourceResponse p2) {
        super.onReceivedHttpError(p0, p1, p2);
    }

    private void super$onFormResubmission(WebView p0, Message p1, Message p2) {
        super.onFormResubmission(p0, p1, p2);
    }

    /**
     * Bridge for doUpdateVisitedHistory. It keeps the primitive boolean, so no Byte boxing is
     * needed at this level.
     */
    private void super$doUpdateVisitedHistory(WebView p0, String p1, boolean p2) {
        super.doUpdateVisitedHistory(p0, p1, p2);
    }

    /**
     * Bridge for onReceivedSslError. It is the only route by which the base sees the handler once
     * a chain is active.
     */
    private void super$onReceivedSslError(WebView p0, SslErrorHandler p1, SslError p2) {
        super.onReceivedSslError(p0, p1, p2);
    }

    private void super$onReceivedClientCertRequest(WebView p0, ClientCertRequest p1) {
        super.onReceivedClientCertRequest(p0, p1);
    }

    private void super$onReceivedHttpAuthRequest(WebView p0, HttpAuthHandler p1, String p2, String p3) {
        super.onReceivedHttpAuthRequest(p0, p1, p2, p3);
    }

    private boolean super$shouldOverrideKeyEvent(WebView p0, KeyEvent p1) {
        return super.shouldOverrideKeyEvent(p0, p1);
    }

    private void super$onUnhandledKeyEvent(WebView p0, KeyEvent p1) {
        super.onUnhandledKeyEvent(p0, p1);
    }

    private void super$onScaleChanged(WebView p0, float p1, float p2) {
        super.onScaleChanged(p0, p1, p2);
    }

    private void super$onPageStarted(WebView p0, String p1, Bitmap p2) {
        super.onPageStarted(p0, p1, p2);
    }

    private void super$onReceivedLoginRequest(WebView p0, String p1, String p2, String p3) {
        super.onReceivedLoginRequest(p0, p1, p2, p3);
    }

    /**
     * Bridge for onRenderProcessGone. It returns the base's boolean unchanged to the dispatcher.
     */
    private boolean super$onRenderProcessGone(WebView p0, RenderProcessGoneDetail p1) {
        return super.onRenderProcessGone(p0, p1);
    }

    private void super$onSafeBrowsingHit(WebView p0, WebResourceRequest p1, int p2, SafeBrowsingResponse p3) {
        super.onSafeBrowsingHit(p0, p1, p2, p3);
    }

    private void super$onPageFinished(WebView p0, String p1) {
        super.onPageFinished(p0, p1);
    }

    private void super$onLoadResource(WebView p0, String p1) {
        super.onLoadResource(p0, p1);
    }

    private void super$onPageCommitVisible(WebView p0, String p1) {
        super.onPageCommitVisible(p0, p1);
    }

    private WebResourceResponse super$shouldInterceptRequest(WebView p0, String p1) {
        return super.shouldInterceptRequest(p0, p1);
    }

    /**
     * Bridge for the request-based shouldInterceptRequest, which returns the base's response,
     * possibly null.
     */
    private WebResourceResponse super$shouldInterceptRequest(WebView p0, WebResourceRequest p1) {
        return super.shouldInterceptRequest(p0, p1);
    }

    private void super$onTooManyRedirects(WebView p0, Message p1, Message p2) {
        super.onTooManyRedirects(p0, p1, p2);
    }

    /**
     * Bridge for the int-code onReceivedError. It is reached only from
     * dispatchOnReceivedErrorCode.
     */
    private void super$onReceivedError(WebView p0, int p1, String p2, String p3) {
        super.onReceivedError(p0, p1, p2, p3);
    }
}
