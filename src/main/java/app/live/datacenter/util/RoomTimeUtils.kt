package app.live.datacenter.util

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.playback.progress.api.ProgressRepository

object RoomTimeUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns the [ProgressRepository] value for [center] divided by 1000,
     * or null if the service or its value is missing.
     */
    @JvmStatic
    fun getElapsedSeconds(center: DataCenter): Long? {
        // A Robust patch may replace this method; when supported, its Long? is returned directly.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(center),
            null,
            changeQuickRedirect,
            true,
            36980
        )
        if (result.isSupported) {
            return result.result as Long?
        }
        // Integer division truncates: a value of 2500 gives 2.
        return ServiceLocator.getService(ProgressRepository::class.java)
            ?.toLong(center)
            ?.let { it / 1000 }
    }
}
