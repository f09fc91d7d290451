package app.player3

import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import liveplayer.net.PlayerNetworkMonitor
import player.sdk.DrawerEventListener

/**
 * Stand-in for the live streaming/playback engine that the app drives as `PlayerCore`
 * (PlayerBuilder builds it, LivePlayer calls it; its listener is player.sdk.DrawerEventListener).
 * The engine is outside code that can't be had: this one plays nothing and reports no frames;
 * it keeps the options and fields that are set. Only the members that the app's callers use.
 */
class PlayerCore(builder: Builder) {

    /** The engine's network client; the stand-in makes no requests. */
    interface NetworkClient

    /** Reads an engine setting by key, with a default. */
    interface SettingReader {
        fun <T : Any> a(key: String, defaultValue: T): T
    }

    /** What the builder set; the stand-in keeps it. */
    class Builder(val a: Context?) {
        var b: DrawerEventListener? = null
        var c: Any? = null
        var d: NetworkClient? = null
        var e: SettingReader? = null
        var f: Boolean = false
        var g: Int = 0
        var h: Int = 0
    }

    /** Engine configuration fields the builder sets. */
    class Config {
        @JvmField var A2: Boolean = false
        @JvmField var f0: Any? = null
    }

    val builder: Builder = builder
    @JvmField val c_4: Config = Config()
    @JvmField var l2: Boolean = false
    @JvmField var e2: PlayerNetworkMonitor? = null
    @JvmField var k2: Any? = null

    private val intOptions = SparseIntArray()
    private val effects = ArrayList<Bundle>()

    fun setIntOption(key: Int, value: Int) {
        intOptions.put(key, value)
    }

    fun applyEffect(params: Bundle) {
        effects.add(params)
    }
}
