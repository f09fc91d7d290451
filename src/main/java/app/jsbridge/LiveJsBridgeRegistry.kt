/*
 * Supplies the live-room JS bridge tables that this registry exposes for a given JsbHost.
 * getProviders maps bridge method names to factories whose create() builds a new handler each time
 * it is called. getAdapters and getHandlers map names to handler instances built during that call.
 * Every one of these methods, and every factory's create(), first asks the hot-patch proxy whether
 * a replacement is installed through a changeQuickRedirect field, and returns the patched result
 * if so; otherwise it builds the default. Factories that need the host's activity are classes
 * holding the JsbHost given to getProviders, while the rest are stateless singleton objects shared
 * by every caller.
 */
package app.jsbridge

import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.live.jsbridge.AliYunVerifyMethod
import app.live.jsbridge.AliyunVerifyHandler
import app.live.jsbridge.BindPhoneHandler
import app.live.jsbridge.ClipboardMethod
import app.live.jsbridge.CloseLiveRoomMethod
import app.live.jsbridge.CommonParamsMethod
import app.live.jsbridge.CertStatusMethod
import app.live.jsbridge.ContentGrantMethod
import app.live.jsbridge.CopyToClipboardHandler
import app.live.jsbridge.DetainmentMethod
import app.live.jsbridge.DouPlusMethod
import app.live.jsbridge.EventSendHandler
import app.live.jsbridge.FansGroupMethod
import app.live.jsbridge.GuideTipsHandler
import app.live.jsbridge.HomepageAddMethod
import app.live.jsbridge.LiveRecordStatusHandler
import app.live.jsbridge.LocationStateMethod
import app.live.jsbridge.LoginHandler
import app.live.jsbridge.LogHandler
import app.live.jsbridge.LottieAnimationMethod
import app.live.jsbridge.LottieDialogMethod
import app.live.jsbridge.LottieFinishMethod
import app.live.jsbridge.MagicGestureActivityMethod
import app.live.jsbridge.OcrOpenLiveCertMethod
import app.live.jsbridge.OcrProxyHandler
import app.live.jsbridge.PixActivityMethod
import app.live.jsbridge.PixPropMethod
import app.live.jsbridge.PrivilegeToastMethod
import app.live.jsbridge.PublishVideoMethod
import app.live.jsbridge.RefreshLiveMethod
import app.live.jsbridge.ReportEventHandler
import app.live.jsbridge.RoomBannerBarMethod
import app.live.jsbridge.RoomTopRightBannerMethod
import app.live.jsbridge.SaveDraftMethod
import app.live.jsbridge.TwiceVerifyHandler
import app.live.jsbridge.SetCategoriesMethod
import app.live.jsbridge.SetOpenStateMethod
import app.live.jsbridge.SetPromotionNumMethod
import app.live.jsbridge.SetTeamTaskRunningMethod
import app.live.jsbridge.ShowShortTouchBubbleMethod
import app.live.jsbridge.TopRightBannerAdjustMethod
import app.live.jsbridge.UserActionMethod
import app.live.jsbridge.UserInfoHandler
import app.live.jsbridge.UserRoomInfoHandler
import app.live.jsbridge.UserStatusChangeHandler
import app.live.jsbridge.WebviewEntryMethod
import app.live.jsbridge.hooks.AppEventHandler
import app.live.jsbridge.hooks.CountdownHandler
import app.live.jsbridge.hooks.ManagePoiDialogHandler
import app.live.jsbridge.hooks.PoiInfoDialogHandler
import app.live.jsbridge.hooks.ProfileManageDialogHandler
import app.live.jsbridge.hooks.ReportUserHandler
import com.bytedance.android.livesdk.jsbridge.methods.HotsoonZMAuthenticationMethod
import com.bytedance.android.livesdk.jsbridge.methods.ZhimaOpenMethod
import com.meituan.robust.ChangeQuickRedirect
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod
import java.lang.ref.WeakReference

/**
 * 直播业务的bridge注册器
 */
object LiveJsBridgeRegistry : ComponentRegistry() {

    // Hot-patch redirect slot; when a patch is installed the proxied result is returned instead
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Builds a new map on every call. The factories constructed with manager (the ZhimaOpen,
     * PublishVideo and SaveDraft families) are bound to that one host, while the object factories
     * are the same instances for every host. No handler is created here; handlers appear only when
     * the bridge calls create() on a factory.
     */
    override fun getProviders(manager: JsbHost): Map<String, BaseHybridHandler.BridgeHandlerFactory> {
        // The host is passed inside the argument array and the registry itself as the receiver, so
        // an installed patch sees exactly the inputs the default path would use.
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any>(
                manager
            ),
            this,
            changeQuickRedirect,
            false,
            72243
        )
        // When the proxy reports a supported patch, its result replaces the whole table. The cast
        // is unchecked because generic arguments are erased, so only the Map type is verified
        // here. Entries of the wrong type would fail later, where they are read.
        if (patch.isSupported) {
            return patch.result as Map<String, BaseHybridHandler.BridgeHandlerFactory>
        }
        // mapOf keeps each key at the position of its first occurrence, but a later pair with the
        // same key replaces the earlier value. The entry lower in this list is therefore the one
        // the bridge gets. For "showToolTip", ShowToolTipAltProvider replaces ShowToolTipProvider.
        // For "on", OnEventDetailProvider replaces OnEventProvider. For "accountLogout",
        // AccountLogoutProvider replaces AccountLogoutAltProvider. Position decides, not the Alt
        // suffix. Every constructor call in the list still runs while the pairs are evaluated,
        // including ZhimaOpenAltProvider(manager), before its key is overwritten.
        return mapOf(
            "baseInfo" to UserRoomInfoProvider,
            "userInfo" to UserInfoProvider,
            "showToolTip" to ShowToolTipProvider,//tips气泡
            "zhimaOpen" to ZhimaOpenAltProvider(manager),// 芝麻认证
            "finishLottieAnimation" to FinishLottieAnimationProvider,
            "vcdAuthorize" to VcdAuthorizeProvider,
            "lottieAnimation" to LottieAnimationProvider,
            "login" to LoginProvider,
            "userAction" to UserActionProvider,
            "endLiveLocationModule" to EndLiveLocationModuleProvider,
            "aweme_broadcast" to AwemeBroadcastProvider,
            "setNativeItem" to SetNativeItemProvider,
            "getNativeItem" to GetNativeItemProvider,
            "on" to OnEventProvider,
            "accountLogout" to AccountLogoutAltProvider,
            "aweme_openH5" to AwemeOpenH5AltProvider,
            "syncCertificationStatus" to SyncCertificationStatusAltProvider,
            "publishVideo" to PublishVideoAltProvider(manager),//发布作品
            "syncReplayStatus" to SyncReplayStatusAltProvider,
            "openLiveCert" to OpenLiveCertAltProvider,
            "uploadFullLinkMonitor" to UploadFullLinkMonitorProvider,
            "reportALog" to ReportALogProvider,
            "ocrUploadPhoto" to OcrUploadPhotoAltProvider,
            "showToolTip" to ShowToolTipAltProvider,//tips气泡
            "finishLottieAnimation" to FinishLottieAnimationAltProvider,
            "vcdAuthorize" to VcdAuthorizeAltProvider,
            "lottieAnimation" to LottieAnimationAltProvider,
            "login" to LoginAltProvider,
            "userAction" to UserActionAltProvider,
            "endLiveLocationModule" to EndLiveLocationModuleAltProvider,
            "aweme_broadcast" to AwemeBroadcastAltProvider,
            "setNativeItem" to SetNativeItemAltProvider,
            "getNativeItem" to GetNativeItemAltProvider,
            "on" to OnEventDetailProvider,
            "accountLogout" to AccountLogoutProvider,
            "aweme_openH5" to AwemeOpenH5Provider,
            "syncCertificationStatus" to SyncCertificationStatusProvider,
            "publishVideo" to PublishVideoProvider(manager),
            "syncReplayStatus" to SyncReplayStatusProvider,
            "zhimaOpen" to ZhimaOpenProvider(manager),// 芝麻认证
            "openLiveCert" to OpenLiveCertProvider,//认证
            "openAliCloudCert" to OpenAliCloudCertProvider,
            "getAliCloudMetaInfo" to GetAliCloudMetaInfoProvider,
            "getAliCloudMetaInfo" to GetAliCloudMetaInfoAltProvider,
            "openHotsoonZMAuthentication" to OpenHotsoonZMAuthenticationProvider,
            "ocrUploadPhoto" to OcrUploadPhotoProvider,
            "switchFlashConfig" to SwitchFlashConfigProvider,
            "fetchClipBoard" to FetchClipBoardProvider,
            "refreshPromotions" to RefreshPromotionsProvider,//刷新
            "modifiedPromotions" to ModifiedPromotionsProvider,
            "createFansGroup" to CreateFansGroupProvider,//创建粉丝团
            "enterFansGroupChat" to EnterFansGroupChatProvider,
            "joinFansGroup" to JoinFansGroupProvider,
            "openFansGroupSetting" to OpenFansGroupSettingProvider,
            "directFlashPurchaseCategories" to DirectFlashPurchaseCategoriesProvider,
            "roomBannerAnimation" to RoomBannerAnimationProvider,
            "activityNameBar" to ActivityNameBarProvider,
            "openProductList" to OpenProductListProvider,
            "saveDraft" to SaveDraftProvider(manager),//保存草稿
            "updateUserInfo" to UpdateUserInfoProvider,//更新用户信息
            "handleDetainmentDialog" to HandleDetainmentDialogProvider,
            "pixarActivityDidLoad" to PixarActivityDidLoadProvider,
            "pixActivity" to PixActivityProvider,
            "closeLiveRoom" to CloseLiveRoomProvider,
            "privilege_wear_notification" to PrivilegeWearNotificationProvider,
            "setTeamTaskRunning" to SetTeamTaskRunningProvider,
            "showShortTouchBubble" to ShowShortTouchBubbleProvider,
            "secondValid" to SecondValidProvider,
            "record" to RecordProvider,
            "openLiveNotificationPanel" to OpenLiveNotificationPanelProvider
        )
    }

    /**
     * Unlike the provider table, the values here are handler objects constructed during this call.
     * Each call therefore yields fresh handlers tied to the activity the host reports at that
     * moment.
     */
    override fun getAdapters(manager: JsbHost): Map<String, HybridHandler> {
        // Same patch gate as getProviders: the host is the single argument and a supported patch
        // supplies the whole map.
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any>(
                manager
            ),
            this,
            changeQuickRedirect,
            false,
            72245
        )
        // The patched map is accepted after an erased cast, so only its Map type is checked at
        // this point.
        if (patch.isSupported) {
            return patch.result as Map<String, HybridHandler>
        }
        // "openBindPhone" receives the activity wrapped in a WeakReference, which does not keep
        // the activity reachable by itself. "copyToClipboard" receives the activity reference
        // directly. "userStatusChange" takes no host state at all.
        return mapOf(
            "userStatusChange" to UserStatusChangeHandler(),
            "openBindPhone" to BindPhoneHandler(WeakReference(manager.activity)),
            "copyToClipboard" to CopyToClipboardHandler(manager.activity)
        )
    }

    /**
     * Returns command-style handlers, again built eagerly on each call. No JsbHost state is passed
     * into any of them, so the host is used only by the patch check.
     */
    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        // Same patch gate as the other two tables, with the host as the only forwarded argument.
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any>(
                manager
            ),
            this,
            changeQuickRedirect,
            false,
            72244
        )
        // A supported patch replaces the whole command table; entry types are not checked at this
        // cast because of erasure.
        if (patch.isSupported) {
            return patch.result as Map<String, CommandMethod<*, *>>
        }
        // "destroyShortTouch", "shakeShortTouch" and "moveTopShortTouch" share EventSendHandler
        // and differ only in the integer passed, 0, 1 and 2 respectively. Changing one of those
        // arguments changes which key triggers that variant. Each key still gets its own instance,
        // so the three never share state through this map.
        return mapOf(
            "showDouPlusDialog" to DouPlusMethod(),//抖加
            "apiParam" to CommonParamsMethod(),
            "showProfileManageDialog" to ProfileManageDialogHandler(),
            "reportUser" to ReportUserHandler(),
            "showManagePoiDialog" to ManagePoiDialogHandler(),
            "showPoiInfoDialogForAudience" to PoiInfoDialogHandler(),
            "atUser" to AppEventHandler(),
            "ecDirectSplash" to CountdownHandler(),
            "destroyShortTouch" to EventSendHandler(0),
            "shakeShortTouch" to EventSendHandler(1),
            "moveTopShortTouch" to EventSendHandler(2),
            "showShortTouchArea" to ShortTouchMethod(),
            "activityMagicGestureStatusChange" to MagicGestureActivityMethod(),
            "setTopRightBannerWidth" to TopRightBannerAdjustMethod()
        )
    }

    /**
     * Singleton factory for "baseInfo", the only entry for that key. As an object, its
     * changeQuickRedirect is one field shared by every registry and host.
     */
    private object UserRoomInfoProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs once per bridge request for the handler. Without a patch it returns a new
         * UserRoomInfoHandler, so no handler state carries over between requests.
         */
        override fun create(): BaseHybridHandler<*, *> {
            // An empty argument array is passed because create() takes no parameters; the factory
            // itself is the receiver.
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72173
            )
            if (patch.isSupported) {
                // The patch result is cast to the concrete handler type. A patch returning
                // anything else fails here with ClassCastException rather than inside the bridge.
                return patch.result as UserRoomInfoHandler
            }
            return UserRoomInfoHandler()
        }
    }

    /**
     * Singleton factory for "userInfo", the only entry for that key, producing a new
     * UserInfoHandler per create() unless patched.
     */
    private object UserInfoProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72184
            )
            if (patch.isSupported) {
                return patch.result as UserInfoHandler
            }
            return UserInfoHandler()
        }
    }

    /**
     * Factory for the first "showToolTip" pair. ShowToolTipAltProvider appears later under the
     * same key and replaces it in the returned map. Both build a GuideTipsHandler.
     */
    private object ShowToolTipProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72195
            )
            if (patch.isSupported) {
                return patch.result as GuideTipsHandler
            }
            return GuideTipsHandler()
        }
    }

    /**
     * Factory for the first "finishLottieAnimation" pair, later replaced under that key by
     * FinishLottieAnimationAltProvider. Both produce a LottieFinishMethod, so the key's behaviour
     * is the same either way.
     */
    private object FinishLottieAnimationProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72217
            )
            if (patch.isSupported) {
                return patch.result as LottieFinishMethod
            }
            return LottieFinishMethod()
        }
    }

    /**
     * Factory for the first "login" pair; LoginAltProvider follows under the same key and is the
     * one kept. Both return a new LoginHandler.
     */
    private object LoginProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72241
            )
            if (patch.isSupported) {
                return patch.result as LoginHandler
            }
            return LoginHandler()
        }
    }

    /**
     * Factory for the first "endLiveLocationModule" pair, superseded by
     * EndLiveLocationModuleAltProvider. Both build a LocationStateMethod with no arguments.
     */
    private object EndLiveLocationModuleProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72174
            )
            if (patch.isSupported) {
                return patch.result as LocationStateMethod
            }
            return LocationStateMethod()
        }
    }

    /**
     * Factory for the first "aweme_broadcast" pair; AwemeBroadcastAltProvider comes later and
     * replaces it.
     */
    private object AwemeBroadcastProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72175
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // CertStatusMethod serves several keys and receives the bridge name as a string. Here
            // that string matches the map key "aweme_broadcast". A key rename must change both
            // places together.
            return CertStatusMethod("aweme_broadcast")
        }
    }

    /**
     * Second "on" pair, so this factory is the one the returned map holds for that key.
     */
    private object OnEventDetailProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72200
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // Passes "on" to CertStatusMethod, the same string used as the key.
            return CertStatusMethod("on")
        }
    }

    /**
     * First "on" pair; OnEventDetailProvider later replaces it. Its create() is identical apart
     * from the patch slot it checks.
     */
    private object OnEventProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72178
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            return CertStatusMethod("on")
        }
    }

    /**
     * First "accountLogout" pair. Despite the Alt suffix, AccountLogoutProvider appears later and
     * is the one kept.
     */
    private object AccountLogoutAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72179
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // Gives CertStatusMethod the key string "accountLogout" so the shared class knows
            // which call it is serving.
            return CertStatusMethod("accountLogout")
        }
    }

    /**
     * Second "accountLogout" pair and therefore the factory in the returned map. It builds the
     * same CertStatusMethod("accountLogout") as the earlier pair.
     */
    private object AccountLogoutProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72201
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            return CertStatusMethod("accountLogout")
        }
    }

    /**
     * First "setNativeItem" pair; SetNativeItemAltProvider replaces it later in the list.
     */
    private object SetNativeItemProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72176
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // Passes "setNativeItem", matching the key, to the shared CertStatusMethod.
            return CertStatusMethod("setNativeItem")
        }
    }

    /**
     * First "getNativeItem" pair, later replaced under that key by GetNativeItemAltProvider.
     */
    private object GetNativeItemProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72177
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // The constructor string "getNativeItem" equals the key, as for every CertStatusMethod
            // factory here.
            return CertStatusMethod("getNativeItem")
        }
    }

    /**
     * Second "getNativeItem" pair and the one kept for that key. It builds
     * CertStatusMethod("getNativeItem") just like the first pair.
     */
    private object GetNativeItemAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72199
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            return CertStatusMethod("getNativeItem")
        }
    }

    /**
     * Second "setNativeItem" pair, so this factory is the one the bridge receives for that key.
     */
    private object SetNativeItemAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72198
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            return CertStatusMethod("setNativeItem")
        }
    }

    /**
     * First "aweme_openH5" pair; AwemeOpenH5Provider appears later and replaces it.
     */
    private object AwemeOpenH5AltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72180
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // The key string "aweme_openH5" is handed to CertStatusMethod unchanged.
            return CertStatusMethod("aweme_openH5")
        }
    }

    /**
     * Second "aweme_openH5" pair and the one kept. Its output is the same as the replaced
     * factory's.
     */
    private object AwemeOpenH5Provider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72202
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            return CertStatusMethod("aweme_openH5")
        }
    }

    /**
     * Second "syncCertificationStatus" pair. SyncCertificationStatusAltProvider precedes it, so
     * this factory is the kept one.
     */
    private object SyncCertificationStatusProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72203
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // Passes "syncCertificationStatus", the same text as its key, to CertStatusMethod.
            return CertStatusMethod("syncCertificationStatus")
        }
    }

    /**
     * Class rather than object because it holds the JsbHost from getProviders. It is the later
     * "publishVideo" pair and so the one kept. Every getProviders call makes a new instance bound
     * to that host.
     */
    private class PublishVideoProvider(private val manager: JsbHost) : BaseHybridHandler.BridgeHandlerFactory {

        /**
         * The activity is read from manager when create() runs, not when the factory was built. A
         * host whose activity changes in between hands the newer one to the handler.
         */
        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72204
            )
            if (patch.isSupported) {
                return patch.result as PublishVideoMethod
            }
            // A new PublishVideoMethod is configured through withActivity with the host's current
            // activity, and the value withActivity returns is what the bridge gets.
            return PublishVideoMethod().withActivity(manager.activity)
        }

        /**
         * The patch slot lives in the companion, so all PublishVideoProvider instances, across
         * hosts, share one changeQuickRedirect. The `this` passed to the proxy is still the
         * individual instance.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Second "syncReplayStatus" pair and the one kept for that key; it returns a new
     * LiveRecordStatusHandler per call.
     */
    private object SyncReplayStatusProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72205
            )
            if (patch.isSupported) {
                return patch.result as LiveRecordStatusHandler
            }
            return LiveRecordStatusHandler()
        }
    }

    /**
     * Host-bound factory and the later "zhimaOpen" pair, so it replaces ZhimaOpenAltProvider in
     * the returned map.
     */
    private class ZhimaOpenProvider(private val manager: JsbHost) : BaseHybridHandler.BridgeHandlerFactory {

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72207
            )
            if (patch.isSupported) {
                return patch.result as ZhimaOpenMethod
            }
            // The activity is read at create() time and wrapped in a WeakReference, so the handler
            // does not itself keep the activity reachable.
            return ZhimaOpenMethod(WeakReference(manager.activity))
        }

        /**
         * Companion-held patch slot, shared by every ZhimaOpenProvider instance.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Second "openLiveCert" pair, placed after OpenLiveCertAltProvider, and therefore the one
     * kept. It returns an OcrOpenLiveCertMethod.
     */
    private object OpenLiveCertProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72208
            )
            if (patch.isSupported) {
                return patch.result as OcrOpenLiveCertMethod
            }
            return OcrOpenLiveCertMethod()
        }
    }

    /**
     * Sole factory for "openAliCloudCert", returning a new AliYunVerifyMethod per request unless
     * patched.
     */
    private object OpenAliCloudCertProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72209
            )
            if (patch.isSupported) {
                return patch.result as AliYunVerifyMethod
            }
            return AliYunVerifyMethod()
        }
    }

    /**
     * First "getAliCloudMetaInfo" pair; GetAliCloudMetaInfoAltProvider follows immediately and
     * replaces it.
     */
    private object GetAliCloudMetaInfoProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72210
            )
            if (patch.isSupported) {
                return patch.result as AliyunVerifyHandler
            }
            return AliyunVerifyHandler()
        }
    }

    /**
     * Later "getAliCloudMetaInfo" pair and so the one kept. It builds the same AliyunVerifyHandler
     * as the pair it replaces.
     */
    private object GetAliCloudMetaInfoAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72211
            )
            if (patch.isSupported) {
                return patch.result as AliyunVerifyHandler
            }
            return AliyunVerifyHandler()
        }
    }

    /**
     * Sole factory for "openHotsoonZMAuthentication". The handler class comes from the livesdk
     * methods package rather than the app's own bridge package.
     */
    private object OpenHotsoonZMAuthenticationProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72212
            )
            if (patch.isSupported) {
                return patch.result as HotsoonZMAuthenticationMethod
            }
            return HotsoonZMAuthenticationMethod()
        }
    }

    /**
     * Second "ocrUploadPhoto" pair, following OcrUploadPhotoAltProvider, so this is the factory
     * kept for that key.
     */
    private object OcrUploadPhotoProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72213
            )
            if (patch.isSupported) {
                return patch.result as OcrProxyHandler
            }
            return OcrProxyHandler()
        }
    }

    /**
     * Sole factory for "switchFlashConfig", which is served by SetOpenStateMethod.
     */
    private object SwitchFlashConfigProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72214
            )
            if (patch.isSupported) {
                return patch.result as SetOpenStateMethod
            }
            return SetOpenStateMethod()
        }
    }

    /**
     * Sole factory for "fetchClipBoard", returning a new ClipboardMethod. The adapter table
     * separately serves "copyToClipboard" with an activity-bound handler.
     */
    private object FetchClipBoardProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72215
            )
            if (patch.isSupported) {
                return patch.result as ClipboardMethod
            }
            return ClipboardMethod()
        }
    }

    /**
     * Sole factory for "refreshPromotions", served by RefreshLiveMethod.
     */
    private object RefreshPromotionsProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72216
            )
            if (patch.isSupported) {
                return patch.result as RefreshLiveMethod
            }
            return RefreshLiveMethod()
        }
    }

    /**
     * Sole factory for "modifiedPromotions", served by SetPromotionNumMethod.
     */
    private object ModifiedPromotionsProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72218
            )
            if (patch.isSupported) {
                return patch.result as SetPromotionNumMethod
            }
            return SetPromotionNumMethod()
        }
    }

    /**
     * First of four fan-group factories that build FansGroupMethod, each passing its own key as
     * the constructor string.
     */
    private object CreateFansGroupProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72219
            )
            if (patch.isSupported) {
                return patch.result as FansGroupMethod
            }
            // The string "createFansGroup" matches the key and selects which fan-group call this
            // instance serves.
            return FansGroupMethod("createFansGroup")
        }
    }

    /**
     * Fan-group factory for "enterFansGroupChat", the only entry for that key.
     */
    private object EnterFansGroupChatProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72220
            )
            if (patch.isSupported) {
                return patch.result as FansGroupMethod
            }
            // Same FansGroupMethod class, told by its string argument that it serves
            // "enterFansGroupChat".
            return FansGroupMethod("enterFansGroupChat")
        }
    }

    /**
     * Fan-group factory for "joinFansGroup", the only entry for that key.
     */
    private object JoinFansGroupProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72221
            )
            if (patch.isSupported) {
                return patch.result as FansGroupMethod
            }
            // The constructor string "joinFansGroup" equals the map key, as for the other
            // fan-group factories.
            return FansGroupMethod("joinFansGroup")
        }
    }

    /**
     * Fan-group factory for "openFansGroupSetting", the last of the four.
     */
    private object OpenFansGroupSettingProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72222
            )
            if (patch.isSupported) {
                return patch.result as FansGroupMethod
            }
            // The string passed is again identical to the key "openFansGroupSetting".
            return FansGroupMethod("openFansGroupSetting")
        }
    }

    /**
     * Sole factory for "directFlashPurchaseCategories", served by SetCategoriesMethod.
     */
    private object DirectFlashPurchaseCategoriesProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72223
            )
            if (patch.isSupported) {
                return patch.result as SetCategoriesMethod
            }
            return SetCategoriesMethod()
        }
    }

    /**
     * Sole factory for "roomBannerAnimation", served by RoomTopRightBannerMethod.
     */
    private object RoomBannerAnimationProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72224
            )
            if (patch.isSupported) {
                return patch.result as RoomTopRightBannerMethod
            }
            return RoomTopRightBannerMethod()
        }
    }

    /**
     * Sole factory for "activityNameBar", served by RoomBannerBarMethod.
     */
    private object ActivityNameBarProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72225
            )
            if (patch.isSupported) {
                return patch.result as RoomBannerBarMethod
            }
            return RoomBannerBarMethod()
        }
    }

    /**
     * Sole factory for "openProductList", served by WebviewEntryMethod.
     */
    private object OpenProductListProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72226
            )
            if (patch.isSupported) {
                return patch.result as WebviewEntryMethod
            }
            return WebviewEntryMethod()
        }
    }

    /**
     * Host-bound factory for "saveDraft", the only entry for that key; it keeps the JsbHost to
     * read its activity later.
     */
    private class SaveDraftProvider(private val manager: JsbHost) : BaseHybridHandler.BridgeHandlerFactory {

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72227
            )
            if (patch.isSupported) {
                return patch.result as SaveDraftMethod
            }
            // The !! is evaluated when create() runs. If the host's activity is null at that
            // moment, the request throws NullPointerException, even though building the map
            // earlier succeeded.
            return SaveDraftMethod(manager.activity!!)
        }

        /**
         * Companion-held patch slot shared by every SaveDraftProvider instance.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Sole factory for "updateUserInfo", returning a new UserInfoMethod per request unless
     * patched.
     */
    private object UpdateUserInfoProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72229
            )
            if (patch.isSupported) {
                return patch.result as UserInfoMethod
            }
            return UserInfoMethod()
        }
    }

    /**
     * First "vcdAuthorize" pair; VcdAuthorizeAltProvider appears later and replaces it. Both build
     * a ContentGrantMethod.
     */
    private object VcdAuthorizeProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72228
            )
            if (patch.isSupported) {
                return patch.result as ContentGrantMethod
            }
            return ContentGrantMethod()
        }
    }

    /**
     * Sole factory for "handleDetainmentDialog", served by DetainmentMethod.
     */
    private object HandleDetainmentDialogProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72230
            )
            if (patch.isSupported) {
                return patch.result as DetainmentMethod
            }
            return DetainmentMethod()
        }
    }

    /**
     * Sole factory for "pixarActivityDidLoad", served by PixPropMethod. "pixActivity" has its own
     * factory, PixActivityProvider.
     */
    private object PixarActivityDidLoadProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72231
            )
            if (patch.isSupported) {
                return patch.result as PixPropMethod
            }
            return PixPropMethod()
        }
    }

    /**
     * First "lottieAnimation" pair, replaced later by LottieAnimationAltProvider with an identical
     * LottieAnimationMethod.
     */
    private object LottieAnimationProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72239
            )
            if (patch.isSupported) {
                return patch.result as LottieAnimationMethod
            }
            return LottieAnimationMethod()
        }
    }

    /**
     * First "userAction" pair; UserActionAltProvider follows and is kept.
     */
    private object UserActionProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72242
            )
            if (patch.isSupported) {
                return patch.result as UserActionMethod
            }
            return UserActionMethod()
        }
    }

    /**
     * Host-bound factory for the first "zhimaOpen" pair. It is constructed while the map is built,
     * but ZhimaOpenProvider later replaces it under the same key.
     */
    private class ZhimaOpenAltProvider(private val manager: JsbHost) : BaseHybridHandler.BridgeHandlerFactory {

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72206
            )
            if (patch.isSupported) {
                return patch.result as ZhimaOpenMethod
            }
            // Same construction as ZhimaOpenProvider: the activity is read now and held only
            // through a WeakReference.
            return ZhimaOpenMethod(WeakReference(manager.activity))
        }

        /**
         * Separate companion slot, so a patch on this class does not affect ZhimaOpenProvider and
         * vice versa.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Later "vcdAuthorize" pair and the one the returned map holds.
     */
    private object VcdAuthorizeAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72191
            )
            if (patch.isSupported) {
                return patch.result as ContentGrantMethod
            }
            return ContentGrantMethod()
        }
    }

    /**
     * First "ocrUploadPhoto" pair, replaced by OcrUploadPhotoProvider further down. Both build an
     * OcrProxyHandler.
     */
    private object OcrUploadPhotoAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72188
            )
            if (patch.isSupported) {
                return patch.result as OcrProxyHandler
            }
            return OcrProxyHandler()
        }
    }

    /**
     * First "openLiveCert" pair; OpenLiveCertProvider later takes the key.
     */
    private object OpenLiveCertAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72185
            )
            if (patch.isSupported) {
                return patch.result as OcrOpenLiveCertMethod
            }
            return OcrOpenLiveCertMethod()
        }
    }

    /**
     * Later "finishLottieAnimation" pair, so this factory is the kept one for that key.
     */
    private object FinishLottieAnimationAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72190
            )
            if (patch.isSupported) {
                return patch.result as LottieFinishMethod
            }
            return LottieFinishMethod()
        }
    }

    /**
     * First "syncReplayStatus" pair, replaced under that key by SyncReplayStatusProvider.
     */
    private object SyncReplayStatusAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72183
            )
            if (patch.isSupported) {
                return patch.result as LiveRecordStatusHandler
            }
            return LiveRecordStatusHandler()
        }
    }

    /**
     * Later "lottieAnimation" pair and the one kept.
     */
    private object LottieAnimationAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72192
            )
            if (patch.isSupported) {
                return patch.result as LottieAnimationMethod
            }
            return LottieAnimationMethod()
        }
    }

    /**
     * Later "showToolTip" pair and so the factory the bridge receives for that key.
     */
    private object ShowToolTipAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72189
            )
            if (patch.isSupported) {
                return patch.result as GuideTipsHandler
            }
            return GuideTipsHandler()
        }
    }

    /**
     * First "syncCertificationStatus" pair, replaced by SyncCertificationStatusProvider.
     */
    private object SyncCertificationStatusAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72181
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // Passes the key string "syncCertificationStatus" to CertStatusMethod, as its
            // replacement does.
            return CertStatusMethod("syncCertificationStatus")
        }
    }

    /**
     * Later "login" pair and the one kept for that key.
     */
    private object LoginAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72193
            )
            if (patch.isSupported) {
                return patch.result as LoginHandler
            }
            return LoginHandler()
        }
    }

    /**
     * Sole factory for "pixActivity", returning a new PixActivityMethod per request.
     */
    private object PixActivityProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72232
            )
            if (patch.isSupported) {
                return patch.result as PixActivityMethod
            }
            return PixActivityMethod()
        }
    }

    /**
     * Host-bound factory for the first "publishVideo" pair. PublishVideoProvider follows under the
     * same key and replaces it in the returned map.
     */
    private class PublishVideoAltProvider(private val manager: JsbHost) : BaseHybridHandler.BridgeHandlerFactory {

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72182
            )
            if (patch.isSupported) {
                return patch.result as PublishVideoMethod
            }
            // Same activity wiring as PublishVideoProvider: the current host activity goes through
            // withActivity.
            return PublishVideoMethod().withActivity(manager.activity)
        }

        /**
         * Its own companion patch slot, independent of PublishVideoProvider's.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Later "userAction" pair and the one kept.
     */
    private object UserActionAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72194
            )
            if (patch.isSupported) {
                return patch.result as UserActionMethod
            }
            return UserActionMethod()
        }
    }

    /**
     * Sole factory for "closeLiveRoom", served by CloseLiveRoomMethod.
     */
    private object CloseLiveRoomProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72233
            )
            if (patch.isSupported) {
                return patch.result as CloseLiveRoomMethod
            }
            return CloseLiveRoomMethod()
        }
    }

    /**
     * Later "endLiveLocationModule" pair and the factory the returned map keeps.
     */
    private object EndLiveLocationModuleAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72196
            )
            if (patch.isSupported) {
                return patch.result as LocationStateMethod
            }
            return LocationStateMethod()
        }
    }

    /**
     * Later "aweme_broadcast" pair, kept for that key.
     */
    private object AwemeBroadcastAltProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72197
            )
            if (patch.isSupported) {
                return patch.result as CertStatusMethod
            }
            // The key string "aweme_broadcast" is passed to the shared CertStatusMethod.
            return CertStatusMethod("aweme_broadcast")
        }
    }

    /**
     * Sole factory for "privilege_wear_notification", served by PrivilegeToastMethod.
     */
    private object PrivilegeWearNotificationProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72234
            )
            if (patch.isSupported) {
                return patch.result as PrivilegeToastMethod
            }
            return PrivilegeToastMethod()
        }
    }

    /**
     * Sole factory for "setTeamTaskRunning", served by SetTeamTaskRunningMethod.
     */
    private object SetTeamTaskRunningProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72235
            )
            if (patch.isSupported) {
                return patch.result as SetTeamTaskRunningMethod
            }
            return SetTeamTaskRunningMethod()
        }
    }

    /**
     * Sole factory for "showShortTouchBubble". The other short-touch keys live in the command
     * table from getHandlers rather than here.
     */
    private object ShowShortTouchBubbleProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72236
            )
            if (patch.isSupported) {
                return patch.result as ShowShortTouchBubbleMethod
            }
            return ShowShortTouchBubbleMethod()
        }
    }

    /**
     * Sole factory for "secondValid", served by TwiceVerifyHandler.
     */
    private object SecondValidProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72237
            )
            if (patch.isSupported) {
                return patch.result as TwiceVerifyHandler
            }
            return TwiceVerifyHandler()
        }
    }

    /**
     * Sole factory for "record", served by LottieDialogMethod.
     */
    private object RecordProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72238
            )
            if (patch.isSupported) {
                return patch.result as LottieDialogMethod
            }
            return LottieDialogMethod()
        }
    }

    /**
     * Sole factory for "openLiveNotificationPanel", served by HomepageAddMethod.
     */
    private object OpenLiveNotificationPanelProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72240
            )
            if (patch.isSupported) {
                return patch.result as HomepageAddMethod
            }
            return HomepageAddMethod()
        }
    }

    /**
     * Sole factory for "uploadFullLinkMonitor", served by ReportEventHandler.
     */
    private object UploadFullLinkMonitorProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72186
            )
            if (patch.isSupported) {
                return patch.result as ReportEventHandler
            }
            return ReportEventHandler()
        }
    }

    /**
     * Sole factory for "reportALog", returning a new LogHandler for each bridge request unless a
     * patch supplies one.
     */
    private object ReportALogProvider : BaseHybridHandler.BridgeHandlerFactory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun create(): BaseHybridHandler<*, *> {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                72187
            )
            if (patch.isSupported) {
                return patch.result as LogHandler
            }
            return LogHandler()
        }
    }
}
