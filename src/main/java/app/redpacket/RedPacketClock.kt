package app.redpacket

import live.config.defaults.ServerClock

/** The two clocks that red-packet times are moved between: the device's and the server's (ms). */
object RedPacketClock {
    @JvmStatic
    fun currentLocalTimeMs(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentServerTimeMs(): Long = ServerClock.currentTimeMillis()
}
