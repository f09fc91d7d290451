package app.live.bridge2

import app.live.api.LiveHost
import app.live.api.business.host.AdBridge
import app.live.api.business.host.BaseHostBusiness
import app.live.api.business.host.BaseHostLiveAd
import app.live.api.business.host.BaseHostShare
import app.live.api.business.host.PluginHost
import app.live.api.foundation.LiveRoomHost
import app.live.api.foundation.host.BaseHostNetwork
import app.live.api.foundation.host.BidPanel
import app.live.api.foundation.host.DrawerEventListener
import app.live.image.ImageLoader
import app.live.api.platform.AnalyticsReporter
import app.live.api.platform.ExtraParamsSource
import app.live.api.platform.LogUploader
import app.live.api.platform.ProfileService
import app.live.api.platform.host.FeatureHost
import app.live.api.platform.host.GameHost
import app.live.api.platform.host.OptionalPlatformHost
import app.live.api.platform.host.StatisticsHost
import app.live.api.platform.host.UserHost
import app.live.api.platform.host.WalletHost
import app.live.core.ServiceLocator
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livehostapi.business.IHostFeed
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livehostapi.business.IHostShare
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livehostapi.platform.base.IBaseHostAction

/**
 * Supplies the host service implementations to the live SDK.
 */
class HostServices : LiveHost {

    @JvmField
    var liveAd: IHostLiveAd? = null

    @JvmField
    var shareHost: BaseHostShare
    @JvmField
    var actionHost: IBaseHostAction
    @JvmField
    var network: IHostNetwork
    @JvmField
    var analytics: AnalyticsReporter
    @JvmField
    var log: LogUploader
    @JvmField
    var liveRoomHost: LiveRoomHost
    @JvmField
    var businessHost: IHostBusiness
    @JvmField
    var extraParams: ExtraParamsSource
    @JvmField
    var pluginHost: PluginHost
    @JvmField
    var profile: ProfileService
    @JvmField
    var user: UserHost

    @JvmField
    var callbackBridge: DrawerEventListener = InviteErrorConsumer()
    @JvmField
    var dataBridge: BidPanel = BarrageLayout2()

    /**
     * These fields have no default values, so this block must assign each of them before the
     * object can be used. The second init block below depends on shareHost and actionHost being
     * set here.
     */
    init {
        // constructed without keeping a reference
        ClearBufferTask()
        // Objects created without keeping a reference are kept only for the work their
        // constructors do.
        user = FlowContract()
        profile = InviteSuccessConsumer()
        log = AppInfo()
        actionHost = HostActionImpl()
        extraParams = RedPacketInfo()
        analytics = ChallengeManager()
        network = SettingItem2()
        shareHost = CropCallback()
        pluginHost = RippleView()
        liveRoomHost = AbTestDialog()
        ChallengeStatus()
        ClickListenerAdapter()
        businessHost = HostBusinessImpl()
        FloatView()
        IndicatorNotifier()
    }

    override fun getActionHost(): IBaseHostAction {
        return actionHost
    }

    override fun getAdBridge(): AdBridge? {
        return null
    }

    override fun getBusinessHost(): BaseHostBusiness {
        return businessHost
    }

    override fun getCallbackBridge(): DrawerEventListener {
        return callbackBridge
    }

    override fun getDataBridge(): BidPanel {
        return dataBridge
    }

    override fun getFeatureHost(): FeatureHost {
        return profile
    }

    override fun getGameHost(): GameHost {
        return analytics
    }

    override fun getLiveAd(): BaseHostLiveAd {
        // The result is cached, so the lookup and the fallback each happen at most once per
        // instance once a value is set.
        if (liveAd == null) {
            try {
                // The class is loaded by name so the ad service is used only when it is present. A
                // missing class, a failed construction or the wrong type all end in the fallback.
                liveAd = Class.forName("com.ss.android.ugc.aweme.live_ad.LiveAdHostService")
                    .newInstance() as IHostLiveAd
            } catch (e: Exception) {
                e.printStackTrace()
                // Only Exception is caught. An Error thrown while loading the class escapes from
                // this method.
                liveAd = LoadFinishListener()
            }
        }

        // Both branches above assign liveAd, so this assertion holds after the check.
        return liveAd!!
    }

    override fun getLiveRoomHost(): ImageLoader {
        return liveRoomHost
    }

    override fun getNetwork(): BaseHostNetwork {
        return network
    }

    override fun getOptionalPlatformHost(): OptionalPlatformHost? {
        return null
    }

    override fun getPluginHost(): PluginHost {
        return pluginHost
    }

    override fun getRoomFeed(): IHostFeed? {
        return null
    }

    override fun share(): BaseHostShare {
        return shareHost
    }

    override fun getStatistics(): StatisticsHost {
        return log
    }

    override fun user(): UserHost {
        return user
    }

    override fun getWalletHost(): WalletHost {
        return extraParams
    }

    /**
     * Kotlin runs init blocks in source order, so this block sees the fields already set above.
     * The casts throw ClassCastException if those implementations do not also implement the
     * registered interfaces.
     */
    init {
        // Register the share and action hosts with the service locator
        ServiceLocator.register(IHostShare::class.java, shareHost as IHostShare)
        ServiceLocator.register(IHostAction::class.java, actionHost as IHostAction)
    }
}
