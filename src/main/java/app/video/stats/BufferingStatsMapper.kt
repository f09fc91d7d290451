/*
 * Function object that writes one buffering sample into a ParamsBuilder and returns the resulting
 * map: time spent buffering, network speed on entering and on leaving, and video bitrate. The four
 * values are fixed at construction, so every invocation adds the same entries.
 */
package app.video.stats

import app.account.login.core.ParamsBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class BufferingStatsMapper constructor(
    private val bufferingTime: Long,
    private val enterBufferingSpeed: Int,
    private val leaveBufferingSpeed: Int,
    private val videoBitrate: Int
) : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(params: ParamsBuilder): Map<String, String> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(params),
            this,
            changeQuickRedirect,
            false,
            137896
        )
        if (result.isSupported) {
            return result.result as Map<String, String>
        }
        params.put("buffering_time", bufferingTime)
        params.put("enter_buffering_speed", enterBufferingSpeed)
        params.put("leave_buffering_speed", leaveBufferingSpeed)
        // The map returned by this final put is the method's result, so it holds all four entries.
        return params.put("video_bitrate", videoBitrate)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
