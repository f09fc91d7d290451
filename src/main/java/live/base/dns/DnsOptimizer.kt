package live.base.dns

import liveplayer.net.PlayerNetworkMonitor

/**
 * The live player's DNS optimization service: switched on and off by the DNS_OPT_METHOD setting,
 * it keeps the player network monitor that it starts, which the player builder hands to the engine.
 */
interface DnsOptimizer {
    fun unActive()

    fun setActive(active: Boolean)

    fun setListener(listener: PlayerNetworkMonitor?)

    /** The network monitor that the optimizer started, or null before it has started. */
    fun getCallback(): PlayerNetworkMonitor?
}
