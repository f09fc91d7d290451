/*
 * Supplies six public groups of live-room layers, plus a private two-entry group, each as a
 * LayerList. Every public getter first offers the call to PatchProxy. When no patch handles it,
 * the getter returns a list that the matching singleton builder creates through lazy on first read
 * and then keeps for this instance. Most builders add a fixed core, then add more layers only
 * while LiveFeatureToggles.isCacheOptEnabled() is false, reading that toggle once at build time.
 * Some entries are descriptors fetched from INavigationService or IDiscoveryService through
 * ServiceLocator rather than constructed here.
 */
package app.live.layer

import app.core.ServiceLocator
import app.flags.LiveFeatureToggles
import app.live.welfare.WelfareAnchorLayer
import app.live.comment.layer.CommentTetrisLayer
import app.live.comment.layer.CommentWidgetLayer
import app.live.comment.layer.LandscapeTorlaRexLayer
import app.live.landscape.layer.LandscapeGestureLayer
import app.live.landscape.layer.LandscapeLockLayer
import app.live.landscape.layer.PackupBannerLayer
import app.live.layers.barrage.CommentBarrageLayer
import app.live.layers.barrage.PortraitBarrageLayer
import app.live.progress.ProgressBarLayer
import app.live.tetris.action.FullVideoButtonLayer
import app.live.tetris.action.TorlaRexLayer
import app.live.ticketsale.TicketSaleCardLayer
import app.live.toolbar.layer.LiveBroadcastToolbarLayer
import app.live.toolbar.layer.LiveMediaToolbarLayer
import app.live.toolbar.layer.LiveToolbarLayer
import app.layer.core.LayerList
import app.ui.element.ElementLayer
import episode.interactive.widget.EpisodeInteractiveDescriptor
import episode.interactive.widget.EpisodePlayEventNotifyDescriptor
import episode.interactive.widget.EpisodeSeekMessageServiceDescriptor
import episode.interactive.widget.InteractiveComponentDescriptor
import g.a.a.a.v1.feedback.layer.LightRoomFeedbackLayer
import g.a.a.a.v4.debug.DebugInfoLayer
import g.a.a.a.v4.debug.SandboxLayer
import g.a.a.a.v4.lottie.LottieLayer
import live.admin.prompt.ui.PromptLayer
import live.placeholder.layer.RightCardPlaceHolderLayer
import live.placeholder.layer.SingleViewPlaceHolderLayer
import live.placeholder.layer.StackedPlaceHolderLayer
import live.shoot.effect.ShootEffectLayer
import com.bytedance.android.live.room.api.IDiscoveryService
import com.bytedance.android.live.room.api.INavigationService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class TetrisLayerLists {
    companion object {
        /**
         * Shared by all TetrisLayerLists getters. Each nested builder object has its own separate
         * field, so patching a getter does not patch the builder behind it.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kotlin's default lazy is synchronized. MainLayerList.invoke therefore runs at most once per
     * TetrisLayerLists instance, on the first unpatched read of mainLayers, and later reads return
     * that same LayerList.
     */
    private val mainLayersLazy = lazy(MainLayerList)

    val mainLayers: LayerList
        get() {
            // The patch check runs on every read, before the lazy. A patched result is never
            // cached, and it does not trigger the build; the lazily built list is used only when
            // no patch handles the call.
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch,
                        false, 88332)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            return mainLayersLazy.value
        }

    private val fullLayersLazy = lazy(FullLayerList)

    val fullLayers: LayerList
        get() {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch,
                        false, 88330)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            return fullLayersLazy.value
        }

    /**
     * Can be an empty list. DiscoveryLayerList adds nothing while the cache toggle is on.
     */
    private val discoveryLayersLazy = lazy(DiscoveryLayerList)
    val discoveryLayers: LayerList
        get() {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch,
                        false, 88327)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            return discoveryLayersLazy.value
        }

    /**
     * Can also be empty, for the same toggle reason as discoveryLayers.
     */
    private val sideLayersLazy = lazy(SideLayerList)
    val sideLayers: LayerList
        get() {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch, false, 88329)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            return sideLayersLazy.value
        }

    private val extraLayersLazy = lazy(ExtraLayerList)

    val extraLayers: LayerList
        get() {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch,
                        false, 88328)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            return extraLayersLazy.value
        }

    /**
     * The only group that consults a service result for null before using it; see
     * NavigationLayerList.
     */
    private val navigationLayersLazy = lazy(NavigationLayerList)

    val navigationLayers: LayerList
        get() {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch,
                        false, 88331)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            return navigationLayersLazy.value
        }

    /**
     * Built through lazy like the others, from SmallLayerList, but it is read through no getter in
     * this class.
     */
    private val smallLayers = lazy(SmallLayerList)

    /**
     * Each builder is a singleton zero-argument function, so it can be handed straight to lazy.
     * Lambda(0) records the arity as zero.
     */
    internal object SmallLayerList : Lambda<LayerList>(0), () -> LayerList {
        // A redirect separate from the outer companion's, so this builder can be patched on its
        // own.
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): LayerList {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                        this, patch, false, 88319)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            // No toggle is involved, so this list always holds exactly two specs.
            val layerList = LayerList()
            layerList.add(AnimationLayerSpec())
            layerList.add(FrameLayerSpec())
            return layerList
        }
    }

    internal object MainLayerList : Lambda<LayerList>(0), () -> LayerList {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): LayerList {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                        this, patch, false, 88320)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            // Each invoke creates fresh layer instances. Only the first call's list is kept by the
            // owning lazy.
            val layerList = LayerList()
            layerList.add(MultiPlayerGiftLayer())
            layerList.add(VideoGiftLayer())
            layerList.add(GiftTrayLayer())
            layerList.add(LandscapeMaskLayer())
            layerList.add(LandscapeTorlaRexLayer())
            layerList.add(ShadowPlayerLayerSpec())
            layerList.add(ShadowPlayerBottomLayer())
            layerList.add(StackedPlaceHolderLayer())
            // The toggle is read only when the list is built. If it changes after the first read,
            // the cached list keeps its old contents. With the toggle on, the list has 8 layers;
            // with it off, 17.
            if (!LiveFeatureToggles.isCacheOptEnabled()) {
                layerList.add(LandscapeTopRightBannerLayer())
                layerList.add(PortraitRow4thLayer())
                layerList.add(PortraitRowTopExtraLayer())
                layerList.add(FullScreenLayer())
                layerList.add(ConfigWidgetLayer())
                layerList.add(DragPlayerLayer())
                layerList.add(RoomcatLayer())
                layerList.add(BrowserTestWidgetLayer())
                layerList.add(AutoCarLayer())
            }
            return layerList
        }
    }

    internal object FullLayerList : Lambda<LayerList>(0), () -> LayerList {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): LayerList {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                        this, patch, false, 88321)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            // The 19 layers added before the toggle check are present in every build, whatever the
            // toggle says.
            val layerList = LayerList()
            layerList.add(InteractiveComponentDescriptor())
            layerList.add(HybridBottomPanelLayer())
            layerList.add(LottieLayer())
            layerList.add(BroadcastWidgetLayer())
            layerList.add(CommonPopupLayer())
            layerList.add(IllegalLoadingLayer())
            layerList.add(AudienceGameLayer())
            // The KTV room card layer: the one live-room layer kept at the top-left banner spot
            // that no list adds otherwise.
            layerList.add(KtvAudioRoomLayerDescriptor())
            layerList.add(PlayerShadowLayer())
            layerList.add(PlayerVisibilityLayer())
            layerList.add(NotifyLayer())
            layerList.add(CeremonyPrizeNoticeLayer())
            layerList.add(ClearScreenWaterLayer())
            layerList.add(PortraitBarrageLayer())
            layerList.add(CommentBarrageLayer())
            layerList.add(FullInterceptTouchLayer())
            layerList.add(EnterAnimLayer())
            // The same DiggLayer defined alongside, whose visibility and index come from its own
            // overrides.
            layerList.add(DiggLayer())
            layerList.add(SingleViewPlaceHolderLayer())
            // With the toggle off, 37 more entries follow, for 56 in total; with it on, the list
            // stays at 19.
            if (!LiveFeatureToggles.isCacheOptEnabled()) {
                layerList.add(EpisodePlayEventNotifyDescriptor())
                layerList.add(EpisodeSeekMessageServiceDescriptor())
                layerList.add(EpisodeInteractiveDescriptor())
                layerList.add(RecordLayerSpec())
                layerList.add(BroadcastLayerSpec())
                layerList.add(LiveRechargeLayerDescriptor())
                layerList.add(WelfareAnchorLayer())
                layerList.add(BacktrackLayerSpec())
                layerList.add(ElementLayer())
                layerList.add(LiveBroadcastToolbarLayer())
                layerList.add(LiveRecordPublishLayerDescriptor())
                layerList.add(DebugInfoLayer())
                layerList.add(SandboxLayer())
                layerList.add(TicketSaleCardLayer())
                layerList.add(PromptLayer())
                layerList.add(DefaultLayerSpec())
                layerList.add(VideoPlayControlLayer())
                layerList.add(ProgressBarLayer())
                // Three separate INavigationService lookups supply the three navigator and toolbar
                // descriptors. Their results are added as returned, without the null check
                // NavigationLayerList makes.
                layerList.add(ServiceLocator.getService(INavigationService::class.java)
                        .landscapeRoomNavigatorTetrisDescriptor)
                layerList.add(ServiceLocator.getService(INavigationService::class.java)
                        .landNaviTetrisDescriptor)
                layerList.add(FullVideoButtonLayer())
                layerList.add(PortraitGestureLayer())
                layerList.add(ServiceLocator.getService(INavigationService::class.java)
                        .landscapeTopToolbarDescriptor)
                layerList.add(LandscapeLockLayer())
                layerList.add(HiBoardLayer())
                layerList.add(LandscapeGestureLayer())
                layerList.add(ShootEffectLayer())
                layerList.add(LightRoomFeedbackLayer())
                layerList.add(BaseLayer())
                layerList.add(BackToPreRoomLayer())
                layerList.add(RoomPushLayer())
                layerList.add(SeiMessageLayer())
                layerList.add(PackupBannerLayer())
                layerList.add(ScheduleCloseLayer())
            }
            return layerList
        }
    }

    internal object DiscoveryLayerList : Lambda<LayerList>(0), () -> LayerList {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): LayerList {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                        this, patch, false, 88322)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            val layerList = LayerList()
            // Every entry sits behind the toggle. With the toggle on this returns an empty
            // LayerList; with it off, five entries.
            if (!LiveFeatureToggles.isCacheOptEnabled()) {
                layerList.add(VSAnchorInfoLayer())
                layerList.add(PortraitVSSelectEntryLayer())
                // The three IDiscoveryService descriptors come from three separate lookups of the
                // same service.
                layerList.add(ServiceLocator.getService(IDiscoveryService::class.java).discoveryDescriptor)
                layerList.add(ServiceLocator.getService(IDiscoveryService::class.java).drawerEntranceDescriptor)
                layerList.add(ServiceLocator.getService(IDiscoveryService::class.java).netStatusDescriptor)
            }
            return layerList
        }
    }

    internal object SideLayerList : Lambda<LayerList>(0), () -> LayerList {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): LayerList {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                        this, patch, false, 88323)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            val layerList = LayerList()
            // Like DiscoveryLayerList, this builder returns either an empty list (toggle on) or
            // four layers (toggle off).
            if (!LiveFeatureToggles.isCacheOptEnabled()) {
                layerList.add(PortraitRow3rdLayer())
                layerList.add(PortraitRightBottomBannerLayer())
                layerList.add(PaidTicketTetrisLayer())
                layerList.add(PaidShareTicketLayer())
            }
            return layerList
        }
    }

    internal object ExtraLayerList : Lambda<LayerList>(0), () -> LayerList {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): LayerList {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                        this, patch, false, 88324)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            val layerList = LayerList()
            layerList.add(OvalFollowLayer())
            // ShadowPlayerLayerSpec is also added by MainLayerList. Each list gets its own new
            // instance, so the two lists never share that object.
            layerList.add(ShadowPlayerLayerSpec())
            layerList.add(CommentTetrisLayer())
            layerList.add(CommentWidgetLayer())
            layerList.add(LiveToolbarLayer())
            layerList.add(FansRankListAnimationLayer())
            // With the toggle on this list has 6 layers; with it off, 8.
            if (!LiveFeatureToggles.isCacheOptEnabled()) {
                layerList.add(RightCardPlaceHolderLayer())
                layerList.add(LiveMediaToolbarLayer())
            }
            return layerList
        }
    }

    internal object NavigationLayerList : Lambda<LayerList>(0), () -> LayerList {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): LayerList {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0),
                        this, patch, false, 88325)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LayerList
                }
            }
            val layerList = LayerList()
            // The two navigator descriptors are added only when the service resolves.
            // TorlaRexLayer is added either way, so this list always holds at least one layer.
            val service = ServiceLocator.getService(INavigationService::class.java)
            if (service != null) {
                // Both descriptors come from the single lookup above, so they are added together
                // or not at all.
                layerList.add(service.anchorPortraitRoomNavigatorTetrisDescriptor)
                layerList.add(service.audiencePortraitRoomNavigatorTetrisDescriptor)
            }
            // Added after the descriptors, so it is the last entry whether or not the service
            // resolved: third of three, or first of one.
            layerList.add(TorlaRexLayer())
            return layerList
        }
    }
}
