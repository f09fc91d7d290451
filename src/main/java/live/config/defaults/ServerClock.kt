package live.config.defaults

import android.content.Context
import app.startup.tasks.ServerTimeTask
import com.ss.android.common.util.NetworkUtils

/** The server's clock, in milliseconds: the device's clock moved by the offset the network layer keeps from the responses' "now". */
object ServerClock {
    @JvmStatic
    fun currentTimeMillis(): Long {
        val now = System.currentTimeMillis()
        return now + (NetworkUtils.getServerTime() - now / 1000) * 1000
    }

    /** Makes the network layer read the server's "now" from its responses, so this clock follows the server. */
    @JvmStatic
    fun sync(context: Context) {
        ServerTimeTask().run(context)
    }
}
