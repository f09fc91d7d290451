package app.hybrid.settings

import android.app.Application
import android.content.Context

/**
 * The hybrid containers' common config: ConfigInitializer fills it from the host context and
 * AnnieServices keeps it for the containers to read.
 */
class CommonConfig {
    var isLocalTest: Boolean = false

    /** The application; [context] follows it. */
    var application: Application? = null
        set(value) {
            field = value
            context = value
        }

    @JvmField
    var context: Context? = null

    var appName: String? = null
    var versionCode: String? = null
    var channel: String? = null
    var appId: Int = 0
    var versionName: String? = null
    var serverDeviceId: String? = null
    var isIs_boe: Boolean = false

    /** Gives the headers that the containers send (the room's request params). */
    var headersProvider: ParamsProvider? = null

    /** Gives the extra params of the containers (the player's state). */
    var extrasProvider: ExtrasProvider? = null

    @JvmField
    var debugEnabled: Boolean = false

    /** The same flag as [debugEnabled], under the name the Kotlin readers use. */
    var isDebug: Boolean
        get() = debugEnabled
        set(value) {
            debugEnabled = value
        }

    /** Whether a loaded card is also shown through the card service. */
    var isCardEnabled: Boolean = false

    /** The headers provider, under the name the Lynx card reads. */
    val paramsProvider: ParamsProvider?
        get() = headersProvider
}
