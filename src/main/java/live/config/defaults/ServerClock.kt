package live.config.defaults

import com.ss.android.common.util.NetworkUtils

/** The server's clock, in milliseconds: the device's clock moved by the offset the network layer keeps from the responses' "now". */
object ServerClock {
    @JvmStatic
    fun currentTimeMillis(): Long {
        val now = System.currentTimeMillis()
        return now + (NetworkUtils.getServerTime() - now / 1000) * 1000
    }
}
