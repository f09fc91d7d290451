/*
 * Builds the gift feature's object graph and injects it into gift service, interceptor and
 * base-service objects through the Robust patch proxy. create() makes a fresh Builder, gives every
 * null module field a new default instance, then runs the constructor. The constructor copies
 * those modules and wraps a ConfigRegistryFactory provider in DoubleCheck. Each inject method then
 * builds every value the same way: a static provider hook that receives the module, then the
 * module's own hook, then a plain new instance, checked for null. A component must exist before
 * any inject method runs, since all three read its module fields.
 */
package app.gift.component;

import dagger.internal.Preconditions;
import app.gift.binding.impl.GiftTrayProvider;
import app.gift.binding.impl.LocateGiftWidgetFactoryImpl;
import app.gift.binding.impl.GiftBinder;
import app.gift.binding.impl.PatchRegistry;
import app.gift.binding.impl.PropBinder;
import app.gift.config.ConfigRegistryFactory;
import app.gift.effect.GiftInterceptor;
import app.gift.factory.GiftBannerType;
import app.gift.factory.GiftServiceImpl;
import app.gift.factory.ModuleHolder;
import gift.panel.adapter.GiftPanelPatchHolder;
import gift.panel.adapter.LiveGiftPanelFactory;
import gift.panel.adapter.alt.GiftPanelAdapterPatchHolder;
import gift.panel.adapter.alt.SimpleGiftPanelFactory;
import app.gift.panel.anim.FastGiftViewProvider;
import app.gift.panel.anim.GiftPanelProvider;
import app.gift.panel.anim.GiftViewCreator;
import app.gift.panel.anim.RedirectHolder;
import app.gift.panel.anim.RedirectHolderProvider;
import app.gift.factory.GiftPlugin.GiftPluginFactory;
import app.gift.provider.GiftModelProvider;
import app.gift.provider.MultiPlayerPatchHolder;
import app.gift.provider.MultiPlayerWidgetProvider;
import app.gift.special.factory.CustomGiftViewFactory;
import app.gift.special.factory.GiftFactoryRedirect;
import app.gift.special.factory.GiftFactoryRedirectProvider;
import app.gift.view2.BusinessHolderFactory;
import app.gift.view2.GiftDialogFactory;
import app.gift.view2.ViewModelFactory;
import app.gift.view2.LocateGiftWidgetFactory;
import app.gift.view2.WidgetClassProvider;
import app.gift.view2.ViewFactory;
import app.calnevio.MessageInterceptor;
import gift.filter.factory.GiftFilterConfig;
import gift.filter.factory.GiftFilterConfigProvider;
import gift.filter.factory.GiftFilterFactory;
import gift.panel.factory.PanelFactory;
import gift.panel.factory.PanelFactoryPatch;
import gift.panel.factory.PanelFactoryPatchProvider;
import gift.panel.factory.SecondPanelFactory;
import gift.panel.factory.SecondPanelFactoryPatch;
import gift.panel.factory.SecondPanelFactoryPatchProvider;
import live.gift.factory.GiftViewProvider;
import live.gift.factory.GiftDialogProvider;
import live.gift.factory.GiftWidgetProvider;
import live.sdk.core.feature.gift.presenter.factory.GiftDialogFactoryProvider;
import live.gift.factory.GiftRedirectHolder;
import live.sdk.core.feature.gift.presenter.factory.PanelFactoryProvider;
import live.gift.factory.GiftStateHolder;
import live.sdk.core.feature.gift.presenter.factory.ViewModelFactoryProvider;
import live.gift.interactgift.plugin.ChangeQuickRedirectHolder;
import live.gift.interactgift.plugin.PlayerFactory;
import live.gift.interactgift.plugin.GiftPluginProvider;
import live.gift.panel.asset.factory.GiftPanelFactory;
import live.gift.panel.asset.factory.PanelFactoryHolder;
import live.gift.panel.asset.factory.FeedFactory;
import live.gift.registry.holder.GiftConfigProvider;
import live.gift.registry.holder.RegistryHolder;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Map;

// Every step first asks the Robust patch proxy; a supported result replaces the generated code.
public final class DaggerGiftComponent implements GiftServiceInjector {
    /**
     * Static redirect handle passed to PatchProxy.proxy by the constructor, create() and the three
     * inject methods. When the returned result is supported, the patched result replaces the code
     * that would otherwise run for that step.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Module fields copied from the Builder. Each one is passed to a static provider hook and then
     * serves as the receiver of its own hook. create() makes all of them non-null, but a component
     * built through the public constructor from a hand-filled Builder keeps whatever nulls that
     * Builder held.
     */
    public PanelFactoryHolder panelFactoryHolder;
    public GiftFilterConfig giftFilterConfig;
    public ChangeQuickRedirectHolder changeQuickRedirectHolder;
    public GiftFactoryRedirect giftFactoryRedirect;
    public RedirectHolder redirectHolder;
    public PanelFactoryPatch panelFactoryPatch;
    public SecondPanelFactoryPatch secondPanelFactoryPatch;
    public gift.panel.adapter.RedirectHolder portalRedirectHolder;
    public gift.panel.adapter.alt.RedirectHolder redPacketRedirectHolder;
    public PatchRegistry patchRegistry;
    /**
     * Built once in the constructor and read in injectGiftService. DoubleCheck memoizes, so the
     * ConfigRegistryFactory is created on the first get() and every later injection shares that
     * same instance.
     */
    public javax.inject.Provider<ConfigRegistryFactory> configRegistryFactoryProvider;
    public GiftStateHolder giftStateHolder;
    public GiftRedirectHolder giftRedirectHolder;
    public MultiPlayerPatchHolder multiPlayerPatchHolder;
    /**
     * Only injectGiftInfo reads this module, to provide the single MessageInterceptor placed in
     * the interceptor map.
     */
    public MessagePatchStore messagePatchStore;

    /**
     * When hook 62217 is supported, nothing is copied. Every field then keeps its default null, so
     * later injections reach their throw null branches or call get() on a null provider.
     */
    public DaggerGiftComponent(Builder builder) {
        if (!PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 62217).isSupported) {
            this.panelFactoryHolder = builder.panelFactoryHolder;
            this.giftFilterConfig = builder.giftFilterConfig;
            this.changeQuickRedirectHolder = builder.changeQuickRedirectHolder;
            this.giftFactoryRedirect = builder.giftFactoryRedirect;
            this.redirectHolder = builder.redirectHolder;
            this.panelFactoryPatch = builder.panelFactoryPatch;
            this.secondPanelFactoryPatch = builder.secondPanelFactoryPatch;
            this.portalRedirectHolder = builder.portalRedirectHolder;
            this.redPacketRedirectHolder = builder.redPacketRedirectHolder;
            this.patchRegistry = builder.patchRegistry;
            // registryHolder is not stored on the component. Its only use is building the config
            // provider below, so later code cannot reach it again.
            RegistryHolder registryHolder = builder.registryHolder;
            // A static hook on GiftConfigProvider may supply the provider object itself. Otherwise
            // a new GiftConfigProvider is built around registryHolder. Either result is then
            // wrapped the same way.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{registryHolder}, null, GiftConfigProvider.changeQuickRedirect, true,
                    61919);
            // DoubleCheck.provider wraps whichever provider was chosen. This turns repeated get()
            // calls into one lazily created, shared ConfigRegistryFactory per component.
            this.configRegistryFactoryProvider = dagger.internal.DoubleCheck.provider(proxy.isSupported ? (GiftConfigProvider) proxy.result : new GiftConfigProvider(registryHolder));
            this.giftStateHolder = builder.giftStateHolder;
            this.giftRedirectHolder = builder.giftRedirectHolder;
            this.multiPlayerPatchHolder = builder.multiPlayerPatchHolder;
            this.messagePatchStore = builder.messagePatchStore;
        }
    }

    /**
     * Entry point for obtaining the injector. When static hook 62223 is supported, its result is
     * returned directly and no Builder or defaults are created.
     */
    public static GiftServiceInjector create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 62223);
        if (proxy.isSupported) {
            return (GiftServiceInjector) proxy.result;
        }
        Builder builder = new Builder();
        // This is the Builder's own build hook. If it is supported, its result becomes the
        // injector and none of the default filling or construction below runs.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], builder, Builder.changeQuickRedirect, false, 62199);
        GiftServiceInjector giftServiceInjector;
        if (proxy2.isSupported) {
            giftServiceInjector = (GiftServiceInjector) proxy2.result;
        } else {
            // The Builder was created just above with all 15 fields null, so every check here
            // passes and each field gets a fresh default. For example, the 15 checks produce 15
            // new module objects, and every field on the component ends up non-null.
            if (builder.panelFactoryHolder == null) {
                builder.panelFactoryHolder = new PanelFactoryHolder();
            }
            if (builder.giftFilterConfig == null) {
                builder.giftFilterConfig = new GiftFilterConfig();
            }
            if (builder.changeQuickRedirectHolder == null) {
                builder.changeQuickRedirectHolder = new ChangeQuickRedirectHolder();
            }
            if (builder.giftFactoryRedirect == null) {
                builder.giftFactoryRedirect = new GiftFactoryRedirect();
            }
            if (builder.redirectHolder == null) {
                builder.redirectHolder = new RedirectHolder();
            }
            if (builder.panelFactoryPatch == null) {
                builder.panelFactoryPatch = new PanelFactoryPatch();
            }
            if (builder.secondPanelFactoryPatch == null) {
                builder.secondPanelFactoryPatch = new SecondPanelFactoryPatch();
            }
            if (builder.portalRedirectHolder == null) {
                builder.portalRedirectHolder = new gift.panel.adapter.RedirectHolder();
            }
            if (builder.redPacketRedirectHolder == null) {
                builder.redPacketRedirectHolder = new gift.panel.adapter.alt.RedirectHolder();
            }
            if (builder.patchRegistry == null) {
                builder.patchRegistry = new PatchRegistry();
            }
            if (builder.registryHolder == null) {
                builder.registryHolder = new RegistryHolder();
            }
            if (builder.giftStateHolder == null) {
                builder.giftStateHolder = new GiftStateHolder();
            }
            if (builder.giftRedirectHolder == null) {
                builder.giftRedirectHolder = new GiftRedirectHolder();
            }
            if (builder.multiPlayerPatchHolder == null) {
                builder.multiPlayerPatchHolder = new MultiPlayerPatchHolder();
            }
            if (builder.messagePatchStore == null) {
                builder.messagePatchStore = new MessagePatchStore();
            }
            // The constructor copies the now-complete Builder. It also builds the DoubleCheck
            // config provider, so its own hook 62217 is the last chance to skip that work.
            giftServiceInjector = new DaggerGiftComponent(builder);
        }
        return giftServiceInjector;
    }

    /**
     * Sets giftInterceptor.messageInterceptors to a one-entry map. Hook 62218 can replace the
     * whole method, hook 62222 can replace the assignment, and hook 62221 can supply the map
     * itself. Only when all three are unsupported is the interceptor built from messagePatchStore.
     */
    @Override
    public void injectGiftInfo(GiftInterceptor giftInterceptor) {
        if (PatchProxy.proxy(new Object[]{giftInterceptor}, this, changeQuickRedirect, false, 62218).isSupported) {
            return;
        }
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{giftInterceptor}, this, changeQuickRedirect, false, 62222);
        if (proxy.isSupported) {
            GiftInterceptor patchedInterceptor = (GiftInterceptor) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62221);
            Map map;
            if (proxy2.isSupported) {
                map = (Map) proxy2.result;
            } else {
                // The field is read into a local so that the static hook, the null check and the
                // module hook all see the same reference.
                MessagePatchStore messagePatchStore = this.messagePatchStore;
                // The static provider hook on GiftFactoryHolder receives the module. Its result is
                // used as is, without the null check applied to the module path below.
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{messagePatchStore}, null, GiftFactoryHolder.changeQuickRedirect, true, 62234);
                MessageInterceptor messageInterceptor;
                if (proxy3.isSupported) {
                    messageInterceptor = (MessageInterceptor) proxy3.result;
                } else {
                    // throw null raises a NullPointerException. After create() this is reachable
                    // only if the constructor hook skipped copying, or if the component was built
                    // directly from a Builder whose field was null.
                    if (messagePatchStore == null) {
                        throw null;
                    }
                    // The module's own hook is tried next. If it is unsupported, the default
                    // MessageListenerAdapter instance is used.
                    PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], messagePatchStore, MessagePatchStore.changeQuickRedirect, false, 62230);
                    if (proxy4.isSupported) {
                        messageInterceptor = (MessageInterceptor) proxy4.result;
                    } else {
                        messageInterceptor = new MessageListenerAdapter();
                    }
                    // checkNotNull throws a NullPointerException with this message when the module
                    // hook returned null. A null therefore fails here rather than being stored in
                    // the map.
                    Preconditions.checkNotNull(messageInterceptor, "Cannot return null from a non-@Nullable @Provides method");
                }
                // Collections.singletonMap gives an immutable map with exactly one entry, keyed by
                // the MessageListenerAdapter class. Assigning it replaces any map the interceptor
                // held before.
                map = Collections.singletonMap(MessageListenerAdapter.class, messageInterceptor);
            }
            giftInterceptor.messageInterceptors = map;
        }
    }

    /**
     * Fills six fields of the GiftService in a fixed order: config factory, view factory map,
     * guide dialog factory, guide presenter factory, comment guide view factory and multi-player
     * factory. Hook 62216 can replace the whole method, and hook 62213 can replace every
     * assignment.
     */
    @Override
    public void injectGiftService(GiftService giftService) {
        if (PatchProxy.proxy(new Object[]{giftService}, this, changeQuickRedirect, false, 62216).isSupported) {
            return;
        }
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{giftService}, this, changeQuickRedirect, false, 62213);
        if (proxy.isSupported) {
            GiftService patchedService = (GiftService) proxy.result;
        } else {
            // This is the first use of the memoized provider. If two GiftService objects are
            // injected from one component, both receive the same ConfigRegistryFactory instance.
            giftService.mGiftConfigFactory = this.configRegistryFactoryProvider.get();
            // Hook 62215 can supply the whole view factory map. Otherwise it is built from
            // redirectHolder with a single "fast_gift" entry.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62215);
            Map map;
            if (proxy2.isSupported) {
                map = (Map) proxy2.result;
            } else {
                // injectGiftBase also reads this redirectHolder module, for its TYPE_FAST_GIFT
                // entry. That path goes through a different static provider and a different module
                // hook (61701 rather than 61702), and its default is GiftPanelProvider instead of
                // GiftViewCreator.
                RedirectHolder redirectHolder = this.redirectHolder;
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{redirectHolder}, null,
                        FastGiftViewProvider.changeQuickRedirect, true, 61708);
                ViewFactory viewFactory;
                if (proxy3.isSupported) {
                    viewFactory = (ViewFactory) proxy3.result;
                } else {
                    if (redirectHolder == null) {
                        throw null;
                    }
                    PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], redirectHolder,
                            RedirectHolder.changeQuickRedirect, false, 61702);
                    if (proxy4.isSupported) {
                        viewFactory = (ViewFactory) proxy4.result;
                    } else {
                        viewFactory = new GiftViewCreator();
                    }
                    Preconditions.checkNotNull(viewFactory, "Cannot return null from a non-@Nullable @Provides method");
                }
                // The map is an immutable single entry keyed by the string "fast_gift". Callers
                // looking up any other key get null from it.
                map = Collections.singletonMap("fast_gift", viewFactory);
            }
            giftService.mViewFactoryMap = map;
            // giftStateHolder backs two provisions. Here its hook 61751 yields the guide dialog
            // factory, while hook 61752 below yields the guide presenter factory, so one module
            // serves both fields.
            GiftStateHolder giftStateHolder = this.giftStateHolder;
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{giftStateHolder}, null, GiftDialogFactoryProvider.changeQuickRedirect,
                    true, 61753);
            GiftDialogFactory guideDialogFactory;
            if (proxy3.isSupported) {
                guideDialogFactory = (GiftDialogFactory) proxy3.result;
            } else {
                // As in the other provisions, a null module reaches this only when the constructor
                // did not copy the Builder's value.
                if (giftStateHolder == null) {
                    throw null;
                }
                PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], giftStateHolder, GiftStateHolder.changeQuickRedirect,
                        false, 61751);
                if (proxy4.isSupported) {
                    guideDialogFactory = (GiftDialogFactory) proxy4.result;
                } else {
                    // This is the default guide dialog factory, used when neither the
                    // GiftDialogFactoryProvider hook nor the module hook is supported.
                    guideDialogFactory = new GiftDialogProvider();
                }
                Preconditions.checkNotNull(guideDialogFactory, "Cannot return null from a non-@Nullable @Provides method");
            }
            giftService.mGuideDialogFactory = guideDialogFactory;
            // The field is read again rather than reusing the earlier local. The result is the
            // same, since nothing in between assigns giftStateHolder.
            GiftStateHolder giftStateHolder2 = this.giftStateHolder;
            // The static hook here belongs to ViewModelFactoryProvider, not
            // GiftDialogFactoryProvider. A patch can therefore override the presenter factory
            // without touching the dialog factory.
            PatchProxyResult proxy5 = PatchProxy.proxy(new Object[]{giftStateHolder2}, null, ViewModelFactoryProvider.changeQuickRedirect,
                    true, 61760);
            ViewModelFactory guidePresenterFactory;
            if (proxy5.isSupported) {
                guidePresenterFactory = (ViewModelFactory) proxy5.result;
            } else {
                if (giftStateHolder2 == null) {
                    throw null;
                }
                PatchProxyResult proxy6 = PatchProxy.proxy(new Object[0], giftStateHolder2, GiftStateHolder.changeQuickRedirect,
                        false, 61752);
                if (proxy6.isSupported) {
                    guidePresenterFactory = (ViewModelFactory) proxy6.result;
                } else {
                    // GiftWidgetProvider is the default ViewModelFactory assigned to
                    // mGuidePresenterFactory.
                    guidePresenterFactory = new GiftWidgetProvider();
                }
                Preconditions.checkNotNull(guidePresenterFactory, "Cannot return null from a non-@Nullable @Provides method");
            }
            giftService.mGuidePresenterFactory = guidePresenterFactory;
            // giftRedirectHolder supplies the comment guide view factory, typed as
            // app.gift.view2.PanelFactory. That type is distinct from the imported
            // gift.panel.factory.PanelFactory used for the TYPE_BANNER plugin.
            GiftRedirectHolder giftRedirectHolder = this.giftRedirectHolder;
            PatchProxyResult proxy7 = PatchProxy.proxy(new Object[]{giftRedirectHolder}, null, PanelFactoryProvider.changeQuickRedirect,
                    true, 61746);
            app.gift.view2.PanelFactory commentGiftGuideViewFactory;
            if (proxy7.isSupported) {
                commentGiftGuideViewFactory = (app.gift.view2.PanelFactory) proxy7.result;
            } else {
                if (giftRedirectHolder == null) {
                    throw null;
                }
                PatchProxyResult proxy8 = PatchProxy.proxy(new Object[0], giftRedirectHolder, GiftRedirectHolder.changeQuickRedirect,
                        false, 61744);
                if (proxy8.isSupported) {
                    commentGiftGuideViewFactory = (app.gift.view2.PanelFactory) proxy8.result;
                } else {
                    // GiftViewProvider is the default for mCommentGiftGuideViewFactory when
                    // neither hook 61746 nor hook 61744 is supported.
                    commentGiftGuideViewFactory = new GiftViewProvider();
                }
                Preconditions.checkNotNull(commentGiftGuideViewFactory, "Cannot return null from a non-@Nullable @Provides method");
            }
            giftService.mCommentGiftGuideViewFactory = commentGiftGuideViewFactory;
            // multiPlayerPatchHolder is the last provision. It assigns a WidgetClassProvider to
            // mMultiPlayerFactory, after which the method returns with all six fields set.
            MultiPlayerPatchHolder multiPlayerPatchHolder = this.multiPlayerPatchHolder;
            PatchProxyResult proxy9 = PatchProxy.proxy(new Object[]{multiPlayerPatchHolder}, null, GiftModelProvider.changeQuickRedirect,
                    true, 62095);
            WidgetClassProvider multiPlayerFactory;
            if (proxy9.isSupported) {
                multiPlayerFactory = (WidgetClassProvider) proxy9.result;
            } else {
                if (multiPlayerPatchHolder == null) {
                    throw null;
                }
                PatchProxyResult proxy10 = PatchProxy.proxy(new Object[0], multiPlayerPatchHolder, MultiPlayerPatchHolder.changeQuickRedirect,
                        false, 62093);
                if (proxy10.isSupported) {
                    multiPlayerFactory = (WidgetClassProvider) proxy10.result;
                } else {
                    // MultiPlayerWidgetProvider is the default when the GiftModelProvider hook and
                    // the module's own hook are both unsupported.
                    multiPlayerFactory = new MultiPlayerWidgetProvider();
                }
                Preconditions.checkNotNull(multiPlayerFactory, "Cannot return null from a non-@Nullable @Provides method");
            }
            giftService.mMultiPlayerFactory = multiPlayerFactory;
        }
    }

    /**
     * Fills three fields of GiftServiceImpl in order: pluginFactoryMap, locateGiftWidgetFactory
     * and businessHolderFactory. Hook 62220 can replace the whole method.
     */
    @Override
    public void injectGiftBase(GiftServiceImpl giftServiceImpl) {
        if (PatchProxy.proxy(new Object[]{giftServiceImpl}, this, changeQuickRedirect, false, 62220).isSupported) {
            return;
        }
        // When hook 62219 is supported, its result is not used, so pluginFactoryMap,
        // locateGiftWidgetFactory and businessHolderFactory stay unassigned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{giftServiceImpl}, this, changeQuickRedirect, false, 62219);
        if (proxy.isSupported) {
            GiftServiceImpl patchedServiceImpl = (GiftServiceImpl) proxy.result;
        } else {
            // Hook 62224 can supply the complete plugin map. Otherwise nine banner-type entries
            // are assembled, each from its own module through a static provider hook, then a
            // module hook, then a default factory.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62224);
            Map map;
            if (proxy2.isSupported) {
                map = (Map) proxy2.result;
            } else {
                // Dagger's MapBuilder is presized for the nine puts that follow and keeps
                // insertion order. build() returns an unmodifiable map, so later code cannot add
                // plugin types to it.
                dagger.internal.MapBuilder<GiftBannerType, GiftPluginFactory> mapBuilder = dagger.internal.MapBuilder.newMapBuilder(9);
                // Entry 1 of 9: TYPE_LYNX_BANNER comes from panelFactoryHolder through
                // FeedFactory's static hook, with GiftPanelFactory as the default.
                GiftBannerType giftBannerType = GiftBannerType.TYPE_LYNX_BANNER;
                PanelFactoryHolder panelFactoryHolder = this.panelFactoryHolder;
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{panelFactoryHolder}, null,
                        FeedFactory.changeQuickRedirect, true, 61914);
                GiftPluginFactory pluginFactory;
                if (proxy3.isSupported) {
                    pluginFactory = (GiftPluginFactory) proxy3.result;
                } else {
                    if (panelFactoryHolder == null) {
                        throw null;
                    }
                    PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], panelFactoryHolder, PanelFactoryHolder.changeQuickRedirect,
                            false, 61911);
                    if (proxy4.isSupported) {
                        pluginFactory = (GiftPluginFactory) proxy4.result;
                    } else {
                        pluginFactory = new GiftPanelFactory();
                    }
                    // Only a value from the module hook or the default reaches this check. A value
                    // from the static FeedFactory hook is put into the map without it.
                    Preconditions.checkNotNull(pluginFactory, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType, pluginFactory);
                // Entry 2: TYPE_DEFAULT_BANNER comes from giftFilterConfig, with GiftFilterFactory
                // as the default.
                GiftBannerType giftBannerType2 = GiftBannerType.TYPE_DEFAULT_BANNER;
                GiftFilterConfig giftFilterConfig = this.giftFilterConfig;
                PatchProxyResult proxy5 = PatchProxy.proxy(new Object[]{giftFilterConfig}, null,
                        GiftFilterConfigProvider.changeQuickRedirect, true, 61487);
                GiftPluginFactory pluginFactory2;
                if (proxy5.isSupported) {
                    pluginFactory2 = (GiftPluginFactory) proxy5.result;
                } else {
                    if (giftFilterConfig == null) {
                        throw null;
                    }
                    PatchProxyResult proxy6 = PatchProxy.proxy(new Object[0], giftFilterConfig, GiftFilterConfig.changeQuickRedirect,
                            false, 61486);
                    if (proxy6.isSupported) {
                        pluginFactory2 = (GiftPluginFactory) proxy6.result;
                    } else {
                        pluginFactory2 = new GiftFilterFactory();
                    }
                    Preconditions.checkNotNull(pluginFactory2, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType2, pluginFactory2);
                // Entry 3: TYPE_INTERACT_GIFT comes from changeQuickRedirectHolder through
                // PlayerFactory's static hook, with GiftPluginProvider as the default.
                GiftBannerType giftBannerType3 = GiftBannerType.TYPE_INTERACT_GIFT;
                ChangeQuickRedirectHolder changeQuickRedirectHolder = this.changeQuickRedirectHolder;
                PatchProxyResult proxy7 = PatchProxy.proxy(new Object[]{changeQuickRedirectHolder}, null,
                        PlayerFactory.changeQuickRedirect, true, 61834);
                GiftPluginFactory pluginFactory3;
                if (proxy7.isSupported) {
                    pluginFactory3 = (GiftPluginFactory) proxy7.result;
                } else {
                    if (changeQuickRedirectHolder == null) {
                        throw null;
                    }
                    PatchProxyResult proxy8 = PatchProxy.proxy(new Object[0], changeQuickRedirectHolder, ChangeQuickRedirectHolder.changeQuickRedirect,
                            false, 61831);
                    if (proxy8.isSupported) {
                        pluginFactory3 = (GiftPluginFactory) proxy8.result;
                    } else {
                        pluginFactory3 = new GiftPluginProvider();
                    }
                    Preconditions.checkNotNull(pluginFactory3, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType3, pluginFactory3);
                // Entry 4: TYPE_BIG_GIFT comes from giftFactoryRedirect, with
                // CustomGiftViewFactory as the default.
                GiftBannerType giftBannerType4 = GiftBannerType.TYPE_BIG_GIFT;
                GiftFactoryRedirect giftFactoryRedirect = this.giftFactoryRedirect;
                PatchProxyResult proxy9 = PatchProxy.proxy(new Object[]{giftFactoryRedirect}, null,
                        GiftFactoryRedirectProvider.changeQuickRedirect, true, 61407);
                GiftPluginFactory pluginFactory4;
                if (proxy9.isSupported) {
                    pluginFactory4 = (GiftPluginFactory) proxy9.result;
                } else {
                    if (giftFactoryRedirect == null) {
                        throw null;
                    }
                    PatchProxyResult proxy10 = PatchProxy.proxy(new Object[0], giftFactoryRedirect,
                            GiftFactoryRedirect.changeQuickRedirect, false, 61406);
                    if (proxy10.isSupported) {
                        pluginFactory4 = (GiftPluginFactory) proxy10.result;
                    } else {
                        pluginFactory4 = new CustomGiftViewFactory();
                    }
                    Preconditions.checkNotNull(pluginFactory4, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType4, pluginFactory4);
                // Entry 5: TYPE_FAST_GIFT reuses the redirectHolder module that injectGiftService
                // also reads. Here hook 61701 decides, with GiftPanelProvider as the default.
                GiftBannerType giftBannerType5 = GiftBannerType.TYPE_FAST_GIFT;
                RedirectHolder redirectHolder = this.redirectHolder;
                PatchProxyResult proxy11 = PatchProxy.proxy(new Object[]{redirectHolder}, null,
                        RedirectHolderProvider.changeQuickRedirect, true, 61703);
                GiftPluginFactory pluginFactory5;
                if (proxy11.isSupported) {
                    pluginFactory5 = (GiftPluginFactory) proxy11.result;
                } else {
                    if (redirectHolder == null) {
                        throw null;
                    }
                    PatchProxyResult proxy12 = PatchProxy.proxy(new Object[0], redirectHolder,
                            RedirectHolder.changeQuickRedirect, false, 61701);
                    if (proxy12.isSupported) {
                        pluginFactory5 = (GiftPluginFactory) proxy12.result;
                    } else {
                        pluginFactory5 = new GiftPanelProvider();
                    }
                    Preconditions.checkNotNull(pluginFactory5, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType5, pluginFactory5);
                // Entry 6: TYPE_BANNER comes from panelFactoryPatch, and its default is
                // gift.panel.factory.PanelFactory.
                GiftBannerType giftBannerType6 = GiftBannerType.TYPE_BANNER;
                PanelFactoryPatch panelFactoryPatch = this.panelFactoryPatch;
                PatchProxyResult proxy13 = PatchProxy.proxy(new Object[]{panelFactoryPatch}, null,
                        PanelFactoryPatchProvider.changeQuickRedirect, true, 61391);
                GiftPluginFactory pluginFactory6;
                if (proxy13.isSupported) {
                    pluginFactory6 = (GiftPluginFactory) proxy13.result;
                } else {
                    if (panelFactoryPatch == null) {
                        throw null;
                    }
                    PatchProxyResult proxy14 = PatchProxy.proxy(new Object[0], panelFactoryPatch,
                            PanelFactoryPatch.changeQuickRedirect, false, 61387);
                    if (proxy14.isSupported) {
                        pluginFactory6 = (GiftPluginFactory) proxy14.result;
                    } else {
                        pluginFactory6 = new PanelFactory();
                    }
                    Preconditions.checkNotNull(pluginFactory6, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType6, pluginFactory6);
                // Entry 7: TYPE_PROP_POPULAR_CARD comes from secondPanelFactoryPatch, with
                // SecondPanelFactory as the default.
                GiftBannerType giftBannerType7 = GiftBannerType.TYPE_PROP_POPULAR_CARD;
                SecondPanelFactoryPatch secondPanelFactoryPatch = this.secondPanelFactoryPatch;
                PatchProxyResult proxy15 = PatchProxy.proxy(new Object[]{secondPanelFactoryPatch}, null,
                        SecondPanelFactoryPatchProvider.changeQuickRedirect, true, 61394);
                GiftPluginFactory pluginFactory7;
                if (proxy15.isSupported) {
                    pluginFactory7 = (GiftPluginFactory) proxy15.result;
                } else {
                    if (secondPanelFactoryPatch == null) {
                        throw null;
                    }
                    PatchProxyResult proxy16 = PatchProxy.proxy(new Object[0], secondPanelFactoryPatch,
                            SecondPanelFactoryPatch.changeQuickRedirect, false, 61393);
                    if (proxy16.isSupported) {
                        pluginFactory7 = (GiftPluginFactory) proxy16.result;
                    } else {
                        pluginFactory7 = new SecondPanelFactory();
                    }
                    Preconditions.checkNotNull(pluginFactory7, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType7, pluginFactory7);
                // Entry 8: TYPE_PORTAL_GIFT comes from the gift.panel.adapter RedirectHolder
                // module, with LiveGiftPanelFactory as the default.
                GiftBannerType giftBannerType8 = GiftBannerType.TYPE_PORTAL_GIFT;
                gift.panel.adapter.RedirectHolder portalRedirectHolder = this.portalRedirectHolder;
                PatchProxyResult proxy17 = PatchProxy.proxy(new Object[]{portalRedirectHolder}, null,
                        GiftPanelPatchHolder.changeQuickRedirect, true, 66745);
                GiftPluginFactory pluginFactory8;
                if (proxy17.isSupported) {
                    pluginFactory8 = (GiftPluginFactory) proxy17.result;
                } else {
                    if (portalRedirectHolder == null) {
                        throw null;
                    }
                    PatchProxyResult proxy18 = PatchProxy.proxy(new Object[0], portalRedirectHolder,
                            gift.panel.adapter.RedirectHolder.changeQuickRedirect, false, 66744);
                    if (proxy18.isSupported) {
                        pluginFactory8 = (GiftPluginFactory) proxy18.result;
                    } else {
                        pluginFactory8 = new LiveGiftPanelFactory();
                    }
                    Preconditions.checkNotNull(pluginFactory8, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType8, pluginFactory8);
                // Entry 9: TYPE_RED_PACKET comes from the gift.panel.adapter.alt RedirectHolder
                // module, with SimpleGiftPanelFactory as the default.
                GiftBannerType giftBannerType9 = GiftBannerType.TYPE_RED_PACKET;
                gift.panel.adapter.alt.RedirectHolder redPacketRedirectHolder = this.redPacketRedirectHolder;
                PatchProxyResult proxy19 = PatchProxy.proxy(new Object[]{redPacketRedirectHolder}, null,
                        GiftPanelAdapterPatchHolder.changeQuickRedirect, true, 66757);
                GiftPluginFactory pluginFactory9;
                if (proxy19.isSupported) {
                    pluginFactory9 = (GiftPluginFactory) proxy19.result;
                } else {
                    if (redPacketRedirectHolder == null) {
                        throw null;
                    }
                    PatchProxyResult proxy20 = PatchProxy.proxy(new Object[0], redPacketRedirectHolder, gift.panel.adapter.alt.RedirectHolder.changeQuickRedirect,
                            false, 66754);
                    if (proxy20.isSupported) {
                        pluginFactory9 = (GiftPluginFactory) proxy20.result;
                    } else {
                        pluginFactory9 = new SimpleGiftPanelFactory();
                    }
                    Preconditions.checkNotNull(pluginFactory9, "Cannot return null from a non-@Nullable @Provides method");
                }
                mapBuilder.put(giftBannerType9, pluginFactory9);
                // All nine puts are done, so the built map holds one factory per banner-type key
                // listed above.
                map = mapBuilder.build();
            }
            // This assignment replaces any pluginFactoryMap the target held, whether the map came
            // from hook 62224 or from the builder above.
            giftServiceImpl.pluginFactoryMap = map;
            // patchRegistry backs two provisions: module hook 66851 gives the
            // LocateGiftWidgetFactory, and module hook 66850 further down gives the
            // BusinessHolderFactory.
            PatchRegistry patchRegistry = this.patchRegistry;
            PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{patchRegistry}, null, GiftBinder.changeQuickRedirect,
                    true, 66855);
            LocateGiftWidgetFactory locateGiftWidgetFactory;
            if (proxy3.isSupported) {
                locateGiftWidgetFactory = (LocateGiftWidgetFactory) proxy3.result;
            } else {
                if (patchRegistry == null) {
                    throw null;
                }
                PatchProxyResult proxy4 = PatchProxy.proxy(new Object[0], patchRegistry, PatchRegistry.changeQuickRedirect,
                        false, 66851);
                if (proxy4.isSupported) {
                    locateGiftWidgetFactory = (LocateGiftWidgetFactory) proxy4.result;
                } else {
                    // LocateGiftWidgetFactoryImpl is the default when neither the GiftBinder hook
                    // nor hook 66851 is supported.
                    locateGiftWidgetFactory = new LocateGiftWidgetFactoryImpl();
                }
                Preconditions.checkNotNull(locateGiftWidgetFactory, "Cannot return null from a non-@Nullable @Provides method");
            }
            // The ModuleHolder hook can take over the assignment; when it is supported,
            // locateGiftWidgetFactory is not set by this method.
            if (!PatchProxy.proxy(new Object[]{giftServiceImpl, locateGiftWidgetFactory}, null, ModuleHolder.changeQuickRedirect, true, 62134).isSupported) {
                giftServiceImpl.locateGiftWidgetFactory = locateGiftWidgetFactory;
            }
            // The second provision from the same module goes through PropBinder's static hook
            // instead of GiftBinder's.
            PatchRegistry patchRegistry2 = this.patchRegistry;
            PatchProxyResult proxy5 = PatchProxy.proxy(new Object[]{patchRegistry2}, null, PropBinder.changeQuickRedirect,
                    true, 66858);
            BusinessHolderFactory businessHolderFactory;
            if (proxy5.isSupported) {
                businessHolderFactory = (BusinessHolderFactory) proxy5.result;
            } else {
                if (patchRegistry2 == null) {
                    throw null;
                }
                PatchProxyResult proxy6 = PatchProxy.proxy(new Object[0], patchRegistry2, PatchRegistry.changeQuickRedirect,
                        false, 66850);
                if (proxy6.isSupported) {
                    businessHolderFactory = (BusinessHolderFactory) proxy6.result;
                } else {
                    // GiftTrayProvider is the default BusinessHolderFactory.
                    businessHolderFactory = new GiftTrayProvider();
                }
                Preconditions.checkNotNull(businessHolderFactory, "Cannot return null from a non-@Nullable @Provides method");
            }
            // Like the ModuleHolder hook above, hook 62132 can take over this last assignment.
            // When it is supported, businessHolderFactory is not written by this method.
            if (!PatchProxy.proxy(new Object[]{giftServiceImpl, businessHolderFactory}, null, ModuleHolder.changeQuickRedirect, true, 62132).isSupported) {
                giftServiceImpl.businessHolderFactory = businessHolderFactory;
            }
        }
    }

    /**
     * Plain holder for the 15 modules, with public fields and no setters or build method. create()
     * fills every null field before the component constructor copies them.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PanelFactoryHolder panelFactoryHolder;
        public GiftFilterConfig giftFilterConfig;
        public ChangeQuickRedirectHolder changeQuickRedirectHolder;
        public GiftFactoryRedirect giftFactoryRedirect;
        public RedirectHolder redirectHolder;
        public PanelFactoryPatch panelFactoryPatch;
        public SecondPanelFactoryPatch secondPanelFactoryPatch;
        public gift.panel.adapter.RedirectHolder portalRedirectHolder;
        public gift.panel.adapter.alt.RedirectHolder redPacketRedirectHolder;
        public PatchRegistry patchRegistry;
        public RegistryHolder registryHolder;
        public GiftStateHolder giftStateHolder;
        public GiftRedirectHolder giftRedirectHolder;
        public MultiPlayerPatchHolder multiPlayerPatchHolder;
        public MessagePatchStore messagePatchStore;

        /**
         * All fields start null here. Only create()'s default-filling pass, or a caller assigning
         * fields directly, gives them values.
         */
        public Builder() {
        }
    }
}
