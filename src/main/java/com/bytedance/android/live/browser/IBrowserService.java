package com.bytedance.android.live.browser;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.bridge.jsb.ComponentRegistry;
import app.bridge.jsb.JsEventSubscriber;
import app.chat.event.SubscriberJsEvent;
import app.hybrid.component.HybridCard;
import app.hybrid.debugconsole.ConsoleBuilder;
import app.hybrid.HybridView;
import app.hybrid.webview.BrowserLauncher;
import app.live.Marker;
import app.live.hybrid3.BrowserListener;
import app.live.hybrid3.LynxThreadStrategy;
import app.live.jsinject.WebViewUtil;
import app.ui.callback.HybridPage;
import app.view.BaseWebViewClient;
import hybrid.view.fragment.BaseDialog;
import hybrid.view.fragment.HybridFragment;
import io.reactivex.Observable;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import web.bridge.event.EventBus;
import web.bridge.event.Subscriber;

/**
 * The live SDK's browser service: the JS bridges of the open web and Lynx pages, the external
 * bridge methods registered for them, and the open web dialogs. Found through
 * app.core.ServiceLocator (BrowserServiceImpl).
 */
public interface IBrowserService extends Marker {

    /**
     * Registers the factory's methods on every open bridge and on each bridge opened later, until
     * the subscription is disposed.
     */
    Observable<Unit> registerExternalMethodFactory(ComponentRegistry factory);

    /** Registers the bridge methods the {@code providers} function names, as a factory would. */
    default Observable<Unit> registerExternalMethodFactory(final kotlin.jvm.functions.Function0<? extends java.util.Map<String, jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory>> providers) {
        return registerExternalMethodFactory(new ComponentRegistry() {
            @Override
            public java.util.Map<String, jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory> getProviders(app.bridge.jsb.JsbHost manager) {
                return (java.util.Map<String, jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory>) providers.invoke();
            }
        });
    }

    default Observable<SubscriberJsEvent> registerJsEventSubscriber(String eventName) {
        final Ref.ObjectRef<Subscriber> subscriberRef = new Ref.ObjectRef<>();
        return Observable.create(new JsEventSubscriber(subscriberRef, eventName))
                .doOnDispose(() -> {
                    if (subscriberRef.element != null) {
                        EventBus.unsubscribe(eventName, subscriberRef.element);
                    }
                });
    }

    default String appendCommonParams(String url) {
        return WebViewUtil.appendLiveCommonParam(url);
    }

    /** Sends the event to the page of every open bridge. */
    <T> void sendEventToAllJsBridges(String eventName, T data);

    /** Dismisses every web dialog that is showing. */
    void dismissAllWebDialogs();

    /**
     * The widget that carries the JS bridge of a room's web and Lynx pages (the room handlers and
     * states it registers), which a room's widget manager loads (setBridgeSupportWidgetClass).
     */
    default Class<? extends com.bytedance.ies.sdk.widgets.Widget> provideBridgeSupportWidgetClass() {
        return com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget.class;
    }

    /**
     * Makes the hybrid view for the page at {@code url}, {@code width} pixels wide (a negative
     * width fills the parent), with a transparent background when asked. The listener, when given,
     * hears of the view's life (created, loaded, failed). The caller loads the url and releases the
     * view.
     */
    HybridView createHybridView(Activity activity, int width, String url, boolean isTransparent,
                                LynxThreadStrategy threadStrategy, BrowserListener listener);

    /**
     * Makes the Lynx hybrid view for the page at {@code url}, {@code width} pixels wide (a negative
     * width fills the parent); the listener hears of its life. The caller loads the url and releases
     * the view. Null when no Lynx view can be made: the caller falls back to a web view.
     */
    HybridView createLynxView(Activity activity, int width, String url, boolean loadTaro,
                              LynxThreadStrategy threadStrategy, BrowserListener listener);

    default HybridView createLynxComponent(Activity activity, String url, BrowserListener listener,
                                           Map<String, ?> initData, int width) {
        final HybridView view = createHybridView(activity, width, url, false, LynxThreadStrategy.ALL_ON_UI, listener);
        view.loadUrl(url);
        return view;
    }

    /**
     * Makes a web view record filling the parent: a hybrid web view whose page finish and load
     * errors go to the listeners, when given. The caller loads the url and releases the view.
     */
    HybridView createWebViewRecord(Activity activity, PageFinishedListener pageFinishedListener,
                                   ReceivedErrorListener receivedErrorListener);

    /** The web view record without an error listener. */
    default HybridView createWebViewRecord(Activity activity, PageFinishedListener pageFinishedListener) {
        return createWebViewRecord(activity, pageFinishedListener, null);
    }

    /** Makes the web page fragment for the page that the bundle names (its "url"). */
    HybridPage createBrowserFragment(Bundle bundle);

    /**
     * Makes the Lynx page fragment for the page that the bundle names (its "url"); the listener
     * hears of the page's life. Null when there is no Lynx service.
     */
    Fragment createLynxFragment(Context context, Bundle bundle, BrowserListener listener);

    /**
     * Builds the launcher of the full-screen web page at {@code url}; the caller sets its options
     * (title, nav bar) and opens it.
     */
    BrowserLauncher buildFullScreenWebPage(Context context, String url);

    ConsoleBuilder buildLynxDialog(String url, String fallbackUrl, BrowserListener loadListener);

    ConsoleBuilder buildWebDialog(String url);

    /**
     * The hybrid (web or Lynx, as the uri says) page at {@code uri} as a card, a full-page
     * fragment, or a popup shown at once; the client, when given, hears of the page's life.
     */
    HybridCard getHybridCard(Context context, Uri uri, BaseWebViewClient client);

    default HybridCard getHybridCard(Context context, Uri uri, int height, BaseWebViewClient client) {
        final HybridCard card = getHybridCard(context, uri, client);
        if (card != null) {
            card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return card;
    }

    HybridFragment getHybridFragment(Context context, Uri uri, BaseWebViewClient client);

    BaseDialog showHybridDialog(Context context, Uri uri, BaseWebViewClient client);

    default BaseDialog showHybridDialog(Context context, Uri uri, BaseWebViewClient client, DialogInterface.OnDismissListener onDismissListener) {
        final BaseDialog dialog = showHybridDialog(context, uri, client);
        if (dialog != null && onDismissListener != null) {
            dialog.setDestroyCallback(() -> {
                onDismissListener.onDismiss(dialog.getDialog());
                return Unit.INSTANCE;
            });
        }
        return dialog;
    }

    String filterRequestUrl(String url);

    void tryInitEnvIfNeeded(Context context);

    void initPrefetch();

    default Class<? extends com.bytedance.ies.sdk.widgets.Widget> provideTestWidgetClass() {
        return null;
    }

    /** A web page finished loading. */
    interface PageFinishedListener {
        void onPageFinished(WebView webView, String url);
    }

    /** A web page failed to load. */
    interface ReceivedErrorListener {
        void onReceivedError(WebView webView, String url, String msg);
    }

    /** A web page wrote to the JS console. */
    interface JsLogListener {
        void onJsLog(WebView webView, String url, String msg);
    }

    // The names under which callers use the page-finished listener.

    interface PageFinishedCallback extends PageFinishedListener {
    }

    interface OnPageFinishedListener extends PageFinishedListener {
    }

    interface PageStartListener extends PageFinishedListener {
    }

    interface PageLoadListener extends PageFinishedListener {
    }

    interface WebPageListener extends PageFinishedListener {
    }

    interface WebViewListener extends PageFinishedListener {
    }

    interface RecordListener extends PageFinishedCallback {
    }

    interface d extends PageFinishedListener {
    }

    // The names under which callers use the error listener, with the method name each uses.

    interface ReceivedErrorCallback extends ReceivedErrorListener {
    }

    interface OnPageErrorListener extends ReceivedErrorListener {
    }

    interface PageErrorListener extends ReceivedErrorListener {
        void onPageError(WebView webView, String url, String msg);

        @Override
        default void onReceivedError(WebView webView, String url, String msg) {
            onPageError(webView, url, msg);
        }
    }

    interface ErrorCallback extends ReceivedErrorListener {
        void onError(WebView webView, String url, String msg);

        @Override
        default void onReceivedError(WebView webView, String url, String msg) {
            onError(webView, url, msg);
        }
    }

    interface ErrorListener extends ErrorCallback {
    }

    interface RecordCallback extends ErrorCallback {
    }

    interface OnReceiveErrorListener extends ReceivedErrorListener {
        void onReceiveError(WebView webView, String url, String msg);

        @Override
        default void onReceivedError(WebView webView, String url, String msg) {
            onReceiveError(webView, url, msg);
        }
    }

    interface c extends ReceivedErrorListener {
        void a(WebView webView, String url, String msg);

        @Override
        default void onReceivedError(WebView webView, String url, String msg) {
            a(webView, url, msg);
        }
    }

    /** Keeps the host's XBridge method classes for the bridges (LiveServiceApiImpl.addXBridgeList). */
    void addXBridgeList(java.util.ArrayList<Class<?>> classList);

    /** The prefetched data cached for the page of the scheme, or null (LiveServiceApiImpl.getCacheByScheme). */
    Map<String, Object> getCacheByScheme(String url);

    /** Starts the prefetch of the page's requests (LiveServiceApiImpl.prefetch). */
    void prefetch(String url);
}
