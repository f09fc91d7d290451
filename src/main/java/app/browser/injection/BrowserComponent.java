/*
 * Builds shared browser and bridge services once and writes them into web-view, Lynx,
 * bridge-widget and browser-service objects. The constructor turns each factory into a provider,
 * mostly wrapped in DoubleCheck so every get() on it returns one cached instance for this
 * component. Three inner injectors, handed out by webBridgeListener, bridgeWidgetListener and
 * castStateObserver, read those providers from the enclosing component and assign target fields.
 * Public methods first ask PatchProxy whether an installed patch handles the call and skip their
 * body if so, and many single field writes carry their own injector-class and setter hooks. The
 * constructor has to run before any inject or listener call, because every injection reads the
 * fields it sets.
 */
package app.browser.injection;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget;
import com.bytedance.android.live.browser.webview.SSWebView;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.hybrid3.PatchRedirectHolder;
import app.live.hybrid3.WebViewManager;
import app.live.hybrid3.HybridDebugDialog;
import app.bridge.jsb.LoadFinishListenerInjector;
import app.live.sdk.core.hybrid.jsb.JsBridgeServiceImpl;
import app.bridge.jsb.WebCacheController;
import app.bridge.jsb.BridgeApi;
import app.bridge.jsb.ConfigSource;
import app.bridge.jsb.LoadFinishListener;
import app.bridge.handler.PairUserAdapter;
import app.bridge.handler.ObservingStateMethod;
import app.bridge.handler.RemoveCardDialogMethod;
import app.live.data.JsonSource;
import app.live.data.HybridStateObserver;
import app.live.data.StateRegistry;
import app.bridge.widget.BridgeSupportWidgetInjector;
import app.live.prefetch.PrefetchModule;
import app.hybrid.webview.LiveBrowserLauncher;
import app.hybrid.LiveBrowserLauncherInjector;
import app.hybrid.webview.WebViewPresenter;
import app.hybrid.WebViewPresenterInjector;
import app.hybrid.debugconsole.ResourceEvent;
import app.hybrid.debugconsole.LivePanelController;
import app.hybrid.debugconsole.HybridDialogBuilder;
import app.hybrid.debugconsole.RedirectConfig;
import app.hybrid.debugconsole.WebDialogFragment;
import app.live.hybrid3.WebViewHost;
import app.live.hybrid3.JsBridgeService;
import app.live.hybrid3.LynxService;
import app.live.bridge.LiveLynxFragment;
import app.lynx.container.LiveLynxFragmentInjector;
import app.live.bridge.LynxContainer;
import app.lynx.container.LynxContainerInjector;
import app.services.provider.LynxServiceModule;
import app.lynx.injection.CastStateObserver;
import app.services.config.PageState;
import app.lynx.page.PageStateInjector;
import app.services.stats.LynxHostView;
import app.lynx.view.LynxHostViewInjector;
import app.common.util.CoroutineUtils;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class BrowserComponent implements BrowserInjection {
    /**
     * Redirect handle passed to each PatchProxy.proxy call on the outer class's own methods, with
     * the numeric id telling the hooked method apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached WebCacheController built from popupBridgeHolder; it goes to the browser service as
     * prefetch processor and into LynxContainer, LivePanelController and
     * WebViewPresenter.managerCallback.
     */
    public Provider<WebCacheController> webCacheControllerProvider;
    /**
     * Cached JsBridgeServiceImpl; the ServiceProvider behind jsBridgeServiceProvider is built on
     * this provider, and the raw instance is also written into BridgeSupportWidget and
     * LoadFinishListener.
     */
    public Provider<JsBridgeServiceImpl> densityUtilProvider;
    /**
     * Cached JsBridgeService, the most widely injected value here: web views, presenters, Lynx
     * fragments and containers, bridge methods and the browser service all receive this one
     * instance.
     */
    public Provider<JsBridgeService> jsBridgeServiceProvider;
    /**
     * Cached WebViewManager built from webBridgeHolder; H5ServiceProvider takes this provider, so
     * the WebViewHost is built on the same manager instance.
     */
    public Provider<WebViewManager> webViewManagerProvider;
    public Provider<WebViewHost> webViewHostProvider;
    /**
     * Cached LynxService built from the Builder's bidPanel module.
     */
    public Provider<LynxService> lynxServiceProvider;
    /**
     * Cached StateRegistry; StateServiceProvider is built on this provider, so the BridgeApi
     * shares the registry given to widgets and bridge methods.
     */
    public Provider<StateRegistry> stateRegistryProvider;
    /**
     * Cached BridgeApi, handed to the browser service only as a Lazy, so it is built on its first
     * get() rather than at injection time.
     */
    public Provider<BridgeApi> bridgeApiProvider;
    /**
     * Kept without a DoubleCheck wrapper and given as-is to HybridDialogBuilder.dialogProvider, so
     * any caching of what it yields is left to ControllerProvider itself.
     */
    public ControllerProvider controllerProvider;
    /**
     * Cached Gson built from lynxBridgeHolder and shared by JsonSource and BridgeSupportWidget.
     */
    public Provider<Gson> gsonProvider;
    /**
     * First of two ConfigSource set contributions merged in ServiceInjector.onEventCallback.
     */
    public Provider<ConfigSource> presenterConfigProvider;
    public Provider<ConfigSource> interactorConfigProvider;
    /**
     * Copied from the Builder last in the constructor; LiveConfigInjector.injectComponent reads it
     * to obtain a bridge session.
     */
    public PopupBridgeHolder popupBridgeHolder;

    /**
     * Holds the module objects the constructor reads field by field; the constructor body ignores
     * moduleHolder, so each holder stays null until assigned directly.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PopupBridgeHolder popupBridgeHolder;
        public WebBridgeHolder webBridgeHolder;
        /**
         * Module the LynxService factory is built from.
         */
        public LynxServiceModule bidPanel;
        public LynxBridgeHolder lynxBridgeHolder;

        public Builder(ModuleHolder moduleHolder) {
        }
    }

    /**
     * Inner (non-static) class, so each instance reads the current providers of the enclosing
     * component; the constructor argument is not used.
     */
    public final class LiveConfigInjector implements CastStateObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LiveConfigInjector(ModuleHolder moduleHolder) {
        }

        /**
         * Resolves a bridge session and stores it in pageState.session, trying two patch hooks
         * before falling back to a fresh HybridStateObserver.
         */
        @Override
        public final void injectComponent(PageState pageState) {
            // A patch that replaces this whole method returns here with nothing injected.
            if (PatchProxy.proxy(new Object[]{pageState}, this, changeQuickRedirect, false, 4970).isSupported) {
                return;
            }
            // Second hook on the inner helper; if it handles the call, the method still returns
            // normally but assigns nothing.
            if (!PatchProxy.proxy(new Object[]{pageState}, this, changeQuickRedirect, false, 4973).isSupported) {
                PopupBridgeHolder popupBridgeHolder = BrowserComponent.this.popupBridgeHolder;
                // Static hook on CallbackHolder receiving the holder; a supported result is used
                // as the session and skips both fallbacks.
                PatchProxyResult sessionResult = PatchProxy.proxy(new Object[]{popupBridgeHolder}, null, CallbackHolder.changeQuickRedirect, true, 5037);
                BridgeApi.BridgeSession session;
                if (sessionResult.isSupported) {
                    session = (BridgeApi.BridgeSession) sessionResult.result;
                } else {
                    // Falls back to the module's default session when no patch supplies one
                    PatchProxyResult moduleResult = PatchProxy.proxy(new Object[0], popupBridgeHolder, PopupBridgeHolder.changeQuickRedirect, false, 5013);
                    // Asks the holder's own hooked method for a session; only when that is
                    // unpatched is a new HybridStateObserver made, so each call may yield a
                    // different instance.
                    if (moduleResult.isSupported) {
                        session = (BridgeApi.BridgeSession) moduleResult.result;
                    } else {
                        session = new HybridStateObserver();
                    }
                    // The message mirrors the non-null contract of a provides method; the check
                    // runs on both the patched and the default session.
                    CoroutineUtils.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
                }
                // Both the static injector hook and the PageState setter hook must decline before
                // the field is written; either one handling it leaves pageState.session untouched.
                if (!PatchProxy.proxy(new Object[]{pageState, session}, null, PageStateInjector.changeQuickRedirect, true, 27692).isSupported
                        && !PatchProxy.proxy(new Object[]{session}, pageState, PageState.changeQuickRedirect, false, 27690).isSupported) {
                    // Kotlin's non-null parameter check fails fast before the write if the session
                    // is null.
                    Intrinsics.checkNotNullParameter(session, "<set-?>");
                    pageState.session = session;
                }
            }
        }

        /**
         * Writes jsBridgeService, webViewHost and webCacheController into the container in that
         * order; each provider.get() runs even when the hooks then skip the write, so the cached
         * instance is created regardless.
         */
        @Override
        public final void injectDataSources(LynxContainer lynxContainer) {
            if (PatchProxy.proxy(new Object[]{lynxContainer}, this, changeQuickRedirect, false, 4969).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{lynxContainer}, this, changeQuickRedirect, false, 4971).isSupported) {
                JsBridgeService jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
                if (!PatchProxy.proxy(new Object[]{lynxContainer, jsBridgeService}, null, LynxContainerInjector.changeQuickRedirect, true, 27596).isSupported
                        && !PatchProxy.proxy(new Object[]{jsBridgeService}, lynxContainer, LynxContainer.changeQuickRedirect, false, 27580).isSupported) {
                    // Each assignment here is guarded by a static injector hook plus a setter hook
                    // on LynxContainer, as in injectComponent.
                    Intrinsics.checkNotNullParameter(jsBridgeService, "<set-?>");
                    lynxContainer.jsBridgeService = jsBridgeService;
                }
                WebViewHost webViewHost = BrowserComponent.this.webViewHostProvider.get();
                if (!PatchProxy.proxy(new Object[]{lynxContainer, webViewHost}, null, LynxContainerInjector.changeQuickRedirect, true, 27595).isSupported
                        && !PatchProxy.proxy(new Object[]{webViewHost}, lynxContainer, LynxContainer.changeQuickRedirect, false, 27569).isSupported) {
                    Intrinsics.checkNotNullParameter(webViewHost, "<set-?>");
                    lynxContainer.webViewHost = webViewHost;
                }
                WebCacheController webCacheController = BrowserComponent.this.webCacheControllerProvider.get();
                // This field has only the static injector hook, with no setter hook or null check,
                // so the provider's value is stored as returned.
                if (!PatchProxy.proxy(new Object[]{lynxContainer, webCacheController}, null, LynxContainerInjector.changeQuickRedirect, true, 27597).isSupported) {
                    lynxContainer.webCacheController = webCacheController;
                }
            }
        }

        /**
         * Resolves the cached bridge service and runs it through the injector hook, the
         * LynxHostView setter hook and the non-null check.
         */
        @Override
        public final void injectConfig(LynxHostView lynxHostView) {
            if (PatchProxy.proxy(new Object[]{lynxHostView}, this, changeQuickRedirect, false, 4974).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{lynxHostView}, this, changeQuickRedirect, false, 4975).isSupported) {
                JsBridgeService jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
                if (!PatchProxy.proxy(new Object[]{lynxHostView, jsBridgeService}, null, LynxHostViewInjector.changeQuickRedirect, true, 27898).isSupported
                        && !PatchProxy.proxy(new Object[]{jsBridgeService}, lynxHostView, LynxHostView.changeQuickRedirect, false, 27890).isSupported) {
                    Intrinsics.checkNotNullParameter(jsBridgeService, "<set-?>");
                }
            }
        }

        /**
         * Gives the fragment the cached LynxService and then the cached JsBridgeService, each
         * behind its own pair of injector and setter hooks.
         */
        @Override
        public final void injectServiceLocators(LiveLynxFragment liveLynxFragment) {
            if (PatchProxy.proxy(new Object[]{liveLynxFragment}, this, changeQuickRedirect, false, 4976).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{liveLynxFragment}, this, changeQuickRedirect, false, 4972).isSupported) {
                LynxService lynxService = BrowserComponent.this.lynxServiceProvider.get();
                if (!PatchProxy.proxy(new Object[]{liveLynxFragment, lynxService}, null, LiveLynxFragmentInjector.changeQuickRedirect, true, 27658).isSupported
                        && !PatchProxy.proxy(new Object[]{lynxService}, liveLynxFragment, LiveLynxFragment.changeQuickRedirect, false, 27624).isSupported) {
                    Intrinsics.checkNotNullParameter(lynxService, "<set-?>");
                    liveLynxFragment.lynxService = lynxService;
                }
                JsBridgeService jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
                if (!PatchProxy.proxy(new Object[]{liveLynxFragment, jsBridgeService}, null, LiveLynxFragmentInjector.changeQuickRedirect, true, 27661).isSupported
                        && !PatchProxy.proxy(new Object[]{jsBridgeService}, liveLynxFragment, LiveLynxFragment.changeQuickRedirect, false, 27645).isSupported) {
                    Intrinsics.checkNotNullParameter(jsBridgeService, "<set-?>");
                    liveLynxFragment.jsBridgeService = jsBridgeService;
                }
            }
        }
    }

    /**
     * Inner injector for bridge widgets, bridge methods, state observers and prefetch; the
     * constructor argument is not used.
     */
    public final class ServiceInjector implements BridgeWidgetListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ServiceInjector(ModuleHolder moduleHolder) {
        }

        /**
         * Fills three widget fields in order: bridge service, state observing service, Gson.
         */
        @Override
        public final void attachWidget(BridgeSupportWidget bridgeSupportWidget) {
            if (PatchProxy.proxy(new Object[]{bridgeSupportWidget}, this, changeQuickRedirect, false, 4966).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{bridgeSupportWidget}, this, changeQuickRedirect, false, 4958).isSupported) {
                // The widget receives the JsBridgeServiceImpl instance itself, not the
                // JsBridgeService built on top of it.
                JsBridgeServiceImpl densityUtil = BrowserComponent.this.densityUtilProvider.get();
                if (!PatchProxy.proxy(new Object[]{bridgeSupportWidget, densityUtil}, null, BridgeSupportWidgetInjector.changeQuickRedirect, true, 6446).isSupported
                        && !PatchProxy.proxy(new Object[]{densityUtil}, bridgeSupportWidget, BridgeSupportWidget.changeQuickRedirect, false, 6443).isSupported) {
                    Intrinsics.checkNotNullParameter(densityUtil, "<set-?>");
                    bridgeSupportWidget.jsBridgeService = densityUtil;
                }
                StateRegistry stateRegistry = BrowserComponent.this.stateRegistryProvider.get();
                if (!PatchProxy.proxy(new Object[]{bridgeSupportWidget, stateRegistry}, null, BridgeSupportWidgetInjector.changeQuickRedirect, true, 6445).isSupported
                        && !PatchProxy.proxy(new Object[]{stateRegistry}, bridgeSupportWidget, BridgeSupportWidget.changeQuickRedirect, false, 6440).isSupported) {
                    Intrinsics.checkNotNullParameter(stateRegistry, "<set-?>");
                    bridgeSupportWidget.stateObservingService = stateRegistry;
                }
                Gson gson = BrowserComponent.this.gsonProvider.get();
                if (!PatchProxy.proxy(new Object[]{bridgeSupportWidget, gson}, null, BridgeSupportWidgetInjector.changeQuickRedirect, true, 6444).isSupported
                        && !PatchProxy.proxy(new Object[]{gson}, bridgeSupportWidget, BridgeSupportWidget.changeQuickRedirect, false, 6439).isSupported) {
                    Intrinsics.checkNotNullParameter(gson, "<set-?>");
                    bridgeSupportWidget.jsGson = gson;
                }
            }
        }

        /**
         * Plain field writes with no per-field hooks or null checks; both values come from the
         * shared cached providers.
         */
        @Override
        public final void onDataEvent(HybridStateObserver hybridStateObserver) {
            if (PatchProxy.proxy(new Object[]{hybridStateObserver}, this, changeQuickRedirect, false, 4959).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{hybridStateObserver}, this, changeQuickRedirect, false, 4960).isSupported) {
                hybridStateObserver.stateObservingService = BrowserComponent.this.stateRegistryProvider.get();
                hybridStateObserver.lynxService = BrowserComponent.this.lynxServiceProvider.get();
            }
        }

        /**
         * Hands the prefetch module a set of ConfigSource providers and the LynxService.
         */
        @Override
        public final void onEventCallback(PrefetchModule prefetchModule) {
            if (PatchProxy.proxy(new Object[]{prefetchModule}, this, changeQuickRedirect, false, 4964).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{prefetchModule}, this, changeQuickRedirect, false, 4965).isSupported) {
                // A patch on the set-building helper may supply the whole set, bypassing both
                // config providers.
                PatchProxyResult contributionsResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4956);
                Set<ConfigSource> contributions;
                if (contributionsResult.isSupported) {
                    contributions = (Set<ConfigSource>) contributionsResult.result;
                } else {
                    // Collects the set contributions of both config sources
                    ArrayList<ConfigSource> list = new ArrayList<>(2);
                    ConfigSource presenterConfig = BrowserComponent.this.presenterConfigProvider.get();
                    CoroutineUtils.checkNotNull(presenterConfig, "Set contributions cannot be null");
                    list.add(presenterConfig);
                    ConfigSource interactorConfig = BrowserComponent.this.interactorConfigProvider.get();
                    CoroutineUtils.checkNotNull(interactorConfig, "Set contributions cannot be null");
                    list.add(interactorConfig);
                    // After both adds size is 2, so the third branch wraps a HashSet copy as
                    // unmodifiable; if both providers return equal objects the set holds one
                    // element. A size of 0 would give emptySet and 1 a singleton.
                    int size = list.size();
                    contributions = size != 0
                            ? size != 1 ? Collections.unmodifiableSet(new HashSet<>(list))
                            : Collections.singleton(list.get(0)) : Collections.emptySet();
                }
                // The set assigned here is unmodifiable in every branch built in this method; a
                // patched set is stored as returned.
                prefetchModule.providers = contributions;
                prefetchModule.lynxService = BrowserComponent.this.lynxServiceProvider.get();
            }
        }

        /**
         * The listener's settingsProvider receives the raw JsBridgeServiceImpl, behind the
         * injector and setter hooks plus a null check.
         */
        @Override
        public final void onLifecycle(LoadFinishListener loadFinishListener) {
            if (PatchProxy.proxy(new Object[]{loadFinishListener}, this, changeQuickRedirect, false, 4967).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{loadFinishListener}, this, changeQuickRedirect, false, 4962).isSupported) {
                JsBridgeServiceImpl densityUtil = BrowserComponent.this.densityUtilProvider.get();
                if (!PatchProxy.proxy(new Object[]{loadFinishListener, densityUtil}, null, LoadFinishListenerInjector.changeQuickRedirect, true, 5143).isSupported
                        && !PatchProxy.proxy(new Object[]{densityUtil}, loadFinishListener, LoadFinishListener.changeQuickRedirect, false, 5133).isSupported) {
                    Intrinsics.checkNotNullParameter(densityUtil, "<set-?>");
                    loadFinishListener.settingsProvider = densityUtil;
                }
            }
        }

        /**
         * Direct write of the cached bridge service, with no per-field hook.
         */
        @Override
        public final void onLynxEvent(PairUserAdapter pairUserAdapter) {
            if (PatchProxy.proxy(new Object[]{pairUserAdapter}, this, changeQuickRedirect, false, 4963).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{pairUserAdapter}, this, changeQuickRedirect, false, 4957).isSupported) {
                pairUserAdapter.jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
            }
        }

        /**
         * Same single direct write as onLynxEvent, into the dialog-removal method's jsBridge
         * field.
         */
        @Override
        public final void onRenderEvent(RemoveCardDialogMethod removeCardDialogMethod) {
            if (PatchProxy.proxy(new Object[]{removeCardDialogMethod}, this, changeQuickRedirect, false, 4954).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{removeCardDialogMethod}, this, changeQuickRedirect, false, 4961).isSupported) {
                removeCardDialogMethod.jsBridge = BrowserComponent.this.jsBridgeServiceProvider.get();
            }
        }

        /**
         * Writes the shared StateRegistry into the method's stateObservingService field.
         */
        @Override
        public final void onStateChange(ObservingStateMethod observingStateMethod) {
            if (PatchProxy.proxy(new Object[]{observingStateMethod}, this, changeQuickRedirect, false, 4955).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{observingStateMethod}, this, changeQuickRedirect, false, 4968).isSupported) {
                Gson gson = BrowserComponent.this.gsonProvider.get();
                observingStateMethod.stateObservingService = BrowserComponent.this.stateRegistryProvider.get();
            }
        }
    }

    /**
     * Inner injector for web-view side objects: launcher, panel controller, dialog, presenter,
     * manager, resource events and the web view.
     */
    public final class WebViewInjector implements WebBridgeListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WebViewInjector(ModuleHolder moduleHolder) {
        }

        /**
         * Resolves the cached WebCacheController, creating it on first use, and passes it through
         * the launcher's injector and setter hooks and the non-null check.
         */
        @Override
        public final void handleCallback(LiveBrowserLauncher liveBrowserLauncher) {
            if (PatchProxy.proxy(new Object[]{liveBrowserLauncher}, this, changeQuickRedirect, false, 4948).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{liveBrowserLauncher}, this, changeQuickRedirect, false, 4942).isSupported) {
                WebCacheController webCacheController = BrowserComponent.this.webCacheControllerProvider.get();
                if (!PatchProxy.proxy(new Object[]{liveBrowserLauncher, webCacheController}, null, LiveBrowserLauncherInjector.changeQuickRedirect, true, 6644).isSupported
                        && !PatchProxy.proxy(new Object[]{webCacheController}, liveBrowserLauncher, LiveBrowserLauncher.changeQuickRedirect, false, 6641).isSupported) {
                    Intrinsics.checkNotNullParameter(webCacheController, "<set-?>");
                }
            }
        }

        /**
         * Three direct writes sharing the component's cached cache controller, manager and bridge
         * service.
         */
        @Override
        public final void handleClientEvent(LivePanelController livePanelController) {
            if (PatchProxy.proxy(new Object[]{livePanelController}, this, changeQuickRedirect, false, 4953).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{livePanelController}, this, changeQuickRedirect, false, 4946).isSupported) {
                livePanelController.webCacheController = BrowserComponent.this.webCacheControllerProvider.get();
                livePanelController.webViewManager = BrowserComponent.this.webViewManagerProvider.get();
                livePanelController.jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
            }
        }

        /**
         * Fills three dialog fields straight from the shared providers without per-field hooks.
         */
        @Override
        public final void handleErrorEvent(WebDialogFragment webDialogFragment) {
            if (PatchProxy.proxy(new Object[]{webDialogFragment}, this, changeQuickRedirect, false, 4952).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{webDialogFragment}, this, changeQuickRedirect, false, 4951).isSupported) {
                webDialogFragment.dialogManager = BrowserComponent.this.webViewManagerProvider.get();
                // Field names and provider types differ here. The dialog's lynxFragmentFactory slot
                // receives the Lynx service, and jsMethodRegistry receives the bridge service.
                webDialogFragment.lynxFragmentFactory = BrowserComponent.this.lynxServiceProvider.get();
                webDialogFragment.jsMethodRegistry = BrowserComponent.this.jsBridgeServiceProvider.get();
            }
        }

        /**
         * Writes the manager, bridge service and cache controller in that order, each fetched just
         * before its guarded write.
         */
        @Override
        public final void handleLoadEvent(WebViewPresenter webViewPresenter) {
            if (PatchProxy.proxy(new Object[]{webViewPresenter}, this, changeQuickRedirect, false, 4940).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{webViewPresenter}, this, changeQuickRedirect, false, 4950).isSupported) {
                WebViewManager webViewManager = BrowserComponent.this.webViewManagerProvider.get();
                if (!PatchProxy.proxy(new Object[]{webViewPresenter, webViewManager}, null, WebViewPresenterInjector.changeQuickRedirect, true, 6736).isSupported
                        && !PatchProxy.proxy(new Object[]{webViewManager}, webViewPresenter, WebViewPresenter.changeQuickRedirect, false, 6729).isSupported) {
                    Intrinsics.checkNotNullParameter(webViewManager, "<set-?>");
                    // The presenter's h5Service field receives the WebViewManager, not the
                    // WebViewHost built from it.
                    webViewPresenter.h5Service = webViewManager;
                }
                JsBridgeService jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
                if (!PatchProxy.proxy(new Object[]{webViewPresenter, jsBridgeService}, null, WebViewPresenterInjector.changeQuickRedirect, true, 6740).isSupported
                        && !PatchProxy.proxy(new Object[]{jsBridgeService}, webViewPresenter, WebViewPresenter.changeQuickRedirect, false, 6723).isSupported) {
                    Intrinsics.checkNotNullParameter(jsBridgeService, "<set-?>");
                    webViewPresenter.jsBridgeService = jsBridgeService;
                }
                WebCacheController webCacheController = BrowserComponent.this.webCacheControllerProvider.get();
                // Like LynxContainer.webCacheController, this field has only the static injector
                // hook and no null check.
                if (!PatchProxy.proxy(new Object[]{webViewPresenter, webCacheController}, null, WebViewPresenterInjector.changeQuickRedirect, true, 6737).isSupported) {
                    webViewPresenter.managerCallback = webCacheController;
                }
            }
        }

        /**
         * Gives the manager the cached bridge service; the cached WebViewManager handed out
         * elsewhere gets its bridge only when this runs on it.
         */
        @Override
        public final void handleNavigation(WebViewManager webViewManager) {
            if (PatchProxy.proxy(new Object[]{webViewManager}, this, changeQuickRedirect, false, 4945).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{webViewManager}, this, changeQuickRedirect, false, 4944).isSupported) {
                webViewManager.jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
            }
        }

        @Override
        public final void handleResourceEvent(ResourceEvent resourceEvent) {
            if (PatchProxy.proxy(new Object[]{resourceEvent}, this, changeQuickRedirect, false, 4941).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{resourceEvent}, this, changeQuickRedirect, false, 4947).isSupported) {
                resourceEvent.jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
            }
        }

        /**
         * Unlike its siblings this returns early on either hook; the effect matches, since the
         * write happens only when neither hook handles the call.
         */
        @Override
        public final void onWebViewReady(SSWebView sSWebView) {
            if (PatchProxy.proxy(new Object[]{sSWebView}, this, changeQuickRedirect, false, 4943).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{sSWebView}, this, changeQuickRedirect, false, 4949).isSupported) {
                return;
            }
            sSWebView.jsBridgeService = BrowserComponent.this.jsBridgeServiceProvider.get();
        }
    }

    /**
     * Builds every provider from the Builder's modules; creation order matters because three
     * factories take a provider made just before them.
     */
    public BrowserComponent(Builder builder, ModuleHolder moduleHolder) {
        // If a patch handles construction, the method returns before any provider is built and the
        // fields keep their default null.
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 4987).isSupported) {
            return;
        }
        // Each factory is taken from its patch hook when one is installed, otherwise created directly
        PatchProxyResult prefetchResult = PatchProxy.proxy(new Object[]{builder.popupBridgeHolder}, null, PrefetchFactory.changeQuickRedirect, true, 5047);
        // Each step asks the factory class's static hook for an instance and otherwise constructs
        // the factory; DoubleCheck.provider then caches the first value get() returns.
        this.webCacheControllerProvider = DoubleCheck.provider(prefetchResult.isSupported ? (PrefetchFactory) prefetchResult.result : new PrefetchFactory(builder.popupBridgeHolder));
        PatchProxyResult modelResult = PatchProxy.proxy(new Object[]{builder.popupBridgeHolder}, null, ModelProvider.changeQuickRedirect, true, 5022);
        // Kept in a local so the ServiceProvider below is built on the same cached provider that
        // the field exposes.
        Provider<JsBridgeServiceImpl> densityUtilProvider = DoubleCheck.provider(modelResult.isSupported ? (ModelProvider) modelResult.result : new ModelProvider(builder.popupBridgeHolder));
        this.densityUtilProvider = densityUtilProvider;
        PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{builder.popupBridgeHolder, densityUtilProvider}, null, ServiceProvider.changeQuickRedirect, true, 5024);
        // Passing the wrapped densityUtilProvider means the JsBridgeService and all direct
        // injections share one JsBridgeServiceImpl.
        this.jsBridgeServiceProvider = DoubleCheck.provider(serviceResult.isSupported ? (ServiceProvider) serviceResult.result : new ServiceProvider(builder.popupBridgeHolder, densityUtilProvider));
        PatchProxyResult settingsResult = PatchProxy.proxy(new Object[]{builder.webBridgeHolder}, null, StoreProvider.changeQuickRedirect, true, 4998);
        // Made from webBridgeHolder and kept in a local because H5ServiceProvider needs it next.
        Provider<WebViewManager> webViewManagerProvider = DoubleCheck.provider(settingsResult.isSupported ? (StoreProvider) settingsResult.result : new StoreProvider(builder.webBridgeHolder));
        this.webViewManagerProvider = webViewManagerProvider;
        PatchProxyResult h5Result = PatchProxy.proxy(new Object[]{builder.webBridgeHolder, webViewManagerProvider}, null, H5ServiceProvider.changeQuickRedirect, true, 4996);
        this.webViewHostProvider = DoubleCheck.provider(h5Result.isSupported ? (H5ServiceProvider) h5Result.result : new H5ServiceProvider(builder.webBridgeHolder, webViewManagerProvider));
        // This fully qualified ServiceProvider is a different class from the one used for the
        // bridge service, and its module is bidPanel.
        PatchProxyResult lynxResult = PatchProxy.proxy(new Object[]{builder.bidPanel}, null, app.services.provider.ServiceProvider.changeQuickRedirect, true, 27702);
        this.lynxServiceProvider = DoubleCheck.provider(lynxResult.isSupported ? (app.services.provider.ServiceProvider) lynxResult.result : new app.services.provider.ServiceProvider(builder.bidPanel));
        PatchProxyResult stateRegistryResult = PatchProxy.proxy(new Object[]{builder.popupBridgeHolder}, null, ConfigProvider.changeQuickRedirect, true, 5040);
        // Kept in a local so StateServiceProvider shares the cached StateRegistry.
        Provider<StateRegistry> stateRegistryProvider = DoubleCheck.provider(stateRegistryResult.isSupported ? (ConfigProvider) stateRegistryResult.result : new ConfigProvider(builder.popupBridgeHolder));
        this.stateRegistryProvider = stateRegistryProvider;
        PatchProxyResult stateServiceResult = PatchProxy.proxy(new Object[]{builder.popupBridgeHolder, stateRegistryProvider}, null, StateServiceProvider.changeQuickRedirect, true, 5046);
        this.bridgeApiProvider = DoubleCheck.provider(stateServiceResult.isSupported ? (StateServiceProvider) stateServiceResult.result : new StateServiceProvider(builder.popupBridgeHolder, stateRegistryProvider));
        PatchProxyResult controllerResult = PatchProxy.proxy(new Object[]{builder.webBridgeHolder}, null, ControllerProvider.changeQuickRedirect, true, 5003);
        // The only factory not wrapped in DoubleCheck.provider.
        this.controllerProvider = controllerResult.isSupported ? (ControllerProvider) controllerResult.result : new ControllerProvider(builder.webBridgeHolder);
        PatchProxyResult gsonResult = PatchProxy.proxy(new Object[]{builder.lynxBridgeHolder}, null, GsonProvider.changeQuickRedirect, true, 5009);
        // Gson comes from lynxBridgeHolder, the only use of that module in the constructor.
        this.gsonProvider = DoubleCheck.provider(gsonResult.isSupported ? (GsonProvider) gsonResult.result : new GsonProvider(builder.lynxBridgeHolder));
        PatchProxyResult presenterResult = PatchProxy.proxy(new Object[]{builder.popupBridgeHolder}, null, PresenterProvider.changeQuickRedirect, true, 5031);
        // The two ConfigSource factories are cached separately; onEventCallback later merges their
        // values into one set.
        this.presenterConfigProvider = DoubleCheck.provider(presenterResult.isSupported ? (PresenterProvider) presenterResult.result : new PresenterProvider(builder.popupBridgeHolder));
        PatchProxyResult interactorResult = PatchProxy.proxy(new Object[]{builder.popupBridgeHolder}, null, InteractorProvider.changeQuickRedirect, true, 5029);
        this.interactorConfigProvider = DoubleCheck.provider(interactorResult.isSupported ? (InteractorProvider) interactorResult.result : new InteractorProvider(builder.popupBridgeHolder));
        // Set last, after every provider; only injectComponent reads it.
        this.popupBridgeHolder = builder.popupBridgeHolder;
    }

    /**
     * Unless patched, each call returns a new WebViewInjector; all such instances read the same
     * cached providers of this component.
     */
    @Override
    public final WebBridgeListener webBridgeListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4981);
        if (result.isSupported) {
            return (WebBridgeListener) result.result;
        }
        return new WebViewInjector(null);
    }

    /**
     * Unless patched, returns a new ServiceInjector bound to this component's providers; null is
     * passed because its constructor ignores the holder.
     */
    @Override
    public final BridgeWidgetListener bridgeWidgetListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4990);
        if (result.isSupported) {
            return (BridgeWidgetListener) result.result;
        }
        return new ServiceInjector(null);
    }

    /**
     * Unless patched, returns a new LiveConfigInjector bound to this component.
     */
    @Override
    public final CastStateObserver castStateObserver() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4978);
        if (result.isSupported) {
            return (CastStateObserver) result.result;
        }
        return new LiveConfigInjector(null);
    }

    /**
     * Both hooks share one condition; if either handles the call, no LynxService is assigned.
     */
    @Override
    public final void injectDebugDialog(HybridDebugDialog hybridDebugDialog) {
        if (!PatchProxy.proxy(new Object[]{hybridDebugDialog}, this, changeQuickRedirect, false, 4979).isSupported && !PatchProxy.proxy(new Object[]{hybridDebugDialog}, this, changeQuickRedirect, false, 4984).isSupported) {
            hybridDebugDialog.lynxService = this.lynxServiceProvider.get();
        }
    }

    /**
     * Passes the ControllerProvider factory object itself, not a value obtained from it, into the
     * builder's dialogProvider field.
     */
    @Override
    public final void injectDialogBuilder(HybridDialogBuilder hybridDialogBuilder) {
        if (!PatchProxy.proxy(new Object[]{hybridDialogBuilder}, this, changeQuickRedirect, false, 4982).isSupported && !PatchProxy.proxy(new Object[]{hybridDialogBuilder}, this, changeQuickRedirect, false, 4983).isSupported) {
            ControllerProvider controllerProvider = this.controllerProvider;
            // Nested hooks: the static RedirectConfig hook is checked first, then the builder's
            // own setter hook, and the write happens only if both decline.
            if (!PatchProxy.proxy(new Object[]{hybridDialogBuilder, controllerProvider}, null, RedirectConfig.changeQuickRedirect, true, 7035).isSupported) {
                if (!PatchProxy.proxy(new Object[]{controllerProvider}, hybridDialogBuilder, HybridDialogBuilder.changeQuickRedirect, false, 7029).isSupported) {
                    Intrinsics.checkNotNullParameter(controllerProvider, "<set-?>");
                    hybridDialogBuilder.dialogProvider = controllerProvider;
                }
            }
        }
    }

    /**
     * Calls five setters in order: prefetch processor, bridge service, H5 service, Lynx service,
     * then a lazy state service; each static hook can skip its setter alone.
     */
    @Override
    public final void injectBrowserService(BrowserServiceImpl browserServiceImpl) {
        if (PatchProxy.proxy(new Object[]{browserServiceImpl}, this, changeQuickRedirect, false, 4986).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{browserServiceImpl}, this, changeQuickRedirect, false, 4977).isSupported) {
            // The get() runs before its hook, so the cached controller is created even if the
            // setter is then skipped.
            WebCacheController webCacheController = this.webCacheControllerProvider.get();
            if (!PatchProxy.proxy(new Object[]{browserServiceImpl, webCacheController}, null, PatchRedirectHolder.changeQuickRedirect, true, 4567).isSupported) {
                browserServiceImpl.setPrefetchProcessor(webCacheController);
            }
            JsBridgeService jsBridgeService = this.jsBridgeServiceProvider.get();
            if (!PatchProxy.proxy(new Object[]{browserServiceImpl, jsBridgeService}, null, PatchRedirectHolder.changeQuickRedirect, true, 4568).isSupported) {
                browserServiceImpl.setJsBridgeService(jsBridgeService);
            }
            WebViewHost webViewHost = this.webViewHostProvider.get();
            if (!PatchProxy.proxy(new Object[]{browserServiceImpl, webViewHost}, null, PatchRedirectHolder.changeQuickRedirect, true, 4569).isSupported) {
                // setH5Service receives the WebViewHost here, whereas WebViewPresenter.h5Service
                // receives the WebViewManager.
                browserServiceImpl.setH5Service(webViewHost);
            }
            LynxService lynxService = this.lynxServiceProvider.get();
            if (!PatchProxy.proxy(new Object[]{browserServiceImpl, lynxService}, null, PatchRedirectHolder.changeQuickRedirect, true, 4570).isSupported) {
                browserServiceImpl.setLynxService(lynxService);
            }
            // DoubleCheck.lazy returns a provider that is already a Lazy unchanged, so this Lazy
            // shares the cached BridgeApi with bridgeApiProvider and builds nothing until its
            // first get().
            Lazy<BridgeApi> stateObservingService = DoubleCheck.lazy(this.bridgeApiProvider);
            if (!PatchProxy.proxy(new Object[]{browserServiceImpl, stateObservingService}, null, PatchRedirectHolder.changeQuickRedirect, true, 4564).isSupported) {
                browserServiceImpl.setStateObservingService(stateObservingService);
            }
        }
    }

    /**
     * Unless either hook handles the call, gives the JSON source the component's single cached
     * Gson instance.
     */
    @Override
    public final void injectJsonSource(JsonSource<Object> jsonSource) {
        if (PatchProxy.proxy(new Object[]{jsonSource}, this, changeQuickRedirect, false, 4980).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{jsonSource}, this, changeQuickRedirect, false, 4989).isSupported) {
            jsonSource.gson = this.gsonProvider.get();
        }
    }
}
