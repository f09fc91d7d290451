package app.live.api

import app.live.sdk.plugin.profile.ProfileService
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livehostapi.business.IHostFeed
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livehostapi.business.IHostShare
import com.bytedance.android.livehostapi.business.IHostWMiniGameInitializer
import com.bytedance.android.livehostapi.business.IHostWallet
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.bytedance.android.livehostapi.foundation.IHostPlugin
import com.bytedance.android.livehostapi.platform.IHostUser
import com.bytedance.android.livehostapi.platform.base.IBaseHostAction

/**
 * The host app's services as the live SDK context reads them; app.live.bridge2.HostServices
 * supplies them.
 */
interface LiveHost {
    fun getActionHost(): IBaseHostAction

    fun getBusinessHost(): IHostBusiness

    fun getFeatureHost(): ProfileService

    fun getGameHost(): IHostWMiniGameInitializer

    fun getLiveAd(): IHostLiveAd

    fun getLiveRoomHost(): IHostApp

    fun getNetwork(): IHostNetwork

    fun getPluginHost(): IHostPlugin

    /** The host's live feed for the room drawer, or null when the host has none. */
    fun getRoomFeed(): IHostFeed?

    fun share(): IHostShare

    fun user(): IHostUser

    fun getWalletHost(): IHostWallet
}
