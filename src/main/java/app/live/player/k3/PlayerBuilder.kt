/*
 * Assembles a PlayerCore from a PlayerCore.Builder and then applies settings-driven options to the
 * built player. build() fills the builder, validates it, constructs the player, requests IP
 * settings from LiveSdk, applies timeline upload, DNS, HTTPK degrade, blur and option 85, and
 * finally checks the host's color-weak info. SettingReader is handed to the builder to answer key
 * lookups.
 */
package app.live.player.k3

import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import app.live.listeners.ActionHandlerHub
import app.core.ServiceManager
import app.settings.util.SettingsStore
import live.sdk.net.LiveSdk
import com.ss.android.common.util.NetworkUtils
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import app.player3.PlayerCore
import player.sdk.DrawerEventListener

class PlayerBuilder(
    val context: Context,
    val logger: IPlayerLogger?,
) {

    val builderTag = "player_builder"
    /**
     * 5 minutes expressed in milliseconds.
     */
    val timeoutMs = 5 * 60 * 1000 // 300000ms

    /**
     * Must be set before build(); a null listener makes the validation below throw
     * IllegalArgumentException.
     */
    var listener: DrawerEventListener? = null
    /**
     * Sent as the "strength" of the blur effect bundle, so it must be set before build() to take
     * effect.
     */
    var blurStrength: Float = 20.0f

    private val optionMask = SparseIntArray()

    /**
     * Builds and configures a live [PlayerCore] player instance.
     */
    fun build(): PlayerCore {
        val builder = PlayerCore.Builder(context.applicationContext)

        builder.g = timeoutMs

        builder.d = app.live.sdk.room.player.PairUserAdapter()
        builder.f = false
        builder.h = 1

        builder.b = listener
        builder.e = SettingReader()
        builder.c = ImmersiveViewModel()

        // Validate required builder fields
        if (builder.a == null) throw IllegalArgumentException("mContext should not be null")
        if (builder.b == null) throw IllegalArgumentException("mListener should not be null")
        if (builder.d == null) throw IllegalArgumentException("mNetworkClient should not be null")

        // Create the player
        val player = PlayerCore(builder)

        // The fetch is skipped when LiveSdk or its IP settings manager is absent; its result is
        // not used here.
        val commonHost = LiveSdk.instance
        if (commonHost != null) {
            val settingsMgr = commonHost.ipSettingsManager
            settingsMgr?.fetchIpSettings()
        }

        // Enable timeline upload when configured
        if (LiveSettingKeys.PLAYER_ENABLE_UPLOAD_TIME_LINE.value) {
            player.l2 = true
            player.c_4.A2 = true
        }

        // DNS optimization
        val dnsMethod = LiveSettingKeys.DNS_OPT_METHOD.value
        // Only method 1 installs the DNS optimizer callback; any other value leaves the player's
        // defaults.
        if (dnsMethod == 1) {
            val map = ActionHandlerHub.getInstance().getDnsOptimizer()?.getCallback()
            player.e2 = map
            player.c_4.f0 = player.k2
        }

        // HTTPK degrade option
        val enableHttpkSync: Boolean = LiveSettingKeys.ENABLE_LIVE_HTTPK_DEGRADE.value
        if (enableHttpkSync) {
            player.setIntOption(39, 1)
        }

        // Blur effect config block when enabled
        if (LiveConfigSettingKeys.PLAYER_ENALBE_BLUR_EFFECT.value) {
            val params = Bundle()
            params.putInt("action", 21)
            params.putInt("effect_type", 10)
            params.putInt("use_effect", 0)
            params.putFloat("strength", blurStrength)
            player.applyEffect(params)
        }

        // Always apply option key 85 with 0
        player.setIntOption(85, 0)

        // Color-weak model effect info present: fails with a NullPointerException
        val hostAction = ServiceManager.getService(IHostAction::class.java)
        // The exception propagates out of build(), so the caller never receives the player
        // configured above.
        if (hostAction != null && hostAction.getColorWeakModelEffectInfo() != null) {
            throw NullPointerException()
        }

        return player
    }

    /**
     * Reads player settings from the live SDK settings; the server/client time
     * difference comes from [ServerTimeHolder].
     */
    class SettingReader : PlayerCore.SettingReader {
        /**
         * For "time_diff_server_and_client" it returns the server-minus-local offset in ms: server
         * time 1000 s and local clock 999500 ms give 500. Any other key is read from the
         * "key_garvinia_sdk_setting" store, using the default's runtime class as the type and the
         * default as fallback.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> a(key: String, defaultValue: T): T {
            if (key == "time_diff_server_and_client") {
                val offsetMs = NetworkUtils.getServerTime() * 1000L - System.currentTimeMillis()
                return (offsetMs as? T) ?: defaultValue
            }
            // Other keys come from the live SDK settings
            return SettingsStore.getValue(
                "key_garvinia_sdk_setting",
                key,
                defaultValue.javaClass,
                defaultValue
            ) as T
        }
    }
}
