/*
 * Builds the host service objects the live SDK asks for and hands them out through the LiveHost
 * getters. The first init block assigns every non-null field at construction; some objects are
 * created without keeping a reference. The live-ad host is the only one created lazily, by
 * reflection, and is cached in liveAd after the first call. The second init block then registers
 * three of the already-built hosts with ServiceLocator.
 */
package app.live.bridge2

import app.live.api.LiveHost
import app.live.drawer.feed.HostFeed
import app.live.image.FrescoImageLoader
import app.live.sdk.plugin.profile.ProfileService
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livehostapi.business.IHostFeed
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livehostapi.business.IHostShare
import com.bytedance.android.livehostapi.business.IHostWMiniGameInitializer
import com.bytedance.android.livehostapi.business.IHostWallet
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.bytedance.android.livehostapi.foundation.IHostPlugin
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livehostapi.platform.IHostUser
import com.bytedance.android.livehostapi.platform.base.IBaseHostAction

/**
 * Supplies the host service implementations to the live SDK.
 */
class HostServices : LiveHost {

    /**
     * Stays null until the first getLiveAd call, which fills it with either the reflected class or
     * the fallback.
     */
    @JvmField
    var liveAd: IHostLiveAd? = null

    @JvmField
    var shareHost: IHostShare
    @JvmField
    var actionHost: IBaseHostAction
    @JvmField
    var network: IHostNetwork
    @JvmField
    var analytics: IHostWMiniGameInitializer
    @JvmField
    var liveRoomHost: IHostApp
    @JvmField
    var businessHost: IHostBusiness
    @JvmField
    var extraParams: IHostWallet
    @JvmField
    var pluginHost: IHostPlugin
    @JvmField
    var profile: ProfileService
    @JvmField
    var user: IHostUser
    @JvmField
    var roomFeed: IHostFeed

    /**
     * Each non-null field declared above must be assigned here, because the vars have no
     * initializer.
     */
    init {
        // constructed without keeping a reference
        HostContext()
        user = UserHostImpl()
        profile = ServiceProvider()
        actionHost = HostActionImpl()
        extraParams = HostWallet()
        analytics = MiniGameHostImpl()
        network = HostNetworkImpl()
        shareHost = ShareHostImpl()
        pluginHost = HostPluginImpl()
        liveRoomHost = HostAppImpl()
        HostSettings()
        EmojiProvider()
        FrescoImageLoader()
        businessHost = HostBusinessImpl()
        roomFeed = HostFeed()
        VerifyHostImpl()
        WebResourceHostImpl()
    }

    override fun getActionHost(): IBaseHostAction {
        return actionHost
    }

    override fun getBusinessHost(): IHostBusiness {
        return businessHost
    }

    override fun getFeatureHost(): ProfileService {
        return profile
    }

    override fun getGameHost(): IHostWMiniGameInitializer {
        return analytics
    }

    override fun getLiveAd(): IHostLiveAd {
        // Runs once per instance: later calls reuse the stored object.
        if (liveAd == null) {
            try {
                // A missing class, a failed instantiation or a failed cast all throw an Exception,
                // so each lands in the catch below.
                liveAd = Class.forName("com.ss.android.ugc.aweme.live_ad.LiveAdHostService")
                    .newInstance() as IHostLiveAd
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback means the next line's non-null assertion holds on both paths.
                liveAd = NoLiveAdHost()
            }
        }

        return liveAd!!
    }

    override fun getLiveRoomHost(): IHostApp {
        return liveRoomHost
    }

    override fun getNetwork(): IHostNetwork {
        return network
    }

    override fun getPluginHost(): IHostPlugin {
        return pluginHost
    }

    override fun getRoomFeed(): IHostFeed? {
        return roomFeed
    }

    override fun share(): IHostShare {
        return shareHost
    }

    override fun user(): IHostUser {
        return user
    }

    override fun getWalletHost(): IHostWallet {
        return extraParams
    }

    /**
     * Init blocks run in declaration order, so the fields used here are already set by the block
     * above.
     */
    init {
        // Register the share, action and feed hosts with the service locator
        ServiceLocator.register(IHostShare::class.java, shareHost)
        // The cast needs actionHost to also be an IHostAction, or constructing HostServices
        // throws.
        ServiceLocator.register(IHostAction::class.java, actionHost as IHostAction)
        ServiceLocator.register(IHostFeed::class.java, roomFeed)
    }
}
